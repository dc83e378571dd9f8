/*
 * Shows the detail page of one article inside the host activity. onCreateView finds the views,
 * requests the article for NEWS_ID and registers listeners, and the success callback loads the
 * HTML body into the web view and fills the comment counts and the static share fields in
 * PQDConstant. Each bottom-menu button has a floating copy and a fixed "_s" copy, and both copies
 * share one click listener. Drag gestures on the outer ScrollView and scroll callbacks from the
 * web view slide the floating menu in and out, with MENU_IS_SHOW tracking its state. Pulling down
 * while the ScrollView is at the top stretches the header, and releasing animates the header back.
 */
package com.melnedor.activity.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDSurroundDetialInfoRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDSuroundContentHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.PQDNewsWebView;
import com.melnedor.activity.views.PQDShareView;

public class PQDSurrondingDetialFragment extends Fragment
{

	 /**
	 * 分享面板
	 */
	 PQDShareView share_panel;
	 
	 /**
	 * 评论按钮
	 */
	 RelativeLayout news_comment;
	 
	 /**
	 * 评论按钮-固定状态
	 */
	 RelativeLayout news_comment_s;
	 
	 /**
	 * 收藏按钮
	 */
	 RelativeLayout news_favrite;
	 
	 /**
	 * 收藏按钮-固定状态
	 */
	 RelativeLayout news_favrite_s;
	 
	 /**
	 * 分享按钮
	 */
	 RelativeLayout news_share;
	 
	/**
	 * 分享按钮-固定状态
	 */
	 RelativeLayout news_share_s;

	 /**
	 * 底部菜单
	 */
	 RelativeLayout news_bottom_menu;
	
	/**
	 * 固定状态的底部菜单
	 */
	 RelativeLayout news_bottom_menu_s;
	 
	 /**
	 * 下一条
	 */
	 RelativeLayout news_next;
	 /**
	 * web页面
	 */
	 PQDNewsWebView news_webview;

	 /**
	 * 返回
	 */
	 RelativeLayout news_back;
	 /**
	 * 返回-固定状态
	 */
	 RelativeLayout news_back_s;
	 /**
	 * 评论数目
	 */
	 TextView news_review_num;
	/**
	 * 评论数目-固定状态
	 */
	 TextView news_review_num_s;
	 
	 /**
	 * 收藏图标
	 */
	 ImageView news_favrite_icon;
	 /**
	 * 收藏图标-固定状态
	 */
	 ImageView news_favrite_icon_s;
	 /**
	 * 顶部图片或标题
	 */
	 RelativeLayout  header_content;
	  /**
	 * 顶部图片
	 */
	 ImageView header_img;
	 /**
	 * 顶部标题
	 */
	 TextView header_title;
	 
	 /**
	  * Placeholder view that updateinfo hides once the article has loaded.
	  */
	 RelativeLayout default_img;
	 /**
	  * web外面包装的 scorlview
	  * */
	 ScrollView news_detial_scrol;
	 
	 /**
	  * Whether the floating menu is shown, starting as shown. It is changed only together with a
	  * showmenupanel call, so the flag and the animation stay in step.
	  */
	 boolean MENU_IS_SHOW = true;
	 
	 /**
	 * 请求网络对象
	 */
	 PQDSuroundContentHGetRequest taskArticle;

	 /**
	 * 文章实体
	 */
	 PQDSurroundDetialInfoRootModel newsdata;

	 /**
	 * 界面显示的是那条消息
	 */
	 public String NEWS_ID = "100";
	 
	 /**
	  * Touch Y recorded while the ScrollView sits at scrollY 0. The header stretch is measured
	  * from this value.
	  */
	 private float mFirstPosition = 0;
	 /**
	  * Stays true from the first stretching move until ACTION_UP. While it is true, moves keep
	  * scaling even after scrollY leaves 0.
	  */
	 private Boolean mScaling = false;

