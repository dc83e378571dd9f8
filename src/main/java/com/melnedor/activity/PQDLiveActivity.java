/*
 * Shows a live-event screen as two pages in a sticky-header ViewPager: page 0 is the live feed and
 * page 1 is the comment list. Each page is filled by its own HTTP request object, and its
 * callbacks update the adapters, the paging counters and the loading indicators. onCreate binds
 * the views and builds the pages, then initlistener wires the scroll, tap and text events,
 * InitTabCursor places the tab cursor, and initdata builds the request objects and starts the
 * first live and comment loads. A Handler runs rtask every RTASK_DEVIDE_TIME seconds to fetch live
 * items newer than timestamp_live_top; these wait in updateListCache until the list is at its
 * first row or the update tip is tapped. The comment actions (like, reply, copy, report) all act
 * on the row saved in itemInfoForC when a comment is tapped.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.adapters.PQDLiveCommentListAdapter;
import com.melnedor.activity.adapters.PQDLiveListAdapter;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentListData;
import com.melnedor.activity.analytic.PQDCommentListDataRoot;
import com.melnedor.activity.analytic.PQDLiveData;
import com.melnedor.activity.analytic.PQDLiveListItem;
import com.melnedor.activity.analytic.PQDLiveUpdateData;
import com.melnedor.activity.analytic.PQDSampleRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.exactivity.RightSlidingFragmentActivity;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.http.PQDCommentListHGetRequest;
import com.melnedor.activity.http.PQDCommentPostHPostRequest;
import com.melnedor.activity.http.PQDCommentReportHGetRequest;
import com.melnedor.activity.http.PQDLiveHGetRequest;
import com.melnedor.activity.http.PQDLiveUpdateHGetRequest;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.stickyHeaderLayoutListView_live;
import com.melnedor.activity.views.stickyHeaderLayoutListView_livecomment;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.qdxwView.stickheaderlayout.PlaceHoderHeaderLayout;
import com.qdxwView.stickheaderlayout.StickHeaderLayout;
import com.qdxwView.stickheaderlayout.StickHeaderViewPagerManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PQDLiveActivity extends RightSlidingFragmentActivity
{
	/**
	 * created_at of the last row in the live adapter, refreshed by uptlivelist and sent to
	 * task_live when the list is scrolled to its end to load older rows; stays null until a
	 * non-empty live list arrives.
	 */
	String timestamp_live_bottom;
	/**
	 * Pages handed to pagerAdapter: index 0 is the live list and index 1 is the comment list,
	 * matching the indices used by the tabs, moveCursor and the pull-to-refresh handler.
	 */
	ArrayList<ViewPagerBean> viewList;
	StickHeaderLayout shl_root;
	StickHeaderViewPagerManager manager;
	ViewPager mViewPager;
	RelativeLayout popup_panel_comment;
	TextView live_load_txt;
	EditText comment_edit;
	TextView title_name;
	TextView button_back_txt;
	TextView button_police_txt;
	TextView button_copy_txt;
	TextView add_one_tip;
	View half_trans_panel;
	RelativeLayout edit_send_panel;
	RelativeLayout live_share;
	RelativeLayout waiting_tip_panel;
	LinearLayout data_error_panel;
	RelativeLayout ly_tab;
	PQDShareView share_panel;
	ImageView live_loadicon;
	ImageView tv_header_below;
	ImageView tv_header;
	ImageView circle_button_zan;
	ImageView button_icon_callback;
	ImageView button_icon_copy;
	ImageView button_icon_report;
	RelativeLayout daodu_panel;
	RelativeLayout titlepanel_real;
	RelativeLayout live_back;
	TextView img_zan;
	TextView calcel_edit;
	TextView send_comment;
	TextView length_tip;
	TextView daodu_txt;
	TextView live_title;
	ImageView live_cursor;
	TextView live_tab_zhibojian;
	TextView live_tab_liaotianshi;
	/**
	 * Pull-to-refresh frame shared by both pages; the refresh handler picks the request from the
	 * current page, and the live and comment callbacks call refreshComplete on it.
	 */
	PtrClassicFrameLayout rotate_header_list_view_frame;
	TextView live_atnum_val;
	TextView live_atnum_tag;
	stickyHeaderLayoutListView_live Livelistview;
	stickyHeaderLayoutListView_livecomment Commentlistview;
	PQDLiveHGetRequest task_live;
	PQDLiveUpdateHGetRequest task_live_upt;
	PQDCommentListHGetRequest task_comment;
	PQDCommentPostHPostRequest task_cp;
	PQDCommentLikeHGetRequest task_like;
	PQDCommentReportHGetRequest task_report;
	/**
	 * Latest comment response; uptCommentList reads it, so the success callback stores it before
	 * calling that method.
	 */
	PQDCommentListDataRoot commentlistdata;
	/**
	 * In-flight flags for the load-more on scroll end; each is set false when a request is sent
	 * and true in both callbacks, so a second page is not requested while one is pending.
	 */
	boolean ontask_live_complete = true;
	boolean ontask_comment_complete = true;
	/**
	 * created_at of the newest known live row, the lower bound for polling; rtask sends nothing
	 * while it is empty.
	 */
	String timestamp_live_top = "";
	PQDLiveListAdapter adapter_live = null;
	PQDLiveCommentListAdapter adapter_comment = null;
	/**
	 * Room id sent as a string with every request; onCreate replaces this default with the intent
	 * extra or the push value.
	 */
	String LIVE_ID = "51";
	int bmpW = 0;
	int offset = 0;
	/**
	 * Comment row last tapped; like, reply, copy and report read it, and the like callback writes
	 * is_like and like_count back into it so the list row shows the new count.
	 */
	PQDCommentItemInfo itemInfoForC = null;
	/**
	 * Page number of the next live request; refresh resets it to 1 and each success adds one after
	 * uptlivelist runs, so uptlivelist sees 1 for a replacing load and more than 1 for an
	 * appending one.
	 */
	int pageindex_live = 1;
	int pageindex_comment = 1;
	/**
	 * Requested comment page size; a page with fewer rows than this marks the adapter as having
	 * reached its end.
	 */
	int pagesize_comment = 15;

	/**
	 * Starts the screen with no extras, so onCreate falls back to the intent default id unless a
	 * push value is set.
	 */
	public static void openActivity(Activity act)
	{
		Intent intent = new Intent(act, PQDLiveActivity.class);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		live_tab_zhibojian = (TextView) findViewById(R.id.live_tab_zhibojian);
		live_tab_liaotianshi = (TextView) findViewById(R.id.live_tab_liaotianshi);
		live_cursor = (ImageView) findViewById(R.id.live_cursor);

		live_back = (RelativeLayout) findViewById(R.id.live_back);
		live_share = (RelativeLayout) findViewById(R.id.live_share);

		title_name = (TextView) findViewById(R.id.title_name);

		half_trans_panel = findViewById(R.id.half_trans_panel);
		edit_send_panel = (RelativeLayout) findViewById(R.id.edit_send_panel);
		comment_edit = (EditText) findViewById(R.id.comment_edit);
		circle_button_zan = (ImageView) findViewById(R.id.circle_button_zan);
		img_zan = (TextView) findViewById(R.id.img_zan);
		popup_panel_comment = (RelativeLayout) findViewById(R.id.popup_panel_comment);

		length_tip = (TextView) findViewById(R.id.length_tip);
		send_comment = (TextView) findViewById(R.id.send_comment);
		calcel_edit = (TextView) findViewById(R.id.calcel_edit);
		button_icon_callback = (ImageView) findViewById(R.id.button_icon_callback);
		button_icon_copy = (ImageView) findViewById(R.id.button_icon_copy);
		button_icon_report = (ImageView) findViewById(R.id.button_icon_report);

		tv_header_below = (ImageView) findViewById(R.id.tv_header_below);
		tv_header = (ImageView) findViewById(R.id.tv_header);
		daodu_txt = (TextView) findViewById(R.id.daodu_txt);
		daodu_panel = (RelativeLayout) findViewById(R.id.daodu_panel);
		live_title = (TextView) findViewById(R.id.live_title);
		titlepanel_real = (RelativeLayout) findViewById(R.id.titlepanel_real);
		live_atnum_val = (TextView) findViewById(R.id.live_atnum_val);
		live_atnum_tag = (TextView) findViewById(R.id.live_atnum_tag);
		share_panel = (PQDShareView) findViewById(R.id.share_panel);
		live_loadicon = (ImageView) findViewById(R.id.live_loadicon);
		live_load_txt = (TextView) findViewById(R.id.live_load_txt);
		ly_tab = (RelativeLayout) findViewById(R.id.ly_tab);
		waiting_tip_panel = (RelativeLayout) findViewById(R.id.waiting_tip_panel);
		data_error_panel = (LinearLayout) findViewById(R.id.data_error_panel);
		add_one_tip = (TextView) findViewById(R.id.add_one_tip);
		button_back_txt = (TextView) findViewById(R.id.button_back_txt);
		button_copy_txt = (TextView) findViewById(R.id.button_copy_txt);
		button_police_txt = (TextView) findViewById(R.id.button_police_txt);
		// Gives the labels and the edit box one font face and the online count value another.
		CommonUtils.setHFontFace(live_tab_zhibojian, live_tab_liaotianshi, title_name, comment_edit, img_zan, length_tip, send_comment, calcel_edit, daodu_txt, live_title, live_atnum_tag, button_back_txt, button_copy_txt, button_police_txt);
		CommonUtils.setYFontFace(live_atnum_val);
		// The id is read as an int and turned into a string; with no extra the default gives "1".
		LIVE_ID = "" + getIntent().getIntExtra("LIVE_ID", 1);// 直播间ID
		if (LIVE_ID == null)
		{
			LIVE_ID = "51";
		}
		// A non-empty push value overrides the intent id; the back handlers clear it on leaving so
		// a later open uses the intent again.
		if (!"".equals(PQDConstant.UmengPushValue))
		{
			LIVE_ID = PQDConstant.UmengPushValue;
		}

		rotate_header_list_view_frame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
		rotate_header_list_view_frame.setEnabledNextPtrAtOnce(true);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler()
		{
			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				// Live page: clear the pending-update count, reload from page 1 with no timestamp,
				// and restart the poll timer so the next poll comes one full interval after the
				// refresh.
				if (mViewPager.getCurrentItem() == 0)// 直播
				{
					LIVE_UPT_NUM = 0;
					pageindex_live = 1;
					task_live.excute(LIVE_ID, "");
					handler.removeCallbacks(rtask);
					handler.postDelayed(rtask, RTASK_DEVIDE_TIME * 1000);// 判断是否有更新数据
				} else
				// 评论
				{
					// Comment page: reload the first page, which uptCommentList will treat as a
					// replacement.
					pageindex_comment = 1;
					task_comment.excute(LIVE_ID, "" + pageindex_comment, "" + pagesize_comment);
				}
				// The live success callback is what stops this spinner and resets the label.
				startLoadIconAni(true);
				live_load_txt.setText("正在加载");
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
			{
				// Pulling is allowed only when the sticky-header manager permits it and the
				// content view is already at its top.
				if (manager.isCanPullToRefresh())
				{
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
				}
				return false;
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.v_scroll_viewpager);
		shl_root = (StickHeaderLayout) findViewById(R.id.shl_root);
		// The manager links the sticky header to the pager; pagerAdapter registers each page's
		// placeholder header with it in instantiateItem.
		manager = new StickHeaderViewPagerManager(shl_root, mViewPager);
		viewList = new ArrayList<ViewPagerBean>();
		Livelistview = new stickyHeaderLayoutListView_live(this);
		viewList.add(new ViewPagerBean(Livelistview, Livelistview.getPlaceHoderHeaderLayout()));
		Commentlistview = new stickyHeaderLayoutListView_livecomment(this);
		viewList.add(new ViewPagerBean(Commentlistview, Commentlistview.getPlaceHoderHeaderLayout()));
		mViewPager.setAdapter(pagerAdapter);
		// Keeps both pages alive, so their scroll positions and listeners persist while switching
		// tabs.
		mViewPager.setOffscreenPageLimit(2);

		// Listeners are attached before initdata starts any request, so the first callbacks find
		// every view and listener ready.
		initlistener();
		InitTabCursor();
		initdata();
		// First poll is scheduled here; from then on rtask schedules itself.
		handler.postDelayed(rtask, RTASK_DEVIDE_TIME * 1000);
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Floats the like tip upward for one second after a successful like; it is shown when the
	 * animation starts and hidden when it ends.
	 */
	private void addOneTipAni()
	{
		// X stays put; Y moves from 0 to 100dp above the start, converted to pixels for the device
		// density.
		TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -PQDCommonUtils.dip2px(this, 100.0f));
		ani.setDuration(1000L);
		add_one_tip.startAnimation(ani);
		ani.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				add_one_tip.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				add_one_tip.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * The rotation is built once (two reverse turns every 1.2 s around the centre, repeating
	 * forever) and reused; true restarts it from the start angle and false cancels it.
	 */
	private void startLoadIconAni(boolean show)
	{
		if (live_loadicon.getAnimation() == null)
		{
			RotateAnimation ani = new RotateAnimation(0.0f, -720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			ani.setDuration(1200L);
			ani.setRepeatCount(Animation.INFINITE);
			ani.setFillAfter(true);
			live_loadicon.setAnimation(ani);
		}
		if (show)
		{
			live_loadicon.getAnimation().reset();
			live_loadicon.getAnimation().start();
		} else
		{
			live_loadicon.getAnimation().cancel();
		}
	}

	/**
	 * Builds the six request objects with their success and fault callbacks, then starts the first
	 * live and comment loads and marks both in flight.
	 */
	private void initdata()
	{
		task_live = new PQDLiveHGetRequest(this, new PQDLiveHGetRequest.RInterface()
		{
			@Override
			public void onsucess(PQDLiveData data)
			{
				// Share fields are kept in static PQDConstant fields, so they hold the latest live
				// data for any code that reads them.
				PQDConstant.ShareImageUrl = data.getImage();
				PQDConstant.ShareContent = data.getDescription();
				PQDConstant.ShareLinkUrl = data.getShare_url();
				PQDConstant.ShareTitleString = data.getTitle();
				ontask_live_complete = true;
				uptlivedata(data, 1);
				// Incremented after uptlivedata so uptlivelist still sees the page number that was
				// requested; e.g. the first load runs with 1 (replace) and leaves 2 for the next
				// scroll-end load.
				pageindex_live++;
				rotate_header_list_view_frame.refreshComplete();
				startLoadIconAni(false);
				live_load_txt.setText("下拉刷新");
				if (data_error_panel.getVisibility() == View.VISIBLE)
				{
					data_error_panel.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onfault(String errcode, String msg)
			{
				rotate_header_list_view_frame.refreshComplete();
				ontask_live_complete = true;
				if (waiting_tip_panel.getVisibility() == View.VISIBLE)
				{
					waiting_tip_panel.setVisibility(View.INVISIBLE);
				}
				// Error code "-2" shows the error panel, whose tap retries the load; other faults
				// show the message as a toast when it is non-empty.
				if ("-2".equals(errcode))
				{
					data_error_panel.setVisibility(View.VISIBLE);
				} else if (msg != null && !"".equals(msg))
				{
					Toast.makeText(PQDLiveActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}

		});
		task_live_upt = new PQDLiveUpdateHGetRequest(this, new PQDLiveUpdateHGetRequest.RInterface()
		{
			@Override
			public void onsucess(PQDLiveUpdateData data)
			{
				// Poll results take the type 2 path of uptlivelist, which fills updateListCache
				// rather than the visible list.
				uptlivedata2(data);
			}

			@Override
			public void onfault(String errcode, String msg)
			{
				if (msg != null && !"".equals(msg))
				{
					Toast.makeText(PQDLiveActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});

		task_comment = new PQDCommentListHGetRequest(this, new PQDCommentListHGetRequest.RInterface()
		{
			@Override
			public void onsucess(PQDCommentListDataRoot data)
			{
				rotate_header_list_view_frame.refreshComplete();
				ontask_comment_complete = true;
				// Stored first because uptCommentList reads it; pageindex_comment grows only
				// afterwards, so page 1 is still seen as the first page.
				commentlistdata = data;
				uptCommentList();
				pageindex_comment++;
				Commentlistview.getComment_txt().setText(data.getData().getComment_count());
			}

			@Override
			public void onfault(String errcode, String msg)
			{
				rotate_header_list_view_frame.refreshComplete();
				ontask_comment_complete = true;
				if (msg != null && !"".equals(msg))
				{
					Toast.makeText(PQDLiveActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		task_cp = new PQDCommentPostHPostRequest(this, new PQDCommentPostHPostRequest.RInterface()
		{
			@Override
			public void onsucess(PQDSampleRoot data)
			{
				// After a post the panel closes, the text is cleared, the list reloads from page
				// 1, and the in-flight flag stops a scroll-end load from overlapping that reload.
				showCommentEditPanel(false, "");
				comment_edit.setText("");
				Toast.makeText(PQDLiveActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
				pageindex_comment = 1;
				task_comment.excute(LIVE_ID, "" + pageindex_comment, "" + pagesize_comment);
				ontask_comment_complete = false;
				// Jumps to the top only when the previous response had rows to scroll through.
				if (commentlistdata != null && commentlistdata.getData().getList() != null && commentlistdata.getData().getList().size() > 0)
				{
					Commentlistview.getListView().setSelection(0);
				}
			}

			@Override
			public void onfault(String errcode, String msg)
			{
				if (msg != null && !"".equals(msg))
				{
					Toast.makeText(PQDLiveActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		task_like = new PQDCommentLikeHGetRequest(this, new PQDCommentLikeHGetRequest.RInterface()
		{
			@Override
			public void onsucess(PQDCommentLikeData data)
			{
				// Shows the liked state in the popup and copies the new count into itemInfoForC so
				// the row and the popup agree after notifyDataSetChanged.
				circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
				img_zan.setText(data.getLike_count() + "赞");
				img_zan.setTextColor(Color.parseColor("#ffffff"));

				itemInfoForC.setIs_like(1);
				itemInfoForC.setLike_count(data.getLike_count());
				adapter_comment.notifyDataSetChanged();
				addOneTipAni();
			}

			@Override
			public void onfault(String errcode, String msg)
			{
				if (msg != null && !"".equals(msg))
				{
					Toast.makeText(PQDLiveActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		task_report = new PQDCommentReportHGetRequest(this, new PQDCommentReportHGetRequest.RInterface()
		{

			@Override
			public void onsucess(PQDSampleRoot data)
			{
				Toast.makeText(PQDLiveActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onfault(String errcode, String msg)
			{
				if (msg != null && !"".equals(msg))
				{
					if (msg != null && !"".equals(msg))
					{
						Toast.makeText(PQDLiveActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				}
			}

		});
		// First loads: the live feed with an empty timestamp and the first comment page; both
		// flags are cleared so scroll-end loads wait for them.
		task_live.excute(LIVE_ID, "");
		ontask_live_complete = false;
		task_comment.excute(LIVE_ID, "" + pageindex_comment, "" + pagesize_comment);
		ontask_comment_complete = false;
	}

	private void initlistener()
	{
		// Retry path for the "-2" error: hide the error panel, show the waiting panel, and reload
		// the live feed; the waiting panel is hidden again by either live callback.
		data_error_panel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				data_error_panel.setVisibility(View.INVISIBLE);
				waiting_tip_panel.setVisibility(View.VISIBLE);
				task_live.excute(LIVE_ID, "");
			}
		});
		// These listeners do nothing, but setting one makes the view clickable, so taps on these
		// panels are consumed instead of reaching the views behind them.
		edit_send_panel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
		share_panel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
		ly_tab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
		Livelistview.getPlaceHoderHeaderLayout().setOutListViewOnScrollListener(new PlaceHoderHeaderLayout.OutListViewOnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				{
					// When scrolling stops with the last row visible, older rows are requested
					// with the bottom timestamp as the cursor.
					if (Livelistview.getListView().getLastVisiblePosition() == Livelistview.getListView().getCount() - 1)// Last
					{
						if (ontask_live_complete)
						{
							task_live.excute(LIVE_ID, timestamp_live_bottom);
							ontask_live_complete = false;
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Saved for uptlivelist, which merges poll results at once only when this is 0.
				LIVE_LIST_FIRST_VISIBLE_ITEM = firstVisibleItem;
				// Reaching the first row merges any cached updates at position 0 and passes the
				// inserted count to uptVOICE_PLAY_POSITION, then empties the cache.
				if (firstVisibleItem == 0)
				{
					Livelistview.getUpdate_tip().setVisibility(View.INVISIBLE);
					LIVE_UPT_NUM = 0;
					if (updateListCache != null && updateListCache.size() > 0)
					{
						adapter_live.getList().addAll(0, updateListCache);
						adapter_live.uptVOICE_PLAY_POSITION(updateListCache.size());
						adapter_live.notifyDataSetChanged();
						updateListCache.clear();
					}
				}
			}
		});
		Commentlistview.getPlaceHoderHeaderLayout().setOutListViewOnScrollListener(new PlaceHoderHeaderLayout.OutListViewOnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				{
					if (Commentlistview.getListView().getLastVisiblePosition() == Commentlistview.getListView().getCount() - 1)// Last
					{
						// Comment paging uses the page counter instead of a timestamp; the flag
						// keeps two scroll stops from sending the same page twice.
						if (ontask_comment_complete)
						{
							task_comment.excute(LIVE_ID, "" + pageindex_comment, "" + pagesize_comment);
							ontask_comment_complete = false;
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
			}
		});
		shl_root.addOnPlaceHoderListener(new StickHeaderLayout.OnPlaceHoderListener()
		{
			@Override
			public void onSizeChanged(int headerHeight, int stickHeight)
			{
			}

			@Override
			public void onScrollChanged(int height)
			{
			}

			@Override
			public void onHeaderTranslationY(float translationY)
			{
				// Header motion is ignored until canAni is set, 300 ms after the first live data
				// is shown.
				if (canAni)
					aniHeadImg(translationY);
			}
		});
		live_tab_zhibojian.setOnClickListener(new TabOnClickListener(0));
		live_tab_liaotianshi.setOnClickListener(new TabOnClickListener(1));
		manager.setOutViewPagerOnPageChangeInterface(new StickHeaderViewPagerManager.OutViewPagerOnPageChangeInterface()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Swipes and tab taps both end here, because TabOnClickListener only changes the
				// pager page.
				moveCursor(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		live_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opened from a push: if the app was not already running, its welcome activity is
				// started before finishing, and the push value is cleared so it no longer
				// overrides the room id.
				if (!"".equals(PQDConstant.UmengPushValue))
				{
					if (!PQDConstant.appIsOpen)
					{
						startAnotherApp(packageName);
					}
					PQDConstant.UmengPushValue = "";
					finish();
				} else
				{
					finish();
				}
			}
		});
		live_share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				share_panel.showpanel();
			}
		});

		// Same merge as scrolling to the top, followed by a jump to the first row and a reset of
		// the update count.
		Livelistview.getUpdate_tip().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				adapter_live.getList().addAll(0, updateListCache);
				adapter_live.uptVOICE_PLAY_POSITION(updateListCache.size());
				updateListCache.clear();
				adapter_live.notifyDataSetChanged();
				Livelistview.getUpdate_tip().setVisibility(View.INVISIBLE);
				Livelistview.getListView().setSelection(0);
				LIVE_UPT_NUM = 0;
			}
		});
		Commentlistview.getBtn_write_comment().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCommentEditPanel(true, "");
				// Write button opens a new comment (empty title); IS_REVIEW false makes send post
				// a plain comment.
				comment_edit.setHint("评论最少写5个字");
				IS_REVIEW = false;
			}
		});
		half_trans_panel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap on the dimmed layer closes whichever of the action popup or the edit panel
				// is open.
				if (popup_panel_comment.getVisibility() == View.VISIBLE)
				{
					showCtlPanel(false);
				}
				if (edit_send_panel.getVisibility() == View.VISIBLE)
				{
					showCommentEditPanel(false, "");
				}
				half_trans_panel.setVisibility(View.INVISIBLE);
			}
		});
		comment_edit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Counter against the 255 limit: 250 characters shows 5 left in grey, and 260
				// shows 5 over in red.
				if (charMaxNum >= s.length())
				{
					length_tip.setTextColor(Color.parseColor("#acacac"));
					length_tip.setText("还能输入" + (charMaxNum - s.length()) + "字");
				} else
				{
					length_tip.setTextColor(Color.parseColor("#ff0000"));
					length_tip.setText("已超出" + (s.length() - charMaxNum) + "字");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Minimum trimmed length is 5 for a new comment (COMMENT_EDIT_TYPE 0) and 1 for a
				// reply; e.g. "  abc " trims to 3, which disables send for a comment and enables
				// it for a reply.
				int MIN_CHAR = 1;
				if (COMMENT_EDIT_TYPE == 0)
				{
					MIN_CHAR = 5;
				}
				String temp_string = s.toString().trim();
				if (temp_string.length() >= MIN_CHAR)
				{
					// The state checks keep the button's colour and enabled flag from being reset
					// on every keystroke.
					if (!send_comment.isEnabled())
					{
						send_comment.setEnabled(true);
						send_comment.setTextColor(Color.parseColor("#0190f8"));
					}
				} else
				{
					if (send_comment.isEnabled())
					{
						send_comment.setEnabled(false);
						send_comment.setTextColor(Color.parseColor("#acacac"));
					}
				}
			}
		});
		send_comment.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (CommonUtils.checkLogin(PQDLiveActivity.this))
				{
					// IS_REVIEW becomes true when the reply button is pressed and is set back to
					// false when the write-comment button opens a plain comment.
					if (IS_REVIEW)
					{
						// A reply sends the tapped comment's id and its author's user id; a plain
						// comment sends 0 and "0". Either way getEdittext caps the text at 255
						// characters.
						task_cp.excute(LIVE_ID, 1, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), getEdittext());
					} else
					{
						task_cp.excute(LIVE_ID, 1, IS_REVIEW, 0, "0", getEdittext());
					}
				}
			}
		});
		calcel_edit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCommentEditPanel(false, "");
			}
		});
		Commentlistview.getBtn_back().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mViewPager.setCurrentItem(0);
			}
		});
		Commentlistview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index, long id)
			{
				// The row id is used as the index into the adapter's list, and the tag check
				// restricts this to comment rows, so taps on other kinds of row open nothing.
				int position = (int) id;
				PQDCommentListData data = adapter_comment.getData();
				if (v.getTag() instanceof PQDLiveCommentListAdapter.ViewHolderItem)
				{
					PQDCommentItemInfo item = (PQDCommentItemInfo) data.getList().get(position);
					itemInfoForC = item;
					showCtlPanel(true);
					// The popup's like button and count are set from the tapped comment, so each
					// comment shows its own state.
					if (item.getIs_like() == 1)
					{
						circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
						img_zan.setTextColor(Color.parseColor("#ffffff"));
					} else
					{
						circle_button_zan.setBackgroundResource(R.drawable.review_zan);
						img_zan.setTextColor(Color.parseColor("#989898"));
					}
					img_zan.setText(item.getLike_count() + "赞");
				}
			}

		});
		circle_button_zan.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (CommonUtils.checkLogin(PQDLiveActivity.this))
				{
					// A like request is sent only for a comment not yet liked; otherwise a toast
					// is shown and nothing is sent.
					if (itemInfoForC.getIs_like() == 0)
					{
						task_like.excute(itemInfoForC.getCommentid());
					} else
					{
						Toast.makeText(PQDLiveActivity.this, "已经赞过了", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		button_icon_callback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (CommonUtils.checkLogin(PQDLiveActivity.this))
				{
					showCtlPanel(false);
					// Passing the author's name as the title puts the edit panel in reply mode
					// (COMMENT_EDIT_TYPE 1), which lowers the minimum length to 1.
					showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
					comment_edit.setHint("虚位以待，马上回复");
					IS_REVIEW = true;

				}
			}
		});
		button_icon_copy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showCtlPanel(false);
				half_trans_panel.setVisibility(View.INVISIBLE);
				// Copies the tapped comment's text; the popup and dimmed layer close first.
				PQDCommonUtils.copytoClipBoard(PQDLiveActivity.this, itemInfoForC.getContent());
			}
		});
		button_icon_report.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (CommonUtils.checkLogin(PQDLiveActivity.this))
				{
					showCtlPanel(false);
					half_trans_panel.setVisibility(View.INVISIBLE);
					// Reports the tapped comment by id after the login check; the result only
					// shows a toast.
					task_report.excute(itemInfoForC.getCommentid());
				}
			}
		});
	}

	/**
	 * Returns the edit text cut to its first 255 characters; e.g. 300 typed characters send 255.
	 */
	private String getEdittext()
	{
		String tempString = comment_edit.getText().toString();
		if (tempString.length() > 255)
		{
			tempString = tempString.substring(0, 255);
		}
		return tempString;
	}

	/**
	 * Show slides the popup up from one own-height below while fading it in over 500 ms. Hide
	 * slides it down by its own height and sets it GONE at the end.
	 */
	private void showCtlPanel(boolean show)
	{
		AnimationSet set = new AnimationSet(true);
		if (show)
		{
			half_trans_panel.setVisibility(View.VISIBLE);
			TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			tani.setDuration(500L);
			set.addAnimation(tani);
			AlphaAnimation aani = new AlphaAnimation(0.0f, 1.0f);
			aani.setDuration(500L);
			set.addAnimation(aani);
			set.setFillAfter(true);
			set.setFillEnabled(true);
			popup_panel_comment.setAnimation(set);
			set.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					popup_panel_comment.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// At the end of the show animation it is cleared and the panel is laid out
					// again at its current bounds, so its final place no longer relies on the
					// fill-after transform.
					int left = popup_panel_comment.getLeft();
					int top = popup_panel_comment.getTop();
					int width = popup_panel_comment.getWidth();
					int height = popup_panel_comment.getHeight();
					popup_panel_comment.clearAnimation();
					popup_panel_comment.layout(left, top, left + width, top + height);
				}
			});
			set.startNow();
		} else
		{
			TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			tani.setDuration(500L);
			popup_panel_comment.startAnimation(tani);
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
					popup_panel_comment.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Package name used by the back handling to restart the app's welcome screen after a
	 * push-opened visit.
	 */
	private String packageName = "com.melnedor.activity";

	// 启动另一个app
	public void startAnotherApp(String packageName)
	{
		try
		{
			PackageInfo packageinfo = null;
			packageinfo = this.getPackageManager().getPackageInfo(packageName, 0);
			if (packageinfo == null)
			{
				return;
			}
			ComponentName comp = new ComponentName(packageName, "com.melnedor.activity.PQDWelcomeTestActivity");
			Intent intent = new Intent();
			intent.setComponent(comp);
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * An empty title means a new comment (type 0) and any other title means a reply (type 1);
	 * afterTextChanged reads COMMENT_EDIT_TYPE for the minimum length. Showing dims the screen,
	 * brings up the keyboard and focuses the box; hiding reverses those steps.
	 */
	private void showCommentEditPanel(boolean show, String title)
	{
		if (show)
		{
			if ("".equals(title))
			{
				title_name.setText("写评论");
				COMMENT_EDIT_TYPE = 0;
			} else
			{
				title_name.setText("回复" + title);
				COMMENT_EDIT_TYPE = 1;
			}
			if (COMMENT_EDIT_TYPE == 0)
			{
				comment_edit.setHint("评论最少写5个字");
			} else
			{
				comment_edit.setHint("虚位以待，马上回复");
			}
			half_trans_panel.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard state instead of forcing it open.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			edit_send_panel.setVisibility(View.VISIBLE);
			comment_edit.setFocusableInTouchMode(true);
			comment_edit.requestFocus();
		} else
		{
			edit_send_panel.setVisibility(View.INVISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
			half_trans_panel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fills the comment list from commentlistdata. With no adapter yet, an empty list shows the
	 * no-comment tip and a non-empty one creates the adapter. Page 1 replaces the data, and later
	 * pages append. A page shorter than pagesize_comment marks the end, e.g. 9 rows with size 15.
	 */
	private void uptCommentList()
	{
		// The tip is hidden first, so only the empty first-response case shows it again.
		if (Commentlistview.getNo_comment_tip().getVisibility() == View.VISIBLE)
		{
			Commentlistview.getNo_comment_tip().setVisibility(View.INVISIBLE);
		}
		if (adapter_comment == null)
		{
			if (commentlistdata.getData().getList() == null || commentlistdata.getData().getList().size() == 0)
			{
				Commentlistview.getNo_comment_tip().setVisibility(View.VISIBLE);
			} else
			{
				adapter_comment = new PQDLiveCommentListAdapter(this, commentlistdata.getData());
				Commentlistview.getListView().setAdapter(adapter_comment);
			}
		} else
		{
			// This is still the page just loaded, because the success callback increments the
			// counter after this method.
			if (pageindex_comment == 1)
			{
				if (commentlistdata.getData() == null || commentlistdata.getData().getList() == null)
				{
				} else
				{
					adapter_comment.setData(commentlistdata.getData());
					if (commentlistdata.getData().getList().size() < pagesize_comment)
					{
						adapter_comment.setEnd(true);
					} else
					{
						adapter_comment.setEnd(false);
					}
					adapter_comment.notifyDataSetChanged();
				}
			} else
			{
				if (commentlistdata.getData() == null || commentlistdata.getData().getList() == null)
				{
					// A later page with no list is taken as the end of the comments.
					if (adapter_comment != null)
					{
						adapter_comment.setEnd(true);
						adapter_comment.notifyDataSetChanged();
					}
				} else
				{
					adapter_comment.getData().getList().addAll(commentlistdata.getData().getList());
					if (commentlistdata.getData().getList().size() < pagesize_comment)
					{
						adapter_comment.setEnd(true);
					}
					adapter_comment.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Type 1 is a normal load whose page number decides replace or append; type 2 is a poll result
	 * that goes into updateListCache. Both types then recompute the top and bottom timestamps from
	 * the cache or the adapter.
	 */
	private void uptlivelist(ArrayList<PQDLiveListItem> list, int type)
	{
		if (list == null || list.size() == 0)
		{
			// An empty normal load marks the end only when pageindex_live is above 2 and an
			// adapter exists; an empty poll changes nothing.
			if (type == 1 && pageindex_live > 2 && adapter_live != null)
			{
				adapter_live.setEnd(true);
				adapter_live.notifyDataSetChanged();
			}
		} else
		{
			if (adapter_live == null)
			{
				// The first non-empty list creates the adapter, whatever its type.
				adapter_live = new PQDLiveListAdapter(list, PQDLiveActivity.this);
				Livelistview.getListView().setAdapter(adapter_live);
			} else
			{
				if (type == 1)
				{
					if (pageindex_live == 1)
					{
						if (adapter_live != null)
						{
							// Any playing voice in the old rows is stopped before page 1 replaces
							// them.
							adapter_live.stopListVoice();
						}
						adapter_live.getList().clear();
						adapter_live.setList(list);
						// A first page shorter than 15 rows means there are no older pages to
						// load.
						if (list.size() < 15)
						{
							adapter_live.setEnd(true);
						} else
						{
							adapter_live.setEnd(false);
						}
						adapter_live.notifyDataSetChanged();
					} else
					{
						adapter_live.getList().addAll(list);
						adapter_live.notifyDataSetChanged();
					}
				} else
				{
					// 保存到存储区域
					updateListCache.addAll(0, list);
					timestamp_live_top = "" + list.get(0).getCreated_at();
					// Away from the top, the batch sizes add up in the tip, e.g. polls of 2 and 3
					// rows show 5; at the top the cache is merged at once and the list jumps to
					// the first row.
					if (LIVE_LIST_FIRST_VISIBLE_ITEM != 0)
					{
						LIVE_UPT_NUM += list.size();
						Livelistview.getUpdate_tip().setText("已更新" + LIVE_UPT_NUM + "条消息");
						Livelistview.getUpdate_tip().setVisibility(View.VISIBLE);
					} else
					{
						adapter_live.getList().addAll(0, updateListCache);
						adapter_live.uptVOICE_PLAY_POSITION(updateListCache.size());
						updateListCache.clear();
						adapter_live.notifyDataSetChanged();
						Livelistview.getUpdate_tip().setVisibility(View.INVISIBLE);
						Livelistview.getListView().setSelection(0);
						LIVE_UPT_NUM = 0;
					}
				}
			}
			// Pending cached rows are newer than the adapter's first row, so the next poll starts
			// after the newest cached row.
			if (updateListCache != null && updateListCache.size() > 0)
			{
				timestamp_live_top = "" + updateListCache.get(0).getCreated_at();
			} else
			{
				timestamp_live_top = "" + adapter_live.getList().get(0).getCreated_at();
			}

			// The oldest shown row becomes the cursor for the next scroll-end load.
			timestamp_live_bottom = "" + adapter_live.getList().get(adapter_live.getList().size() - 1).getCreated_at();
		}
	}

	/**
	 * Applies a live response: hides the waiting panel, loads the background image, sets the
	 * status label from is_stop or online, and sets the title and guide text. It then hands the
	 * rows to uptlivelist and enables header animation after a 300 ms background wait.
	 */
	private void uptlivedata(PQDLiveData data, int type)
	{
		if (waiting_tip_panel.getVisibility() == View.VISIBLE)
		{
			waiting_tip_panel.setVisibility(View.INVISIBLE);
		}
		FinalBitmap.create(this).display(tv_header_below, data.getImage());// 设置背景
		if (data.getIs_stop() == 1)
		{
			live_atnum_val.setText("");
			live_atnum_tag.setText("已结束");
			// An ended live stops the update polling by removing the pending rtask.
			handler.removeCallbacks(rtask);
		} else if (data.getOnline() != null)
		{
			live_atnum_val.setText("");
			live_atnum_tag.setText("正在直播");
		} else
		{
			live_atnum_val.setText("");
			live_atnum_tag.setText("");
		}
		// The title is set only while the label is empty, so reloads keep the first title.
		if ("".equals(live_title.getText().toString()))
		{
			live_title.setText(data.getTitle());
		}

		// The guide line uses the description and falls back to the title when the description is
		// null or empty.
		if (data.getDescription() == null || "".equals(data.getDescription()))
		{
			daodu_txt.setText(Html.fromHtml("<font color=\"#0190f8\">" + "导读" + "</font>" + "<font color=\"#e8e8e8\">  |  </font>" + data.getTitle()));// 导读文本
		} else
		{
			daodu_txt.setText(Html.fromHtml("<font color=\"#0190f8\">" + "导读" + "</font>" + "<font color=\"#e8e8e8\">  |  </font>" + data.getDescription()));// 导读文本
		}
		uptlivelist(data.getList(), 1);
		// Sleeps 300 ms off the main thread; onPostExecute then sets canAni on the main thread.
		new AsyncTask<String, Void, Void>()
		{
			@Override
			protected Void doInBackground(String... params)
			{
				try
				{
					Thread.sleep(300);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result)
			{
				canAni = true;// 开始允许缩放头部
				super.onPostExecute(result);
			}

		}.execute("");
	}

	private void uptlivedata2(PQDLiveUpdateData data)
	{
		uptlivelist(data.getList(), 2);
	}

	/**
	 * Moves the header with the sticky layout's translation. Heights and the start padding are
	 * measured on the first call, with 0 meaning not yet measured. Negative ty (scrolled up)
	 * widens the title padding, moves the title panel up and shrinks the guide panel. Positive ty
	 * (pulled down) makes the title panel and background image taller by ty.
	 */
	private void aniHeadImg(float ty)
	{
		if (HEAD_IMG_HEIGHT == 0)
		{
			HEAD_IMG_HEIGHT = tv_header_below.getHeight();
		}
		if (HEAD_DAODU_HEIGHT == 0)
		{
			HEAD_DAODU_HEIGHT = daodu_panel.getHeight();
		}
		if (TITLE_PADDING_START == 0)
		{
			TITLE_PADDING_START = live_title.getPaddingLeft();
		}
		if (ty < 0)
		{
			try
			{
				// Extra padding on each side grows with the scrolled share of the image height;
				// e.g. start 20, height 200, ty -50 gives 2*20*0.25 = 10, so each side becomes 30.
				dpadding = (int) (2 * TITLE_PADDING_START * (-ty / HEAD_IMG_HEIGHT));
				live_title.setPadding(TITLE_PADDING_START + dpadding, live_title.getPaddingTop(), TITLE_PADDING_START + dpadding, live_title.getPaddingBottom());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			live_title.setPadding(TITLE_PADDING_START, live_title.getPaddingTop(), TITLE_PADDING_START, live_title.getPaddingBottom());
		}
		if (HEAD_IMG_HEIGHT > 0)
		{
			if (ty > 0)
			{
				titlepanel_real.setTranslationY(0);
				lp = titlepanel_real.getLayoutParams();
				// Pulled down by 40 px on a 200 px image gives a 240 px height.
				lp.height = (int) (HEAD_IMG_HEIGHT + ty);
				titlepanel_real.setLayoutParams(lp);
				// tv_header_below receives the same LayoutParams object as titlepanel_real, so
				// both take the same height.
				tv_header_below.setLayoutParams(lp);
			}
			if (ty <= 0)
			{
				titlepanel_real.setTranslationY(ty);
			}
		}

		if (HEAD_DAODU_HEIGHT > 0)
		{
			// The guide panel shrinks pixel for pixel with the scroll, e.g. 60 px tall at ty -20
			// becomes 40; past its height it stays at 0, and at ty >= 0 it returns to full height.
			if (ty < 0 && -ty <= HEAD_DAODU_HEIGHT)
			{
				lp = daodu_panel.getLayoutParams();
				lp.height = (int) (HEAD_DAODU_HEIGHT + ty);
				daodu_panel.setLayoutParams(lp);
			} else if (-ty > HEAD_DAODU_HEIGHT)
			{
				lp = daodu_panel.getLayoutParams();
				lp.height = 0;
				daodu_panel.setLayoutParams(lp);
			} else if (ty >= 0)
			{
				lp = daodu_panel.getLayoutParams();
				lp.height = HEAD_DAODU_HEIGHT;
				daodu_panel.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Scratch LayoutParams reused by aniHeadImg.
	 */
	ViewGroup.LayoutParams lp;

	/**
	 * Centres the cursor bitmap within one half of a 208dp tab bar: at density 2 that is 416 px,
	 * half 208, so a 40 px bitmap gets an offset of (208 - 40) / 2 = 84.
	 */
	private void InitTabCursor()
	{
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.cursor_red).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		offset = (PQDCommonUtils.dip2px(this, 208) / 2 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		live_cursor.setImageMatrix(matrix);
	}

	/**
	 * Switches the pager to a fixed page index; the cursor follows through the manager's
	 * page-change callback.
	 */
	public class TabOnClickListener implements View.OnClickListener
	{
		private int index = 0;

		public TabOnClickListener(int i)
		{
			index = i;
		}

		@Override
		public void onClick(View v)
		{
			mViewPager.setCurrentItem(index);
		}

	};

	/**
	 * Pairs a page's root view with the placeholder header that the sticky manager tracks for that
	 * page.
	 */
	class ViewPagerBean
	{
		View root;
		PlaceHoderHeaderLayout placeHoderHeaderLayout;

		public ViewPagerBean(View root, PlaceHoderHeaderLayout placeHoderHeaderLayout)
		{
			super();
			this.root = root;
			this.placeHoderHeaderLayout = placeHoderHeaderLayout;
		}
	}

	/**
	 * Slides the cursor one own width between the two tab positions with fill-after so it stays
	 * there, and colours the active tab red and the other black.
	 */
	private void moveCursor(int index)
	{
		int one_offset = offset * 2 + bmpW;
		Animation ani = null;
		switch (index)
		{
		case 0:
			ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			live_tab_zhibojian.setTextColor(Color.parseColor("#ff5555"));
			live_tab_liaotianshi.setTextColor(Color.parseColor("#000000"));
			break;
		case 1:
			ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			live_tab_zhibojian.setTextColor(Color.parseColor("#000000"));
			live_tab_liaotianshi.setTextColor(Color.parseColor("#ff5555"));
			break;
		default:
			break;
		}
		ani.setFillAfter(true);
		ani.setDuration(300L);
		live_cursor.startAnimation(ani);
	}

	/**
	 * Pages come from viewList; instantiateItem adds the page root and registers its placeholder
	 * header with the manager under the same position.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter()
	{
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public int getCount()
		{
			return viewList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			container.addView(viewList.get(position).root);
			manager.addPlaceHoderHeaderLayout(position, viewList.get(position).placeHoderHeaderLayout);
			return viewList.get(position).root;
		}
	};
	/**
	 * Same 255 limit used by getEdittext.
	 */
	private final int charMaxNum = 255;
	private Handler handler = new Handler();
	boolean IS_REVIEW = false;
	/**
	 * First visible live row, updated on every scroll; 0 means the list is at its top.
	 */
	int LIVE_LIST_FIRST_VISIBLE_ITEM = 0;
	/**
	 * Number of polled rows waiting behind the update tip; cleared whenever the cache is merged or
	 * the feed is refreshed.
	 */
	int LIVE_UPT_NUM = 0;
	/**
	 * Poll interval in seconds, multiplied by 1000 for postDelayed.
	 */
	int RTASK_DEVIDE_TIME = 45;// 请刷新间隔
	/**
	 * Schedules its next run before sending, so polling goes on whatever the request does, and it
	 * sends nothing until a live load has set timestamp_live_top.
	 */
	private Runnable rtask = new Runnable()
	{
		@Override
		public void run()
		{
			handler.postDelayed(rtask, RTASK_DEVIDE_TIME * 1000);
			if (timestamp_live_top == null || "".equals(timestamp_live_top))
			{
			} else
			{
				task_live_upt.excute(LIVE_ID, timestamp_live_top);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back follows the same push-aware exit as the back button, then still passes on to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (!"".equals(PQDConstant.UmengPushValue))
			{
				if (!PQDConstant.appIsOpen)
				{
					startAnotherApp(packageName);
				}
				PQDConstant.UmengPushValue = "";
				finish();
			} else
			{
				finish();
			}
		}
		// The menu key is consumed so no menu opens.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		// Stops list audio and releases every video player when the screen leaves the foreground,
		// and marks the pause for analytics.
		if (adapter_live != null)
		{
			adapter_live.stopListVoice();
		}
		super.onPause();
		MobclickAgent.onPause(this);
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	protected void onStop()
	{
		if (adapter_live != null)
		{
			adapter_live.stopListVoice();
		}
		// Polling is stopped when the screen is no longer visible. onRestart posts it again when
		// the screen returns.
		if (rtask != null)
		{
			handler.removeCallbacks(rtask);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Stops list audio and the poll timer before the activity is destroyed, so no update
		// request is posted afterwards.
		if (adapter_live != null)
		{
			adapter_live.stopListVoice();
		}
		if (rtask != null)
		{
			handler.removeCallbacks(rtask);
		}
		super.onDestroy();
	}

	/**
	 * Edit mode set by showCommentEditPanel: 0 for a new comment, 1 for a reply.
	 */
	int COMMENT_EDIT_TYPE = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		UMSsoHandler ssoHandler = PQDUmengRecommendFriendShare.mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Re-arms polling stopped in onStop; removing first keeps a single pending rtask.
		handler.removeCallbacks(rtask);
		handler.postDelayed(rtask, RTASK_DEVIDE_TIME * 1000);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Marks the resume for analytics, paired with the pause call in onPause.
		MobclickAgent.onResume(this);
	}

	/**
	 * Polled rows waiting to be shown, newest first; merged into the head of the adapter list by
	 * the top-scroll, tip-tap or at-top paths.
	 */
	List<PQDLiveListItem> updateListCache = new ArrayList<PQDLiveListItem>();

	/**
	 * Header measurements taken on the first aniHeadImg call; 0 means not measured yet.
	 */
	int HEAD_IMG_HEIGHT = 0;
	int HEAD_DAODU_HEIGHT = 0;
	int TITLE_PADDING_START = 0;// padding到起始位置的距离
	/**
	 * Set once after the first live data, enabling aniHeadImg from the header listener.
	 */
	boolean canAni = false;
	int dpadding = 0;
}
