/*
 * Shows one news channel as a pull-to-refresh list whose pages come from a URL built from the
 * channel name, the channel's category id and a page counter kept in a shared static map. A cheap
 * check, iTimeSaveHttpNetworkRequest, runs when the page becomes visible or shortly after start,
 * and iAutoRefreshSelect turns it into a full reload when the server's first content id differs
 * from the saved marker. A full reload, iHttpNetworkRequest, hands good data to a background task
 * that caches the JSON and the marker, then rebuilds the adapter, while reaching the last item
 * appends the next page to the adapter. Failed loads fall back to cached JSON or to an empty-state
 * panel. Touch events relayed by the host activity slide the activity's title bar away or back
 * with an animation.
 */
package com.melnedor.activity.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDNewsActivity;
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDNewsMattListViewAdapter;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseFragment;
import com.melnedor.activity.base.PQDBaseNewActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.ChannelInitLogical;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDBaseActivityTools;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Registers itself as the animator listener for the title-bar slides and as the refresh and
 * last-item listener of the list, so the callbacks below all share the fields of one instance.
 */
public class PQDMattFragment extends PQDBaseFragment implements
		Animator.AnimatorListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {
	/**
	 * Stays false until the first iAutoRefreshSelect call; that first call always reloads and sets
	 * it, and later calls reload only when the server's newest item differs from the saved marker.
	 */
	public Boolean firstLoadBoolean = false;
	/**
	 * Key into the channel id map, the page counter map and the preference caches for this
	 * fragment.
	 */
	private String channelName;

	/**
	 * Leaves channelName unset; onCreateView fills it from the arguments.
	 */
	public PQDMattFragment() {
	}

	/**
	 * channelName is the key into PQDConstant.newsChannelCatgoryIDList,
	 * PQDConstant.iTitleMessageHashMap and the preference caches. onCreateView takes it again
	 * from the "text" argument, which the system keeps when it rebuilds the fragment through the
	 * no-argument constructor.
	 */
	public PQDMattFragment(String channelName) {
		this.channelName = channelName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments holding "text"; without them getArguments() is null and view creation
		// throws. The value replaces whatever the constructor stored.
		channelName = getArguments().getString("text");
		View view = inflater
				.inflate(R.layout.fragment_matt_layout, null, false);
		mRefreshListView = (WalkCloudsRefreshListView) view
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		fragment_local_layout_default_process = (RelativeLayout) view
				.findViewById(R.id.fragment_local_layout_default_process);
		fragment_local_layout_default_Button = (Button) view
				.findViewById(R.id.btn_news_loading);
		dialog_process_layout_layout_ImageView = (ImageView) view
				.findViewById(R.id.activity_subscribe_webview_layout_ImageView);
		dialog_process_layout_title_TextView = (TextView) view
				.findViewById(R.id.dialog_process_layout_title_TextView);
		dialog_process_layout_desc_title_TextView = (TextView) view
				.findViewById(R.id.dialog_process_layout_desc_title_TextView);
		fragment_local_layout_network_toast_TextView = (TextView) view
				.findViewById(R.id.fragment_local_layout_network_toast_TextView);
		// These two layouts belong to the host activity, not this fragment's view; they are what
		// the touch handler slides and measures.
		activity_new_layout_all_RelativeLayout = (RelativeLayout) this
				.getActivity().findViewById(R.id.root_layout);
		activity_title_layout_RelativeLayout = (RelativeLayout) this
				.getActivity().findViewById(
						R.id.activity_title_layout_RelativeLayout);
		fragment_local_layout_ad_default_imageView = (ImageView) view
				.findViewById(R.id.fragment_local_layout_ad_default_imageView);
		application = (PQDApplication) this.getActivity()
				.getApplicationContext();
		// Example: with the channel's page entry "1" this gives base + categoryId +
		// "?page=1&pagesize=20". The page value lives in a static map, so it outlives this
		// fragment instance and is shared with every other user of that map.
		interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ PQDConstant.iTitleMessageHashMap.get(channelName)
				+ "&pagesize=20";

		// 判断用户是否是头条的情况下，进行首页请求
		try {
			// Only this one channel starts a request by itself, 1.5 s after view creation; other
			// channels wait for setUserVisibleHint. A null channelName throws here and is
			// swallowed, so no request is made.
			if (channelName.equals("\u5934\u6761")) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						iTimeSaveHttpNetworkRequest();
					}
				}, 1500);
			}
		} catch (Exception e) {
		}

		// 监听
		mRefreshListView.setOnRefreshListener(this);

		// 加载更多
		mRefreshListView.setOnLastItemVisibleListener(this);

		// Image loading is paused only while a finger drags the list and resumed when it stops; a
		// fling leaves the current pause state unchanged.
		mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 加载图片优化处理
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					PQDConstant.finalBitmap.pauseWork(true);
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					PQDConstant.finalBitmap.pauseWork(false);
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		// Tapping the empty/error panel has two outcomes: with no "startup" cache and a network
		// type other than the string "null", it clears ChannelInitLogical.mAdapetr and restarts
		// the welcome activity, finishing this one. Otherwise, if there is a network, it rebuilds
		// the URL with the current page and repeats the cached-check request. With no network the
		// tap does nothing.
		fragment_local_layout_default_process
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 这里需要判断当前是否存在了缓存
						if (CacheManager.getJsonData(getActivity(), "startup") == null
								&& !PQDBaseActivityTools
										.getCurrentNetType(getActivity())
										.equals("null")) {// 如果进行点击还是有问题则调入首页进行处理
							ChannelInitLogical.mAdapetr = null;
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									PQDWelcomeTestActivity.class);
							startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.my_alpha_action,
									R.anim.my_alpha_action);
							getActivity().finish();
						} else {
							if (!PQDBaseActivityTools.getCurrentNetType(
									getActivity()).equals("null")) {// 判断当前网络选择器
																	// 不为空，重新进行一次数据的保存操作
								// 拼装成自己需要的网址
								interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
										+ PQDConstant.newsChannelCatgoryIDList
												.get(PQDMattFragment.this.channelName)
										+ "?page="
										+ PQDConstant.iTitleMessageHashMap
												.get(PQDMattFragment.this.channelName)
										+ "&pagesize=20";
								iTimeSaveHttpNetworkRequest();// 点击再次进行提交
							}
						}
					}
				});

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Clears the support Fragment's private child manager field by reflection once the
			// fragment is detached; any failure, such as the field not existing, is ignored.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// nAdapter is null until the first successful or cached load, so a resume before that does
		// nothing.
		if (nAdapter != null) {
			nAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The wrapper forwards every touch the activity dispatches to dispathTouchEvent, which
		// always returns false, so this listener only watches gestures and never consumes them.
		myOnTouchListener = new PQDBaseNewActivity.MyOnTouchListener() {

			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				return PQDMattFragment.this.dispathTouchEvent(ev);
			}
		};

		((PQDNewsActivity) this.getActivity())
				.registerMyOnTouchListener(myOnTouchListener);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can arrive before onCreateView; the null check keeps requests from
		// starting before the list and URL exist. Every time the page becomes visible again the
		// cached check runs once more.
		if (isVisibleToUser) {// 说明页面可用了，则进行初始化数据操作

			// 保证监听启动
			if (mRefreshListView != null) {
				// 进行缓存的存储处理
				iTimeSaveHttpNetworkRequest();
			}

		}
	}

	// 带有缓存性质的数据请求
	public void iTimeSaveHttpNetworkRequest() {
		// Headers are added to the shared client before each request, here and in the other two
		// request methods.
		CommonUtils.addHttpSysHeader(getActivity(), application, finalHttp);
		finalHttp.get(interfaceString, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {

				try {
					// A body that fails to parse, or a null data object, ends in the catch and
					// nothing further happens: no reload and no refresh end.
					newsRoot = GsonEx.fromJson(t, PQDNewsRoot.class);
					// 刷新
					iAutoRefreshSelect();

				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure it starts the refresh animation and falls back to the full request,
				// whose own failure handler can show cached data.
				mRefreshListView.autoRefresh();// 下拉刷新
				iHttpNetworkRequest();
			}

		});

	}

	// 服务器刷新选择
	protected String iAutoRefreshSelect() {
		// Returns "autoRefresh" when it issued a reload and "" otherwise;
		// iTimeSaveHttpNetworkRequest ignores the value. Example: saved marker "105" and server
		// first contentid 105 gives no reload; contentid 106 gives a reload.
		if (firstLoadBoolean) {// 清空第一次的标记
			// 先取到当前保存的数组下标值可能是第一个也可能是第n个
			if (PQDPreferencesMethod.getSaveListData(getActivity(),
					channelName).equals("")) {// 如果等于空
				// String.valueOf(list) equals "null" only when the list reference is null, so this
				// branch tests for a missing list, not an empty one.
				if (!String.valueOf(newsRoot.getData().getList()).equals(
						"null")) {
					PQDPreferencesMethod.setSaveListData(
							PQDMattFragment.this.getActivity(), channelName,
							String.valueOf(newsRoot.getData().getList().get(0)
									.getContentid()));
				} else {
					// With no list the literal string "null" becomes the marker, and the later
					// comparison at the null-list branch matches it, so repeated empty replies do
					// not reload again.
					PQDPreferencesMethod.setSaveListData(
							PQDMattFragment.this.getActivity(), channelName,
							String.valueOf(newsRoot.getData().getList()));
				}
				mRefreshListView.autoRefresh();// 下拉刷新
				iHttpNetworkRequest();
				// 发出了刷新的命令
				return "autoRefresh";
			} else {// 不等于空
				if (!String.valueOf(newsRoot.getData().getList()).equals(
						"null")) {// 当前数据不为空
					if (!PQDPreferencesMethod.getSaveListData(getActivity(),
							channelName).equals(
							String.valueOf(newsRoot.getData().getList().get(0)
									.getContentid()))) {
						mRefreshListView.autoRefresh();// 下拉刷新
						iHttpNetworkRequest();
						// 发出了刷新的命令
						return "autoRefresh";
					}
				} else {// 当前数据为空是
					if (!PQDPreferencesMethod.getSaveListData(getActivity(),
							channelName).equals(
							String.valueOf(newsRoot.getData().getList()))) {
						mRefreshListView.autoRefresh();// 下拉刷新
						iHttpNetworkRequest();
						// 发出了刷新的命令
						return "autoRefresh";
					}
				}
			}
		} else {
			// The first call after creation always reloads, whatever the saved marker says.
			firstLoadBoolean = true;
			mRefreshListView.autoRefresh();// 下拉刷新
			iHttpNetworkRequest();
		}
		return "";
	}

	// 根据竖直滑动方向隐藏或显示标题栏
	@SuppressLint("NewApi")
	@TargetApi(11)
	private boolean dispathTouchEvent(MotionEvent event) {
		// 只有主Fragment的时候其他可用操作应该为0，所以应该判断是否为0
		if (PQDConstant.PQDChannelCount != 0) {
			return false;
		}

		// While a slide is running every event is ignored; onAnimationEnd clears the flag.
		if (mIsAnim) {
			return false;
		}

		int action = event.getAction();
		float currentX = event.getX();
		float currentY = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = currentY;
			lastX = currentX;
			break;
		case MotionEvent.ACTION_MOVE:
			// Deltas are measured against the previous event, not the gesture start, because
			// lastX/lastY are updated on every move.
			float dY = Math.abs(currentY - lastY);
			float dX = Math.abs(currentX - lastX);
			// scrollUp is true when the finger moves down the screen (y grows). Example: y 100 to
			// 90 with x unchanged gives dY 10, dX 0, scrollUp false; with the title shown, isUp
			// becomes true and the title hides.
			boolean scrollUp = true;
			if (currentY > lastY) {
				scrollUp = true;
			} else {
				scrollUp = false;
			}
			lastY = currentY;
			lastX = currentX;
			// A move counts only when it is mostly vertical: more than 8 px in y and under 8 px in
			// x within one event.
			isUp = (dX < 8 && dY > 8);

			if (isUp && !TitleHide && !scrollUp) {
				isUp = true;
			} else {
				isUp = false;
			}
			isDown = (dX < 8 && dY > 8);
			if (isDown && TitleHide && scrollUp) {
				isDown = true;
			} else {
				isDown = false;
			}

			// Hiding slides the activity root up by the title height and calls setMarginTop at
			// once; showing slides it back and calls setMarginTop only in onAnimationEnd.
			if (isUp) {
				ObjectAnimator animator = ObjectAnimator
						.ofFloat(
								activity_new_layout_all_RelativeLayout,
								"translationY",
								new float[] {
										0f,
										-activity_title_layout_RelativeLayout
												.getHeight() });
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(200);
				animator.start();
				// The listener is added after start(), so onAnimationStart is not called, but
				// onAnimationEnd still is.
				animator.addListener(this);
				setMarginTop(activity_new_layout_all_RelativeLayout,
						mRefreshListView);
			} else if (isDown) {
				ObjectAnimator animator = ObjectAnimator
						.ofFloat(
								activity_new_layout_all_RelativeLayout,
								"translationY",
								new float[] {
										-activity_title_layout_RelativeLayout
												.getHeight(), 0f });
				animator.setDuration(200);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.start();
				animator.addListener(this);
			} else {
				break;
			}
			// TitleHide and mIsAnim change only when an animation was started; a move that
			// triggers neither slide leaves them untouched.
			TitleHide = !TitleHide;
			mIsAnim = true;
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * 首次调度HTTP网络请求
	 */
	public void iHttpNetworkRequest() {
		// 增加头部支持
		CommonUtils.addHttpSysHeader(getActivity(), application, finalHttp);
		finalHttp.get(interfaceString, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {// 目前接口直接进行返回
				// The activity's static loading button is hidden as soon as any reply arrives,
				// before parsing.
				PQDNewsActivity.btn_loading.setVisibility(View.GONE);
				try {
					// A visible network toast means an earlier request failed; it is hidden and
					// the adapter footer is put back to its loading text.
					if (fragment_local_layout_network_toast_TextView
							.getVisibility() == View.VISIBLE) {
						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);
						if (nAdapter != null) {
							nAdapter.getListview_process_loading_layout_LinearLayout()
									.setVisibility(View.VISIBLE);
							nAdapter.getlistview_process_loading_layout_TextView()
									.setText("\u6b63\u5728\u52a0\u8f7d");
							nAdapter.notifyDataSetChanged();
						}
					}
					jsonString = t;
					newsRoot = GsonEx.fromJson(t, PQDNewsRoot.class);

					// The body just received decides; it is kept in jsonString for the
					// background task, which caches it.
					if (!String.valueOf(newsRoot.getData().getList()).equals(
							"null")) {
						// A non-null list, even an empty one, goes to the background task; only a
						// null list takes the empty-state branch below.
						new PQDAsyncTaskBaseAbstract().execute();
					} else {// 前台处理
						// The empty-state panel gets a fixed image, title and description and the
						// header font, and the ad image is hidden.
						mRefreshListView.onRefreshComplete();
						fragment_local_layout_default_process
								.setVisibility(View.VISIBLE);
						dialog_process_layout_layout_ImageView
								.setBackgroundResource(R.drawable.reading_user);
						dialog_process_layout_title_TextView
								.setText("\u6682\u65e0\u5185\u5bb9");
						dialog_process_layout_desc_title_TextView
								.setText("\u5148\u53bb\u901b\u901b\u522b\u7684\u5427...");
						dialog_process_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						fragment_local_layout_ad_default_imageView
								.setVisibility(View.GONE);
						dialog_process_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);
					}

				} catch (Exception e) {
					// Any parse or UI error gives the same empty-state panel as a null list.
					PQDNewsActivity.btn_loading.setVisibility(View.GONE);
					mRefreshListView.onRefreshComplete();
					fragment_local_layout_default_process
							.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView
							.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView
							.setText("\u6682\u65e0\u5185\u5bb9");
					dialog_process_layout_desc_title_TextView
							.setText("\u5148\u53bb\u901b\u901b\u522b\u7684\u5427...");
					dialog_process_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_ad_default_imageView
							.setVisibility(View.GONE);
					dialog_process_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);
				}
				// The list is made visible on every success path, undoing the GONE set by the
				// no-cache, no-network failure branch.
				mRefreshListView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Three outcomes depend on the JSON cached for this channel and on the network
				// environment that the refresh and last-item handlers last recorded, not on a
				// fresh network check: cache and no network, no cache and no network, or anything
				// else.
				fragment_local_layout_ad_default_imageView
						.setVisibility(View.GONE);
				PQDNewsActivity.btn_loading.setVisibility(View.GONE);
				// 判断当前是否存在缓存
				if (!PQDPreferencesMethod.getNetWorkUserData(getActivity(),
						channelName).equals("")
						&& application.getNetworkEnvironment().equals("null")) {// 存在缓存
					// With cached JSON and no network, the toast is shown and the list is rebuilt
					// from the cache.
					fragment_local_layout_network_toast_TextView
							.setVisibility(View.VISIBLE);
					fragment_local_layout_network_toast_TextView
							.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_default_process
							.setVisibility(View.GONE);
					String noNetWorkTitleVersionString = PQDPreferencesMethod
							.getNetWorkUserData(getActivity(), channelName);
					newsRoot = GsonEx.fromJson(noNetWorkTitleVersionString,
							PQDNewsRoot.class);
					new PQDAsyncTaskSpecific();
					// A new adapter is built from the cached root, replacing any pages already
					// appended.
					nAdapter = new PQDNewsMattListViewAdapter(getActivity(),
							newsRoot);
					mRefreshListView.setAdapter(nAdapter);
					nAdapter.notifyDataSetChanged();
					mRefreshListView.onRefreshComplete();
				} else {
					if (PQDPreferencesMethod.getNetWorkUserData(getActivity(),
							channelName).equals("")
							&& application.getNetworkEnvironment().equals(
									"null")) {// 未进行过缓存，并且没网
						// With no cache and no network the list is hidden and the panel keeps
						// whatever image and texts it already shows.
						mRefreshListView.setVisibility(View.GONE);
						fragment_local_layout_default_process
								.setVisibility(View.VISIBLE);
						dialog_process_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						dialog_process_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						mRefreshListView.onRefreshComplete();
					} else {
						// With a recorded network but a failed request, the empty-state panel is
						// shown over the list.
						fragment_local_layout_default_process
								.setVisibility(View.VISIBLE);
						dialog_process_layout_layout_ImageView
								.setBackgroundResource(R.drawable.reading_user);
						dialog_process_layout_title_TextView
								.setText("\u6682\u65e0\u5185\u5bb9");
						dialog_process_layout_desc_title_TextView
								.setText("\u5148\u53bb\u901b\u901b\u522b\u7684\u5427...");
						dialog_process_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						dialog_process_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						mRefreshListView.onRefreshComplete();
					}
				}
			}
		});
	}

	/**
	 * 列表视图加载调度 (上拉加载下一页)
	 */
	public void iNextPageHttpNetworkRequest() {
		// 增加头部支持
		CommonUtils.addHttpSysHeader(getActivity(), application, finalHttp);
		// Uses interfaceString as already advanced by onLastItemVisible, so it fetches the next
		// page number.
		finalHttp.get(interfaceString, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					if (fragment_local_layout_network_toast_TextView
							.getVisibility() == View.VISIBLE) {
						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);
					}
					// This local root shadows the field; the field and the cache are not updated
					// by next-page loads.
					PQDNewsRoot newsRoot = GsonEx.fromJson(t,
							PQDNewsRoot.class);
					// An empty page hides the footer and shows the no-more text; a null list
					// throws and reaches the catch, which shows the same state.
					if (newsRoot.getData().getList().size() == 0) {// 上拉加载判断
						nAdapter.getListview_process_loading_layout_LinearLayout()
								.setVisibility(View.GONE);
						nAdapter.getlistview_process_loading_layout_TextView()
								.setText(R.string.list_no_more_tip);
						nAdapter.notifyDataSetChanged();
					} else {
						nAdapter.getListview_process_loading_layout_LinearLayout()
								.setVisibility(View.VISIBLE);
						nAdapter.getlistview_process_loading_layout_TextView()
								.setText("\u6b63\u5728\u52a0\u8f7d");
						// New items are appended to the adapter's own list in arrival order,
						// without removing duplicates.
						nAdapter.getPQDNewsRoot().getData().getList()
								.addAll(newsRoot.getData().getList());
						nAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					nAdapter.getListview_process_loading_layout_LinearLayout()
							.setVisibility(View.GONE);
					nAdapter.getlistview_process_loading_layout_TextView()
							.setText(R.string.list_no_more_tip);
					nAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure the network toast is shown and the footer text changes to a network
				// message; the page counter keeps the value onLastItemVisible set.
				if (fragment_local_layout_network_toast_TextView
						.getVisibility() == View.GONE) {
					fragment_local_layout_network_toast_TextView
							.setVisibility(View.VISIBLE);
					fragment_local_layout_network_toast_TextView
							.setTypeface(PQDConstant.hFontFace);
				}
				mRefreshListView.onRefreshComplete();
				nAdapter.getListview_process_loading_layout_LinearLayout()
						.setVisibility(View.GONE);
				nAdapter.getlistview_process_loading_layout_TextView().setText(
						"\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
				nAdapter.notifyDataSetChanged();
			}

		});
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// isDown still holds the value from the show gesture, because moves are ignored while
		// mIsAnim is set, so only the show slide adjusts the margin here.
		if (isDown) {
			setMarginTop(activity_new_layout_all_RelativeLayout,
					mRefreshListView);
		}
		mIsAnim = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	/**
	 * Records the net type as "1" for wifi, "2" to "4" for 2g to 4g, or "null"; the failure
	 * handler in iHttpNetworkRequest reads this value.
	 */
	@Override
	public void onLastItemVisible() {
		// 记录当前网络环境
		if (PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("wifi")) {
			application.setNetworkEnvironment("1");
		} else if (PQDBaseActivityTools.getCurrentNetType(getActivity())
				.equals("2g")) {
			application.setNetworkEnvironment("2");
		} else if (PQDBaseActivityTools.getCurrentNetType(getActivity())
				.equals("3g")) {
			application.setNetworkEnvironment("3");
		} else if (PQDBaseActivityTools.getCurrentNetType(getActivity())
				.equals("4g")) {
			application.setNetworkEnvironment("4");
		} else {
			application.setNetworkEnvironment("null");
		}

		// 累加上拉的Count数量
		PQDConstant.iTitleMessageHashMap.put(channelName, String
				.valueOf(Integer.valueOf(
						PQDConstant.iTitleMessageHashMap.get(channelName))
						.intValue() + 1));
		// 拼装成自己需要的网址
		interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ PQDConstant.iTitleMessageHashMap.get(channelName)
				+ "&pagesize=20";
		// 数字网络请求(上拉)
		iNextPageHttpNetworkRequest();
	}

	/**
	 * Resets the shared count map and the page to "1", records the net type, rebuilds the URL and
	 * starts a full reload that replaces the list.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 清空一下COUNT数组
		PQDConstant.COUNT_NUM_NEWS = new HashMap<>();
		// 记录当前网络环境
		if (PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("wifi")) {
			application.setNetworkEnvironment("1");
		} else if (PQDBaseActivityTools.getCurrentNetType(getActivity())
				.equals("2g")) {
			application.setNetworkEnvironment("2");
		} else if (PQDBaseActivityTools.getCurrentNetType(getActivity())
				.equals("3g")) {
			application.setNetworkEnvironment("3");
		} else if (PQDBaseActivityTools.getCurrentNetType(getActivity())
				.equals("4g")) {
			application.setNetworkEnvironment("4");
		} else {
			application.setNetworkEnvironment("null");
		}
		// 下拉点击设置加载
		PQDConstant.iTitleMessageHashMap.put(channelName,
				String.valueOf("1"));
		// 拼装成自己需要的网址
		interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ PQDConstant.iTitleMessageHashMap.get(channelName)
				+ "&pagesize=20";
		// 点击首页,数据请求
		iHttpNetworkRequest();
	}

	/**
	 * Loading more is driven by onLastItemVisible instead, so the pull-up gesture does nothing.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	/**
	 * 后台缓存数据，完成后刷新列表
	 */
	class PQDAsyncTaskBaseAbstract extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// 首页标题缓存
			PQDPreferencesMethod.setNetWorkUserData(getActivity(),
					channelName, jsonString);
			// Reparses the body saved in jsonString into the shared newsRoot field, which
			// onPostExecute then uses for the adapter and the ad.
			newsRoot = GsonEx.fromJson(jsonString, PQDNewsRoot.class);
			// 缓存对象
			if (!String.valueOf(newsRoot.getData().getList()).equals("null")
					&& !newsRoot.getData().getList().isEmpty()) {
				PQDPreferencesMethod.setSaveListData(getActivity(), channelName,
						String.valueOf(newsRoot.getData().getList().get(0)
								.getContentid()));
			} else {
				PQDPreferencesMethod
						.setSaveListData(getActivity(), channelName,
								String.valueOf(newsRoot.getData().getList()));
			}

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// The refresh indicator stops at once; the list is filled 500 ms later.
			mRefreshListView.onRefreshComplete();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					fragment_local_layout_network_toast_TextView
							.setVisibility(View.GONE);
					fragment_local_layout_default_Button
							.setVisibility(View.GONE);
					// A missing advertisement or image throws and is swallowed, leaving the ad
					// image in its earlier state.
					try {
						if (!String.valueOf(
								newsRoot.getData().getAdvertisement()
										.getBehind()).equals("null")) {// 显示广告位
							fragment_local_layout_ad_default_imageView.setVisibility(View.VISIBLE);
							PQDConstant.finalBitmap.display(
									fragment_local_layout_ad_default_imageView,
									newsRoot.getData().getAdvertisement()
											.getBehind().getImage());
						}
					} catch (Exception e) {
					}
					// 准备填充
					nAdapter = new PQDNewsMattListViewAdapter(getActivity(),
							newsRoot);
					// A new adapter replaces the old one, so pages appended by earlier next-page
					// loads are dropped and the list starts again from this reply.
					mRefreshListView.setAdapter(nAdapter);
				}
			}, 500);
		}

	}

}