	 /**
	  * Screen metrics, filled in onCreateView. Only widthPixels is read, to size the header in the
	  * touch handler and in replyImage.
	  */
	 private DisplayMetrics metric;
	 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Views must be found before initdata and initlistener, because both use the fields these
		// lookups set.
		View rootview = initview(inflater);
		initdata();
		initlistener(); 
		
		// Metrics are read after the listeners are registered, which still works because metric is
		// only used once a touch or an animation happens.
		metric = new DisplayMetrics();  
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		return rootview;
	}

	private View initview(LayoutInflater inflater)
	{
		View rootview = inflater.inflate(R.layout.fragment_news_detial, null);
		
		news_webview = (PQDNewsWebView) rootview
				.findViewById(R.id.news_webview);
		
		news_bottom_menu = (RelativeLayout) rootview
				.findViewById(R.id.news_bottom_menu);
		news_bottom_menu_s = (RelativeLayout) rootview
				.findViewById(R.id.news_bottom_menu_s);

		// 底部菜单
		news_back = (RelativeLayout) rootview.findViewById(R.id.news_back);
		news_back_s = (RelativeLayout) rootview.findViewById(R.id.news_back_s);
		news_next = (RelativeLayout) rootview.findViewById(R.id.news_next);
		news_share = (RelativeLayout) rootview.findViewById(R.id.news_share);
		
		news_share_s = (RelativeLayout) rootview.findViewById(R.id.news_share_s);
		// 分享面板
		share_panel = (PQDShareView) rootview.findViewById(R.id.share_panel);

		news_comment = (RelativeLayout) rootview
				.findViewById(R.id.news_comment);
		news_comment_s = (RelativeLayout) rootview
				.findViewById(R.id.news_comment_s);
		
		news_favrite = (RelativeLayout) rootview
				.findViewById(R.id.news_favrite);
		news_favrite_s = (RelativeLayout) rootview
				.findViewById(R.id.news_favrite_s);
				
		news_review_num = (TextView) rootview
				.findViewById(R.id.news_review_num);
		news_review_num_s = (TextView) rootview
				.findViewById(R.id.news_review_num_s);
				
		news_favrite_icon = (ImageView) rootview
				.findViewById(R.id.news_favrite_icon);
		news_favrite_icon_s = (ImageView) rootview
				.findViewById(R.id.news_favrite_icon_s);
				
		default_img = (RelativeLayout) rootview.findViewById(R.id.default_img);
		
		header_content=(RelativeLayout) rootview.findViewById(R.id.header_content);
		header_img=(ImageView) rootview.findViewById(R.id.header_img);
		header_title=(TextView) rootview.findViewById(R.id.header_title);
		news_detial_scrol=(ScrollView) rootview.findViewById(R.id.news_detial_scrol);
		
		
		// The comment buttons are shown and the favourite buttons are hidden. INVISIBLE keeps the
		// space they occupy in the layout.
		news_comment.setVisibility(View.VISIBLE);
		news_comment_s.setVisibility(View.VISIBLE);
		news_favrite.setVisibility(View.INVISIBLE);
		news_favrite_s.setVisibility(View.INVISIBLE);

		CommonUtils.setHFontFace(header_title);
		CommonUtils.setYFontFace(news_review_num,news_review_num_s);
		return rootview;

	}

	/**
	 * 初始化方法
	 */
	private void initdata()
	{
		news_webview.setOnLoadFinishedS(new PQDNewsWebView.onLoadFinishedS()
		{
			
			@Override
			public void onok(int webviewheight)
			{
				// The web view reports its content height once loading finishes. If the content is
				// shorter than the ScrollView, the fixed menu is hidden, and the touch handler
				// shows it again only when the web view is taller.
				if(webviewheight<news_detial_scrol.getHeight())
					news_bottom_menu_s.setVisibility(View.INVISIBLE);
			}
		});
		// 请求网络数据
		taskArticle = new PQDSuroundContentHGetRequest(getActivity(),
				new PQDSuroundContentHGetRequest.RInterface()
				{

					@Override
					public void onsucess(
							PQDSurroundDetialInfoRootModel data)
					{
						// newsdata must be stored before updateinfo runs, because updateinfo reads
						// every value from it.
						newsdata = data;
						updateinfo();
					}

					@Override
					public void onfault(String errcode, String msg)
					{
						// A toast appears only for a non-empty message, and nothing is shown for
						// null or "".
						if (msg != null && !"".equals(msg))
							Toast.makeText(getActivity(), msg,
									Toast.LENGTH_SHORT).show();
					}

				});

		// NEWS_ID is read here, during onCreateView, so callers must set it before the view is
		// created. Otherwise the default "100" is requested.
		taskArticle.excute(NEWS_ID);
	}
	
	/**
	 * Package that the back button passes to startAnotherApp when the page was opened from a push
	 * and the app was not already open.
	 */
	private String packageName="com.melnedor.activity";
	
	 /**
	  * Y where the current drag started. canSetOldVal becomes true on each ACTION_UP, so the next
	  * ACTION_MOVE records a fresh start, and until the first release old_t stays 0.
	  */
	 int old_l = 0;
	 int old_t = 0;
	 boolean canSetOldVal = false;

	/**
	 * 初始化监听事件
	 */
	private void initlistener()
	{
		
		news_detial_scrol.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Any touch restores the fixed menu whenever the web content is taller than the
				// ScrollView.
				if(news_bottom_menu_s.getVisibility()!=View.VISIBLE&&news_webview.getHeight()>news_detial_scrol.getHeight())
					news_bottom_menu_s.setVisibility(View.VISIBLE);
				
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{ 
					// On release the total vertical movement goes to showMenuByDy. For example, a
					// release at the same Y as the drag start gives 0, which toggles the menu.
					showMenuByDy((int)event.getY()-old_t);
					canSetOldVal = true;
				}
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					
				}
				
				if(event.getAction() == MotionEvent.ACTION_MOVE)
				{
					if(canSetOldVal)
					{
						old_l = (int) event.getX();
						old_t = (int) event.getY();
						canSetOldVal = false;
					}

					// During a drag only movements beyond 60 px count. With old_t 400, Y 470 gives
					// 70 and shows the menu, while Y 320 gives -80 and hides it.
					if(Math.abs(event.getY()-old_t) > 60)
					{
						showMenuByDy((int)event.getY()-old_t);	
					}
				}
				
				
				ViewGroup.LayoutParams lp=header_content.getLayoutParams();
				switch (event.getAction())
				{
					case MotionEvent.ACTION_MOVE:
						if (!mScaling)
						{
							// The baseline is taken only while the ScrollView is at its top.
							// Otherwise the break leaves the move to normal scrolling.
							if (news_detial_scrol.getScrollY() == 0)
							{
								mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
							} 
							else
							{
								break;
							}
						}
	
						// Damping factor of 0.6. For example, a 100 px pull gives a distance of
						// 60.
						int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滚动距离乘以一个系数
						if (distance < 0)
						{ // 当前位置比记录位置要小，正常返回
							break;
						}
	
						// 处理放大
						mScaling = true;
	
						//按照16比9处理
						lp.width=metric.widthPixels;
						// The height is 9/16 of the screen width plus the distance. With
						// widthPixels 1080 and distance 60, this gives (1140)*9/16 = 641.
						lp.height=(metric.widthPixels+distance)*9/16;
						
						header_content.setLayoutParams(lp);
						// Returning true consumes the move, so the ScrollView does not scroll
						// while the header is stretching.
						return true;
					case MotionEvent.ACTION_UP:
						// ACTION_UP also passed through the menu check above. Here it ends scaling
						// and animates the header back.
						mScaling = false;
						replyImage();
						break;
					default:
						break;
				}
				// Returning false lets the ScrollView handle every event that was not a stretch.
				return false;
			}
		});
		
		View.OnClickListener news_backOnClickListener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// A non-empty UmengPushValue means the page was opened from a push. The value is
				// cleared so that later back presses only finish the activity.
				if(!"".equals(PQDConstant.UmengPushValue))
				{
					if(!PQDConstant.appIsOpen)
						startAnotherApp(packageName);
					
					PQDConstant.UmengPushValue = "";
					
					getActivity().finish();
					
				}
				else
					getActivity().finish();
			}
		};
		
		news_back.setOnClickListener(news_backOnClickListener);
		news_back_s.setOnClickListener(news_backOnClickListener);

		View.OnClickListener news_shareOnClickListener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				share_panel.showpanel();
			}
		};

		news_share.setOnClickListener(news_shareOnClickListener);
		news_share_s.setOnClickListener(news_shareOnClickListener);

		news_webview.setOnScrollChangedCallback(new PQDNewsWebView.OnScrollChangedCallback()
		{
			@Override
			public void onScroll(int dx, int dy)
			{
					// The same guards apply as in showMenuByDy, except that any dy of 0 or less
					// hides the menu. The MENU_IS_SHOW check prevents repeated callbacks from
					// restarting the animation.
					if (dy > 50 && !MENU_IS_SHOW)
					{
							MENU_IS_SHOW = true;
							showmenupanel(true);
						
					}

					if (dy <= 0 && MENU_IS_SHOW)
					{
							MENU_IS_SHOW = false;
							showmenupanel(false);
					}

			}

		});

		View.OnClickListener news_commentOnClickListener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
					((PQDSurrondDetialActivity)getActivity()).setpager(1);
			}
		};
		// Both comment buttons switch the host's pager to page 1, so the host activity must be a
		// PQDSurrondDetialActivity or the cast fails.
		news_comment.setOnClickListener(news_commentOnClickListener);
		news_comment_s.setOnClickListener(news_commentOnClickListener);

	}
	
	/**
	 * Maps a vertical movement to a menu change. A value above 50 shows the menu, a negative value
	 * hides it, 0 toggles it, and 1 to 50 leaves it as it is. Each change goes through
	 * showmenupanel only when the state actually flips.
	 */
	public void showMenuByDy(int dy)
	{
		if (dy > 50 && !MENU_IS_SHOW)
		{
				MENU_IS_SHOW = true;
				showmenupanel(true);
			
		}

		if (dy < 0 && MENU_IS_SHOW)
		{
				MENU_IS_SHOW = false;
				showmenupanel(false);
		}

		if (dy == 0)
		{
			if (MENU_IS_SHOW)
			{
					MENU_IS_SHOW = false;
					showmenupanel(false);
			} 
			else
			{

					MENU_IS_SHOW = true;
					showmenupanel(true);

			}
		}
		
	}
	
	
	/**
	 * Animates the header height from its current value back to the resting 16:9 height over 200
	 * ms. For example, with h 641 and newH 607, a frame at cVal 0.5 sets 624, and the width is
	 * pinned to the screen width on every frame.
	 */
	public void replyImage()
	{
		final ViewGroup.LayoutParams  lp= header_content.getLayoutParams();
		
		float f=header_content.getLayoutParams().width;
		final float h=header_content.getLayoutParams().height;
		final float newW=metric.widthPixels;
		// The multiplication and division happen in int before the result becomes a float. For
		// example, 1080*9/16 is 607, not 607.5.
		final float newH=metric.widthPixels*9/16;
		ValueAnimator anim = ObjectAnimator.ofFloat(new float[] { 0, 1 }).setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float cVal = (Float) animation.getAnimatedValue();
				lp.width=(int) (newW);
				lp.height=(int) (h-(h-newH)*cVal);
				header_content.setLayoutParams(lp);
			}
		});
		anim.start();
	}
	
	/**
	 * 更新界面的信息
	 */
	private void updateinfo()
	{

		// The floating menu is made visible again so it appears once content arrives.
		if (news_bottom_menu.getVisibility() != View.VISIBLE)
		{
			news_bottom_menu.setVisibility(View.VISIBLE);
		}
		
		header_content.setVisibility(View.GONE);
		// The body is loaded as inline HTML with a null base URL.
		news_webview.loadDataWithBaseURL(null, newsdata.getData().getBody(), "text/html", "utf-8",null);
		
		default_img.setVisibility(View.INVISIBLE);

		// 评论数
		news_review_num.setText(newsdata.getData().getComment_count());
		news_review_num_s.setText(newsdata.getData().getComment_count());
		
		//初始化分享信息
		if(newsdata.getData().getImage() != null)
			PQDConstant.ShareImageUrl =newsdata.getData().getImage();
		// These static fields feed the share panel. The image URL is replaced only when the
		// article has one, so otherwise the previous value stays.
		PQDConstant.ShareTitleString = newsdata.getData().getTitle();
		PQDConstant.ShareContent = newsdata.getData().getDescription();
		PQDConstant.ShareLinkUrl = newsdata.getData().getShare_url();
	}
	
	/**
	 * 启动一个app
	 */
	public void startAnotherApp(String packageName)
	{
		try
		{
			// getPackageInfo throws if the package is not installed, and the catch below absorbs
			// that.
			PackageInfo packageinfo = getActivity().getPackageManager().getPackageInfo(
					packageName, 0);
			if (packageinfo == null)
			{
				return;
			}
			Intent intent = new Intent();
			// Explicitly targets the welcome activity inside the given package.
			ComponentName componentName = new ComponentName(packageName,
					"com.melnedor.activity.PQDWelcomeTestActivity");
			intent.setComponent(componentName);
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
		} catch (Exception e)
		{
			// Failures are only printed, so the back button still finishes the activity
			// afterwards.
			e.printStackTrace();
		}

	}
	
	/**
	 * Slides the floating menu by its own height, over 500 ms. true moves it from one height below
	 * up into place, and false moves it down out of view.
	 */
	private void showmenupanel(boolean bool)
	{
		TranslateAnimation tani = null;
		if (bool)
		{
			tani = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0);
			tani.setDuration(500);
			news_bottom_menu.startAnimation(tani);
			tani.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation animation)
				{
					// The view is made visible as the slide starts, so the slide-in can be seen.
					news_bottom_menu.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					int left = news_bottom_menu.getLeft();
					int top = news_bottom_menu.getTop();
					int width = news_bottom_menu.getWidth();
					int height = news_bottom_menu.getHeight();

					// After the animation is cleared, the menu is laid out again at its current
					// bounds so it stays where the slide-in ended.
					news_bottom_menu.clearAnimation();
					news_bottom_menu.layout(left, top, left + width, top
							+ height);

				}
			});
		} else
		{
			tani = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1);
			tani.setDuration(500);
			news_bottom_menu.startAnimation(tani);
			tani.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation animation)
				{

				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// A TranslateAnimation does not move the view itself, so the menu is hidden at
					// the end instead of snapping back into view.
					news_bottom_menu.setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	
	//更新评论数量
	public void uptCommentCount()
	{
		//请求网络数据
		new PQDSuroundContentHGetRequest(getActivity(),new PQDSuroundContentHGetRequest.RInterface()
		{
			
			@Override
			public void onsucess(PQDSurroundDetialInfoRootModel data)
			{
				// Each level is null-checked before use, so an incomplete response changes
				// nothing.
				if(data!=null&&data.getData()!=null&&data.getData().getComment_count()!=null)
				{
					news_review_num.setText(data.getData().getComment_count());
					news_review_num_s.setText(data.getData().getComment_count());
					// The new count is also cached in a static map keyed by the content id
					// converted to a string.
					PQDConstant.COUNT_NUM_SURROND.put(""+data.getData().getContentid(),data.getData().getComment_count());
				}
			}
			
			// Failures are ignored, and the displayed count stays as it was.
			@Override
			public void onfault(String errcode, String msg)
			{
			}
		}).excute(NEWS_ID);
	}
}
