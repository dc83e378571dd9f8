/*
 * Builds the news home screen: a title bar, a horizontal channel tab bar with a ViewPager beneath
 * it, and a channel manager panel holding a drag grid of chosen channels and a grid of the other
 * channels. onCreate binds the title views, styles them, then starts LoadDataAsyncTask, whose
 * doInBackground loads both channel lists, builds their adapters and a ChannelInitLogical, and
 * whose onPostExecute attaches adapters and click listeners. That step also fetches an HTML page
 * from the startup config and shows it in the tab host's WebView when it is new or changed.
 * Closing the manager panel runs PQDSaveChannelAsyncTask, which saves the channels and, when
 * something was saved, redraws the tab bar.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseNewActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.listeners.ChannelTagClickListener;
import com.melnedor.activity.listeners.PQDOnPageChangeListener;
import com.melnedor.activity.logical.ChannelInitLogical;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.logical.PQDChannelActivityLogical;
import com.melnedor.activity.parameters.NewsChannelViews;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.activity.utils.PQDActivityMethod;
import com.melnedor.activity.utils.PQDAnimationMethod;
import com.melnedor.activity.utils.PQDBaseActivityTools;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.melnedor.activity.views.PQDTypefaceFontTextView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelleRio.zxing.client.android.CaptureActivity;
import com.qdxwView.gridView.dgridView.WalkCloudsDragGrid;
import com.qdxwView.gridView.dgridView.WalkCloudsOtherGridView;
import com.qdxwView.gridView.dgridView.adapter.WalkCloudsDragAdapter;
import com.qdxwView.gridView.dgridView.adapter.WalkCloudsOtherAdapter;
import com.qdxwView.gridView.dgridView.model.NewsChannelItem;
import com.qdxwView.horizontalScrollView.WalkCloudsHorizontalScrollView;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PQDNewsActivity extends PQDBaseNewActivity
{
	ImageView btnQRCode;
	ImageView imgUser;
	WalkCloudsHorizontalScrollView columnBarHScrollView;
	LinearLayout btnMore;
	RelativeLayout horizontalScrollView_RelativeLayout;
	NewsChannelViews newsChannelViews;
	ChannelInitLogical columnBarLogical;
	PQDTypefaceFontTextView txtTitleName;
	RelativeLayout activity_title_layout_RelativeLayout;
	private ViewPager viewPager;
	/**
	 * Always 0 here; it is handed to NewsChannelViews as the starting tab index.
	 */
	private int selectColumnIdx = 0;
	public TextView horizontalScrollView_item_TextView;
	public ImageView imgLeftShadow;
	public ImageView imgRightShadow;
	ImageView btnOpenChannelManager;
	LinearLayout channelBarPanel;
	RelativeLayout channelManagerPanel;
	/**
	 * Shared by the open and close handlers; each click builds a fresh rotation and stores it
	 * here.
	 */
	RotateAnimation animation;
	ImageView imgMore;
	private WalkCloudsDragGrid selectedGrid;
	private WalkCloudsOtherGridView unselectedGrid;
	public TextView txtTitle;
	public TextView userChannelTag;
	public TextView otherChannelTag;
	WalkCloudsDragAdapter selectedChannelAdapter;
	WalkCloudsOtherAdapter unselectedChannelAdapter;
	/**
	 * Both channel lists start empty and are replaced in doInBackground by the lists from
	 * PQDBaseActivityTools.
	 */
	ArrayList<NewsChannelItem> unselectedChannelData = new ArrayList<NewsChannelItem>();
	ArrayList<NewsChannelItem> selectedChannelData = new ArrayList<NewsChannelItem>();
	LinearLayout linearLayoutColumnBar;
	PQDApplication application;
	/**
	 * Counts welcome-screen launches; as an instance field it resets to 0 whenever the activity is
	 * recreated.
	 */
	int count = 0;
	/**
	 * Static, so the loading button found in initUIStyle is reachable from outside this activity.
	 */
	public static Button btn_loading;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registers this activity with the shared activity manager singleton.
		PQDActivityManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_new_layout);
		// Reports the app start to the Umeng push agent.
		PushAgent.getInstance(this).onAppStart();
			CommonUtils.showTip(this, 1);
		application = (PQDApplication) getApplicationContext();
		// initView must run before initUIStyle, which reads the title, tag and panel views it
		// binds; the load task comes after both because onPostExecute uses the grids and buttons
		// bound here.
		initView();
		initUIStyle();
		new LoadDataAsyncTask().execute();// 初始化数据
		btnQRCode.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PQDActivityMethod.doActivity(PQDNewsActivity.this, CaptureActivity.class);
			}
		});
		// Set only after the views and the load task have been started.
		PQDConstant.appIsOpen = true;
	}

	/**
	 * Sets up the title bar icons and title, the tag label fonts, the manager panel's first state
	 * and, when the startup config provides one, the primary colour as the title background.
	 */
	private void initUIStyle()
	{
		btnQRCode.setVisibility(View.VISIBLE);
		imgUser.setVisibility(View.VISIBLE);
		btnQRCode.setBackgroundResource(R.drawable.title_sao);
		imgUser.setBackgroundResource(R.drawable.title_user);
		txtTitleName.setText(getResources().getString(R.string.app_name));// 重新赋值
		userChannelTag.setTypeface(PQDConstant.hFontFace);
		btn_loading = (Button)findViewById(R.id.btn_news_loading);
		otherChannelTag.setTypeface(PQDConstant.hFontFace);
		PQDAnimationMethod.showmenupanel(true, channelManagerPanel);
		// Every link up to the UI config is null-checked; getColors() is not, so a missing colour
		// object raises a NullPointerException that the catch below absorbs.
		if (application.getStartUpRoot() != null && application.getStartUpRoot().getData() != null && application.getStartUpRoot().getData().getUi_config() != null)
		{
			// Missing colours or an empty or malformed primary colour leave the default title
			// background.
			try {
				int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
				activity_title_layout_RelativeLayout.setBackgroundColor(fillColor);
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * Binds the title bar and channel manager views that initUIStyle and onPostExecute use; the
	 * tab bar and pager views are bound later by InitView_inTask.
	 */
	private void initView()
	{
		txtTitleName = (PQDTypefaceFontTextView) findViewById(R.id.activity_title_layout_titlename);
		btnQRCode = (ImageView) findViewById(R.id.activity_title_layout_saomiao);
		imgUser = (ImageView) findViewById(R.id.activity_title_layout_user);
		btnOpenChannelManager = (ImageView) findViewById(R.id.btn_open_channel_manager);
		channelBarPanel = (LinearLayout) findViewById(R.id.news_column_bar_panel);
		activity_title_layout_RelativeLayout = (RelativeLayout) findViewById(R.id.activity_title_layout_RelativeLayout);
		selectedGrid = (WalkCloudsDragGrid) findViewById(R.id.user_channel_grid);
		unselectedGrid = (WalkCloudsOtherGridView) findViewById(R.id.other_channel_grid);
		txtTitle = (TextView) findViewById(R.id.activity_title_layout_titlename);
		userChannelTag = (TextView) findViewById(R.id.user_channel_tag);
		otherChannelTag = (TextView) findViewById(R.id.other_channel_tag);
		imgMore = (ImageView) findViewById(R.id.open_close_btn);
		channelManagerPanel = (RelativeLayout) findViewById(R.id.news_channel_manager_panel);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The first onResume of this instance opens the welcome activity with a fade and raises
		// count, so later resumes of the same instance skip it.
		if (count == 0)
		{
			Intent intent = new Intent();
			intent.setClass(PQDNewsActivity.this, PQDWelcomeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.my_alpha_two_action, R.anim.my_alpha_two_action);
			count++;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * 在线程中的初始化方法
	 */
	public void InitView_inTask()
	{
		// Binds the tab bar, its fade shadows and the ViewPager, which NewsChannelViews then
		// carries into ChannelInitLogical.
		columnBarHScrollView = (WalkCloudsHorizontalScrollView) findViewById(R.id.column_bar_scrollview);
		linearLayoutColumnBar = (LinearLayout) findViewById(R.id.linearLayoutColumnBar);
		btnMore = (LinearLayout) findViewById(R.id.linearLayoutMore);
		horizontalScrollView_RelativeLayout = (RelativeLayout) findViewById(R.id.news_column_bar);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		imgLeftShadow = (ImageView) findViewById(R.id.leftShadow);
		imgRightShadow = (ImageView) findViewById(R.id.rightShadow);
	}

	/**
	 * 根据一个网络连接(URL)获取网页内容
	 * 
	 * @param url
	 * @return String
	 * @throws Exception
	 */
	public static String getURLSource(URL url) throws Exception
	{
		// Issues a plain GET with a 5000 ms connect timeout; no read timeout is set, so a slow
		// response can block until the server closes the stream.
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(5 * 1000);
		InputStream inStream = conn.getInputStream();// 通过输入流获取网页内容
		byte[] data = readInputStream(inStream);// 获取字节数组
		// Decodes with the platform default charset, whatever the page declares.
		String htmlSource = new String(data);// 转换为字符串
		return htmlSource;
	}

	/**
	 * 从输入流中获取字节数组
	 * 
	 * @param instream
	 * @return 读取到的全部字节
	 * @throws Exception
	 */
	public static byte[] readInputStream(InputStream instream) throws Exception
	{
		// Copies the stream into memory in chunks of up to the buffer length; an empty stream
		// gives an empty array, and the stream is closed once fully read.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1204];
		int len = 0;
		while ((len = instream.read(buffer)) != -1)
		{
			outStream.write(buffer, 0, len);
		}
		instream.close();
		return outStream.toByteArray();
	}

	/**
	 * 
	 * 初始化InitView_inTask方法在线程中运行
	 * 
	 */
	class LoadDataAsyncTask extends AsyncTask<Void, Void, String>
	{
	
		@Override
		protected String doInBackground(Void... params)
		{
			// The user list comes from a static call, the other list from a new
			// PQDBaseActivityTools instance.
			selectedChannelData = (ArrayList<NewsChannelItem>) PQDBaseActivityTools.getUserChannel();
			PQDBaseActivityTools activityTools = new PQDBaseActivityTools();
			unselectedChannelData = (ArrayList<NewsChannelItem>) activityTools.getOtherChannel();
			selectedChannelAdapter = new WalkCloudsDragAdapter(PQDNewsActivity.this, selectedChannelData);
			unselectedChannelAdapter = new WalkCloudsOtherAdapter(PQDNewsActivity.this, unselectedChannelData);
			// Tab bar views must be bound before NewsChannelViews is filled, or it would carry
			// null views.
			InitView_inTask();
			newsChannelViews = new NewsChannelViews();
			newsChannelViews.setHorizontalScrollView(columnBarHScrollView);
			newsChannelViews.setLinearLayoutColumnItem(linearLayoutColumnBar);
			newsChannelViews.setTxtColumnItem(horizontalScrollView_item_TextView);
			newsChannelViews.setHorizontalScrollView_RelativeLayout(horizontalScrollView_RelativeLayout);
			newsChannelViews.setSelectIdx(selectColumnIdx);
			newsChannelViews.setLeftShadow(imgLeftShadow);
			newsChannelViews.setRightShadow(imgRightShadow);
			newsChannelViews.setViewPager(viewPager);
			newsChannelViews.setHorizontalScrollView(columnBarHScrollView);
			newsChannelViews.setFragmentManager(getSupportFragmentManager());
			// The constructor receives every view gathered above; onPostExecute then reads
			// ChannelInitLogical's static channelItemLayout and mAdapetr.
			columnBarLogical = new ChannelInitLogical(newsChannelViews, PQDNewsActivity.this);
			return "";
		}
	
		@Override
		protected void onPostExecute(String result)
		{
			// If any step here throws, the steps after it in this block are skipped silently, but
			// the click listeners set below are still attached.
			try
			{
				linearLayoutColumnBar.addView(ChannelInitLogical.channelItemLayout);
				viewPager.setAdapter(ChannelInitLogical.mAdapetr);
				viewPager.setOnPageChangeListener(new PQDOnPageChangeListener(viewPager));
				// Keeps up to 14 pages on each side of the current one alive instead of recreating
				// them on swipe.
				viewPager.setOffscreenPageLimit(14);
				selectedGrid.setAdapter(selectedChannelAdapter);
				unselectedGrid.setAdapter(unselectedChannelAdapter);
				// Neither object is kept; whatever they do happens in their constructors.
				new ChannelTagClickListener(PQDNewsActivity.this, selectedGrid, unselectedGrid, selectedChannelAdapter, unselectedChannelAdapter);
				new PQDChannelActivityLogical(PQDNewsActivity.this, selectedChannelAdapter, unselectedChannelAdapter);
			}
			catch (Exception e)
			{
	
			}
			btnOpenChannelManager.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Turns the button 45 degrees about its centre over 200 ms; with fillAfter
					// false it snaps back when done.
					animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(200);
					animation.setFillAfter(false);
					// 1 marks the manager panel as open; the close task resets it to 0.
					PQDConstant.PQDChannelCount = 1;
					channelManagerPanel.setVisibility(View.VISIBLE);
					btnOpenChannelManager.startAnimation(animation);
					// Slides the panel from one full height above its place down to 0 over 500 ms;
					// the panel is made visible first so the slide is seen.
					ObjectAnimator animator1 = ObjectAnimator.ofFloat(channelManagerPanel, "translationY", (float) -(channelManagerPanel.getHeight()), 0);
					animator1.setDuration(500);
					animator1.setInterpolator(new AccelerateDecelerateInterpolator());
					animator1.start();
				}
			});
	
			imgUser.setOnClickListener(new View.OnClickListener()
			{
	
				@Override
				public void onClick(View v)
				{
						PQDActivityJumpLogical.startActivity(PQDNewsActivity.this, PQDUserActivity.class);
				}
			});
			// 根据URL获取网页内容
			URL url = null;
			try
			{
				// If the startup config chain or the URL string is bad, url stays null and
				// getURLSource then throws, leaving urlsource as "".
				url = new URL(application.getStartUpRoot().getData().getMessage().getUrl());
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			String urlsource = "";
			try
			{
				urlsource = getURLSource(url);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	
			// When the reported net type is the string "null", the tab host WebView is hidden and
			// the stored page is left untouched.
			if ("null".equals(PQDBaseActivityTools.getCurrentNetType(PQDNewsActivity.this)))
			// 判断网络是否联通
			{
				@SuppressWarnings("deprecation")
				WebView wv = (WebView) PQDTabHostActivity.tabActivity.findViewById(R.id.wv_for_active);
				wv.setVisibility(View.GONE);
			}
			else if ("".equals(PQDPreferencesMethod.getWebUserData(PQDNewsActivity.this, "WebUser")) && !("".equals(urlsource)))// 网络是否首次打开
			{
				@SuppressWarnings("deprecation")
				WebView wv = (WebView) PQDTabHostActivity.tabActivity.findViewById(R.id.wv_for_active);
				wv.setVisibility(View.VISIBLE);
				wv.loadDataWithBaseURL(null, urlsource, "text/html", "utf-8", null);
				PQDPreferencesMethod.setWebUserData(PQDNewsActivity.this, "WebUser", urlsource);
			}
			else if (!(PQDPreferencesMethod.getWebUserData(PQDNewsActivity.this, "WebUser").equals(urlsource)) && !("".equals(urlsource)))
			// 网页内容有更新
			{
				@SuppressWarnings("deprecation")
				WebView wv = (WebView) PQDTabHostActivity.tabActivity.findViewById(R.id.wv_for_active);
				wv.setVisibility(View.VISIBLE);
				wv.loadDataWithBaseURL(null, urlsource, "text/html", "utf-8", null);
				PQDPreferencesMethod.setWebUserData(PQDNewsActivity.this, "WebUser", urlsource);
			}
			// The expand/collapse button closes the manager panel and saves the channel layout.
			imgMore.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					new PQDSaveChannelAsyncTask().execute();
				}
			});
		}
	}
	
	//保存频道管理界面
	class PQDSaveChannelAsyncTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected String doInBackground(Void... params)
		{
			// 保存频道
			String saveChannel = PQDChannelActivityLogical.saveChannel(PQDNewsActivity.this);
			// An empty string signals nothing to redraw; onPostExecute checks for it.
			return saveChannel;
		}
	
		@Override
		protected void onPostExecute(String result)
		{
			if (!"".equals(result))
			{
				// The Handler is built in onPostExecute, so the redraw runs on the UI thread one
				// second later rather than at once.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						// 重新绘制标签栏
						ChannelInitLogical.setHorizontalScrollViewChangelView();
					}
				}, 1000);
	
			}
			// 收起动画
			animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(200);
			animation.setFillAfter(false);
			// Marks the panel as closed again, undoing the 1 set by the open handler.
			PQDConstant.PQDChannelCount = 0;
			imgMore.startAnimation(animation);
			// Mirrors the open slide, moving the panel from 0 up to minus its height over 500 ms.
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(channelManagerPanel, "translationY", 0, (float) -(channelManagerPanel.getHeight()));
			animator1.setDuration(500);
			animator1.setInterpolator(new AccelerateDecelerateInterpolator());
			animator1.start();
			LogEx.L("保存频道管理面板");
			// Set straight after the slide starts, not at its end.
			channelManagerPanel.setVisibility(View.INVISIBLE);
		}

	}

}
