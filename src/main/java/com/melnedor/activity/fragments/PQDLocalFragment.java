/*
 * Shows one news channel as a pull-to-refresh list. It fetches JSON pages from a category URL
 * built from the channel name and a per-channel page counter kept in
 * PQDConstant.iTitleMessageHashMap. doRequest loads a page and hands the body to a background
 * task, which stores the raw JSON and a key per content part in preferences, then binds a fresh
 * adapter half a second later. Becoming visible triggers iTimeSaveHttpNetworkRequest, whose result
 * iAutoRefreshSelect compares with those stored keys to decide whether to reload. Reaching the
 * last item advances the page counter and appends the next page after dropping repeated items.
 * When the network is reported as "null", cached JSON for the channel is shown instead.
 */
package com.melnedor.activity.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDNewsActivity;
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDNewsListViewAdapter;
import com.melnedor.activity.analytic.PQDImageUnit;
import com.melnedor.activity.analytic.PQDNewsInfo;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.analytic.PQDNewsSliders;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseFragment;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.ChannelInitLogical;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.PQDBaseActivityTools;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.nineoldandroids.animation.Animator;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
@TargetApi(11)
public class PQDLocalFragment extends PQDBaseFragment implements
		Animator.AnimatorListener,PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
	/**
	 * Starts false, and iAutoRefreshSelect sets it after its first unconditional reload. While it
	 * is false, iAutoRefreshSelect reloads without comparing any stored keys.
	 */
	public Boolean firstLoadBoolean = false;
	public PQDLocalFragment() {}

	/**
	 * Sets channelName directly, but onCreateView overwrites it from the "text" argument, so the
	 * argument bundle is still required.
	 */
	public PQDLocalFragment(String text) {
		this.channelName = text;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces any name given to the text constructor. getArguments() must not be null here,
		// or onCreateView throws before any view exists.
		channelName = getArguments().getString("text");
		View view = inflater.inflate(R.layout.fragment_local_layout, null);
		initView(view);
		// Kept for the header setup before each request and for the network environment code that
		// the failure paths read back.
		application = (PQDApplication) getActivity().getApplicationContext();
		/**
		 * 添加监听
		 */
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		// This fragment receives both the pull-down callback and the last-item callback. The mode
		// only allows pulling down, so onPullUpToRefresh is never needed and stays empty.
		mRefreshListView.setOnRefreshListener(this);
		mRefreshListView.setOnLastItemVisibleListener(this);// 设置监听
		mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				Log.v("localFragment", "scrollState:"+scrollState);
				// Pauses the shared bitmap loader while a finger drags the list and resumes it
				// once the list is idle. The fling state changes nothing, so a pause set during
				// the drag lasts until the list stops.
				if(scrollState==SCROLL_STATE_TOUCH_SCROLL){
					PQDConstant.finalBitmap.pauseWork(true);
				}else if(scrollState==SCROLL_STATE_IDLE){
					PQDConstant.finalBitmap.pauseWork(false);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			
			}
		});
		Log.v("SHANG-T", "1");
		/**
		 * 获取数据接口
		 */
		if (channelName != null
				&& PQDConstant.newsChannelCatgoryIDList.get(channelName) != null
				&& PQDConstant.iTitleMessageHashMap.get(channelName) != null) {
			// Needs both the category id and the page counter for this channel. For example, id 5
			// and counter "1" give PQDNewsCatgoryInterface + "5?page=1&pagesize=20". If either is
			// missing, the fixed page-1 URL below is used.
			interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
					+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
					+ "?page="
					+ PQDConstant.iTitleMessageHashMap.get(channelName)
					+ "&pagesize=20";
		} else {
			interfaceString = "http://news.example/api/content/category/1?page=1&pagesize=20";
		}
		try {
			// Only the channel named "头条" loads at creation; other channels wait for
			// setUserVisibleHint. A null channelName throws here, and the empty catch then skips
			// the request.
			if (channelName.equals("头条")) {
				doRequest();
			}
		} catch (Exception e) {
		}
		// 初始化数据
		fragment_local_layout_default_process
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tap on the placeholder. With no cached "startup" JSON and a network
						// present, it clears ChannelInitLogical.mAdapetr, opens
						// PQDWelcomeTestActivity and finishes the host activity. With cached
						// startup data and a network, it rebuilds the URL and reloads. With no
						// network, the tap does nothing.
						if (CacheManager
								.getJsonData(getActivity(), "startup") == null
								&& !PQDBaseActivityTools.getCurrentNetType(
										getActivity()).equals("null")) {
							ChannelInitLogical.mAdapetr=null;
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									PQDWelcomeTestActivity.class);
							startActivity(intent);
							getActivity()
									.overridePendingTransition(
											R.anim.my_alpha_action,
											R.anim.my_alpha_action);
							getActivity().finish();
						} else {
							if (!PQDBaseActivityTools.getCurrentNetType(
									getActivity()).equals("null")) {
								Log.v("SHANG-T", "2");
								/**
								 * 获取数据接口
								 */
								if (channelName != null
										&& PQDConstant.newsChannelCatgoryIDList
												.get(channelName) != null
										&& PQDConstant.iTitleMessageHashMap
												.get(channelName) != null) {
									// Rebuilt here because onLastItemVisible may have advanced
									// this channel's page counter since onCreateView.
									interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
											+ PQDConstant.newsChannelCatgoryIDList
													.get(channelName)
											+ "?page="
											+ PQDConstant.iTitleMessageHashMap
													.get(channelName)
											+ "&pagesize=20";
								} else {
									interfaceString = "http://news.example/api/content/category/1?page=1&pagesize=20";
								}
								// Shows the refresh state while doRequest runs. onRefreshComplete
								// in the callbacks or in the task clears it later.
								mRefreshListView.autoRefresh();
								doRequest();
							}
						}
					}
				});
		return view;
	}

	/**
	 * The root and title layouts are looked up in the host activity, not in this fragment's view,
	 * so this must run while the fragment is attached.
	 */
	private void initView(View view) {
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
		activity_new_layout_all_RelativeLayout = (RelativeLayout) getActivity()
				.findViewById(R.id.root_layout);
		activity_title_layout_RelativeLayout = (RelativeLayout) getActivity()
				.findViewById(R.id.activity_title_layout_RelativeLayout);
		fragment_local_layout_ad_default_imageView=(ImageView) view.findViewById(R.id.fragment_local_layout_ad_default_imageView);
	}
	/**
	 * Redraws the rows from whatever data the adapter holds now, which a background task may have
	 * changed while the fragment was paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.v("LOCALFRAGMENT", "onResume");
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Uses reflection to set the private mChildFragmentManager field of android.app.Fragment to
	 * null after detaching. Any failure, such as the field not existing, is ignored.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (Exception e) {
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if("头条".equals(channelName)){
			
		}
		// Each time the page becomes visible, a probe request decides whether to reload. Before
		// onCreateView the list is null, so nothing is sent.
		if (isVisibleToUser&&mRefreshListView!=null) {
			iTimeSaveHttpNetworkRequest();
		}
	}

	/**
	 * 首次加载调用接口，下拉刷新调用接口
	 */
	public void doRequest() {
		// Fetches interfaceString. On success, the body passes through the jsonString field to
		// PQDAsyncTaskBaseAbstract, which parses it and builds the adapter.
		Log.v("SHANG-T", "interfaceString:" + interfaceString);
		// Headers are added to the shared finalHttp before every request, not once per fragment.
		CommonUtils.addHttpSysHeader(getActivity(), application, finalHttp);
		finalHttp.get(interfaceString, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.v("SHANG-T", "T:" + t);
				// Relies on the static button in PQDNewsActivity already being set by that
				// activity.
				PQDNewsActivity.btn_loading.setVisibility(View.GONE);
				try {
					// If the offline toast is still showing from a cached load, it is hidden and
					// the adapter footer is reset to "正在加载", so paging looks live again.
					if (fragment_local_layout_network_toast_TextView
							.getVisibility() == View.VISIBLE) {
						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);
						if (mAdapter != null) {
							if (mAdapter
									.getListview_process_loading_layout_LinearLayout() != null) {
								mAdapter.getListview_process_loading_layout_LinearLayout()
										.setVisibility(View.VISIBLE);
							}
							if (mAdapter
									.getlistview_process_loading_layout_TextView() != null) {
								mAdapter.getlistview_process_loading_layout_TextView()
										.setText("正在加载");
							}
							mAdapter.notifyDataSetChanged();
						}

					}
					// Must be assigned before execute, because doInBackground reads this field on
					// another thread.
					jsonString = t;
					// 封装数据
					new PQDAsyncTaskBaseAbstract().execute();
				} catch (Exception e) {
					// Any error in this path shows the "暂无内容" placeholder with its icon and hides
					// the advertisement image.
					e.printStackTrace();
					PQDNewsActivity.btn_loading.setVisibility(View.GONE);
					mRefreshListView.onRefreshComplete();
					fragment_local_layout_default_process
							.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView
							.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
					dialog_process_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);
				}
				// Runs in both the success and error paths, undoing the GONE that the no-cache
				// failure branch sets on the list.
				mRefreshListView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.v("SHANG-T", "ERROR:" + strMsg);
				try {
					fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
					PQDNewsActivity.btn_loading.setVisibility(View.GONE);
					// Three cases. With cached JSON for the channel and environment "null", it
					// shows the cache under the offline toast. With no cache and environment
					// "null", it shows the placeholder with its existing texts. Any other
					// environment shows the "暂无内容" placeholder.
					if (!PQDPreferencesMethod.getNetWorkUserData(
							getActivity(), channelName).equals("")
							&& application.getNetworkEnvironment().equals(
									"null")) {
						fragment_local_layout_network_toast_TextView
								.setVisibility(View.VISIBLE);
						fragment_local_layout_network_toast_TextView
								.setTypeface(PQDConstant.hFontFace);
						fragment_local_layout_default_process
								.setVisibility(View.GONE);
						String jsonString = PQDPreferencesMethod
								.getNetWorkUserData(getActivity(), channelName);
						// Replaces newsRoot with the cached copy and binds a new adapter at once,
						// with no background task.
						newsRoot = GsonEx.fromJson(jsonString, PQDNewsRoot.class);
						@SuppressWarnings("unused")
						PQDAsyncTaskSpecific mPQDAsyncTaskSpecific = new PQDAsyncTaskSpecific();
						mAdapter = new PQDNewsListViewAdapter(getActivity(),
								newsRoot);
						mRefreshListView.setAdapter(mAdapter);
						mRefreshListView.onRefreshComplete();
					} else if ((PQDPreferencesMethod.getNetWorkUserData(
							getActivity(), channelName).equals(""))
							&& application.getNetworkEnvironment().equals(
									"null")) {
						fragment_local_layout_default_process
								.setVisibility(View.VISIBLE);
						mRefreshListView.setVisibility(View.GONE);
						dialog_process_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						dialog_process_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						mRefreshListView.onRefreshComplete();
					} else {
						fragment_local_layout_default_process
								.setVisibility(View.VISIBLE);
						dialog_process_layout_layout_ImageView
								.setBackgroundResource(R.drawable.reading_user);
						dialog_process_layout_title_TextView.setText("暂无内容");
						dialog_process_layout_desc_title_TextView
								.setText("先去逛逛别的吧...");
						dialog_process_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						dialog_process_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);
						mRefreshListView.onRefreshComplete();
					}
				} catch (Exception e) {
					// An exception in any branch above, such as a null cache string, ends on the
					// same "暂无内容" placeholder.
					fragment_local_layout_default_process
							.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView
							.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					mRefreshListView.onRefreshComplete();
				}
			}
		});

	}
	
	/**
	 * 数据绑定类
	 */
	class PQDAsyncTaskBaseAbstract extends AsyncTask<Void, Void, String> {
		/**
		 * Runs off the UI thread. It saves the raw JSON for the channel, then parses it into
		 * newsRoot, then records one key each for sliders, section, advertisement and list.
		 * iAutoRefreshSelect compares against these keys later.
		 */
		@Override
		protected String doInBackground(Void... params) {
			PQDPreferencesMethod.setNetWorkUserData(getActivity(), channelName,
					jsonString);
			try {
				newsRoot = GsonEx.fromJson(jsonString, PQDNewsRoot.class);
				// String.valueOf turns a missing part into "null", so an absent part is stored as
				// that literal and a present part stores its first id. For example, sliders whose
				// first contentid is 42 store "42". An empty list throws at get(0).
				if (!"null".equals(String.valueOf(newsRoot.getData().getSliders()))) {
					PQDPreferencesMethod.setSaveSlidersData(getActivity(),
							channelName,
							String.valueOf(newsRoot.getData().getSliders().get(0).getContentid()));
				} else {
					PQDPreferencesMethod.setSaveSlidersData(getActivity(),
							channelName, String.valueOf(newsRoot.getData().getSliders()));
				}
				if (!"null".equals(String.valueOf(newsRoot.getData().getSection()))) {
					PQDPreferencesMethod.setSaveSectionData(getActivity(),
							channelName,
							String.valueOf(newsRoot.getData().getSection().getSectionid()));
				} else {
					PQDPreferencesMethod.setSaveSectionData(getActivity(),
							channelName, String.valueOf(newsRoot.getData().getSection()));
				}
				if (!"null".equals(String.valueOf(newsRoot.getData()
						.getAdvertisement()))) {
					PQDPreferencesMethod.setSaveAdvertisementData(
							getActivity(),
							channelName,
							String.valueOf(newsRoot.getData().getAdvertisement()
									.getImage().getList().get(0).getImage()));
				} else {
					PQDPreferencesMethod.setSaveAdvertisementData(
							getActivity(),
							channelName,
							String.valueOf(newsRoot.getData()
									.getAdvertisement()));
				}
				if (!"null".equals(String.valueOf(newsRoot.getData().getList()))) {
					PQDPreferencesMethod.setSaveListData(getActivity(),
							channelName,
							String.valueOf(newsRoot.getData().getList().get(0).getContentid()));
				} else {
					PQDPreferencesMethod.setSaveListData(getActivity(),
							channelName, String.valueOf(newsRoot.getData().getList()));
				}
			} catch (Exception e) {
				// A parse or lookup failure skips the remaining keys. The adapter below is still
				// built, from the previous newsRoot if parsing failed.
				com.umeng.socialize.utils.Log.e("PQDLocalFragment",
						e.getStackTrace().toString());
			}
			// Created in the background and attached only in onPostExecute.
			mAdapter = new PQDNewsListViewAdapter(getActivity(), newsRoot);
			return "";
		}

		@Override
		protected void onPostExecute(final String result) {
			// Binding waits 500 ms on a Handler for the UI thread, since onPostExecute runs there.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
					fragment_local_layout_default_Button.setVisibility(View.GONE);
					try {
						// The behind-ad image is shown only when String.valueOf of getBehind() is
						// not "null", and then its image is read. Any exception there is swallowed,
						// so the adapter is still bound.
						if (!String.valueOf(newsRoot.getData()
								.getAdvertisement().getBehind()).equals("null")) {
							fragment_local_layout_ad_default_imageView.setVisibility(View.VISIBLE);
							PQDConstant.finalBitmap
									.display(fragment_local_layout_ad_default_imageView,
											newsRoot.getData().getAdvertisement()
											.getBehind().getImage());
						}
					} catch (Exception e) {
					}
					// The new adapter replaces the old one, so pages appended earlier are dropped
					// from the list.
					mRefreshListView.setAdapter(mAdapter);
					mRefreshListView.onRefreshComplete();
				}
			}, 500);
		}
	}

	@Override
	public void onPause() {
		super.onResume();
		Log.v("LOCALFRAGMENT", "onPause");
	}

	@Override
	public void onStop() {
		Log.v("LOCALFRAGMENT", "onStop");
		super.onResume();
	}
	/**
	 * 加载下一页
	 */
	public void iNextPageHttpNetworkRequest() {
		// Requests the URL that onLastItemVisible just set and appends the items to the adapter's
		// own newsRoot list. mAdapter must already exist, because every path below uses it.
		CommonUtils
				.addHttpSysHeader(this.getActivity(), application, finalHttp);
		finalHttp.get(interfaceString, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				LogEx.L("加载下一页");
				try {
					if (fragment_local_layout_network_toast_TextView
							.getVisibility() == View.VISIBLE) {
						fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
					}
					PQDNewsRoot mRoot = GsonEx.fromJson(t, PQDNewsRoot.class);
					// An empty page, or any exception such as a missing list, switches the footer
					// to the no-more tip.
					if (mRoot.getData().getList().size() == 0) {
						mAdapter.getListview_process_loading_layout_LinearLayout()
								.setVisibility(View.GONE);
						mAdapter.getlistview_process_loading_layout_TextView()
								.setText(R.string.list_no_more_tip);
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter.getListview_process_loading_layout_LinearLayout()
								.setVisibility(View.VISIBLE);
						mAdapter.getlistview_process_loading_layout_TextView()
								.setText("正在加载");
						// Repeated items are removed from the new page before it is appended, so
						// overlap between two pages is not shown twice.
						deleteSameItem(mAdapter.getPQDNewsRoot().getData()
								.getList(), mRoot.getData().getList());
						mAdapter.getPQDNewsRoot().getData().getList()
								.addAll(mRoot.getData().getList());
						mAdapter.notifyDataSetChanged();
					}
					mRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					mAdapter.getListview_process_loading_layout_LinearLayout()
							.setVisibility(View.GONE);
					mAdapter.getlistview_process_loading_layout_TextView()
							.setText(R.string.list_no_more_tip);
					mAdapter.notifyDataSetChanged();
					mRefreshListView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failure shows the offline toast and puts "请检查您的网络" in the footer, leaving the
				// items already loaded in place.
				if (fragment_local_layout_network_toast_TextView
						.getVisibility() == View.GONE) {
					fragment_local_layout_network_toast_TextView
							.setVisibility(View.VISIBLE);
					fragment_local_layout_network_toast_TextView
							.setTypeface(PQDConstant.hFontFace);
				}
				mRefreshListView.onRefreshComplete();
				mAdapter.getListview_process_loading_layout_LinearLayout()
						.setVisibility(View.GONE);
				mAdapter.getlistview_process_loading_layout_TextView().setText(
						"请检查您的网络");
				mAdapter.notifyDataSetChanged();
			}
		});
	}
	/**
	 * 删除相同的选项
	 * 
	 * @param list
	 * @param mRoot
	 */
	private void deleteSameItem(ArrayList<PQDNewsInfo> list,
			ArrayList<PQDNewsInfo> mRoot) {
		// Walks back from the last existing item over at most nine items (i > size - 10). For each
		// one it removes the first new item with the same contentid, and it returns at the first
		// existing item with no match. Example: existing ids ending 8, 9, 10 and new ids 10, 9,
		// 11. Item 10 removes new 10, item 9 removes new 9, item 8 finds nothing and returns,
		// leaving 11.
		for (int i = list.size() - 1; i > list.size() - 10 && i >= 0; i--) {
			LogEx.L("deleteSameItem");
			boolean isHave = false;
			for (int j = 0; j < mRoot.size(); j++) {
				if (list.get(i).getContentid() == mRoot.get(j).getContentid()) {
					mRoot.remove(j);
					LogEx.L("删除了一条");
					isHave = true;
					break;
				}
			}
			if (!isHave) {
				return;
			}
		}
	}
	/**
	 * 请求数据并判断是否需要刷新
	 */
	public void iTimeSaveHttpNetworkRequest() {
		// Probe request: the current page is parsed into newsRoot, and iAutoRefreshSelect decides
		// whether to reload. Parse errors are ignored, and a failed request falls back to a full
		// reload.
		CommonUtils.addHttpSysHeader(this.getActivity(), application, finalHttp);
		finalHttp.get(interfaceString, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.v("SHANG-T", "T:" + t);
				try {
					newsRoot = GsonEx.fromJson(t, PQDNewsRoot.class);
					iAutoRefreshSelect();
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				mRefreshListView.autoRefresh();
				doRequest();
			}
		});
	}
	/**
	 * 判断是否需要刷新
	 */
	protected String iAutoRefreshSelect() {
		// Returns "autoRefresh" when a stored key is unset or differs from the probe data, and it
		// reloads in that case. With no network, or while firstLoadBoolean is false, it reloads
		// anyway, sets the flag and returns "".
		if (!("null".equals(PQDBaseActivityTools.getCurrentNetType(getActivity())))) {
			if(firstLoadBoolean){
				// Checks run in the order sliders, section, advertisement, list. The first key
				// that is unset or different reloads and returns, so later keys are not checked.
				// An unset key is first filled from the probe data. For example, stored "42"
				// against a probe slider id of 43 reloads.
				if("".equals(PQDPreferencesMethod.getSaveSlidersData(getActivity(), channelName))){
					if (!String.valueOf(newsRoot.getData().getSliders()).equals("null")) {
						PQDPreferencesMethod.setSaveSlidersData(getActivity(),
								channelName,
								String.valueOf(newsRoot.getData().getSliders().get(0).getContentid()));
					} else {
						PQDPreferencesMethod.setSaveSlidersData(getActivity(),
								channelName, String.valueOf(newsRoot.getData().getSliders()));
					}
					mRefreshListView.autoRefresh();
					doRequest();
					return "autoRefresh";
				}else{
					if (!String.valueOf(newsRoot.getData().getSliders()).equals("null")) {
						if (!PQDPreferencesMethod.getSaveSlidersData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getSliders().get(0).getContentid()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					} else {
						if (!PQDPreferencesMethod.getSaveSlidersData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getSliders()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					}
				}
				// Same rule for the section, using getSectionid when a section is present and the
				// literal "null" when it is not.
				if(PQDPreferencesMethod.getSaveSectionData(getActivity(), channelName).equals("")){
					if (!String.valueOf(newsRoot.getData().getSection()).equals("null")) {
						PQDPreferencesMethod.setSaveSectionData(getActivity(),channelName,String.valueOf(newsRoot.getData().getSection().getSectionid()));
					} else {
						PQDPreferencesMethod.setSaveSectionData(getActivity(),channelName, String.valueOf(newsRoot.getData().getSection()));
					}
					mRefreshListView.autoRefresh();
					doRequest();
					return "autoRefresh";
				}else{
					if (!String.valueOf(newsRoot.getData().getSection()).equals("null")) {
						if (!PQDPreferencesMethod.getSaveSectionData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getSection().getSectionid()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					} else {
						if (!PQDPreferencesMethod.getSaveSectionData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getSection()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					}
				}
				// Same rule for the advertisement, keyed by the image of the first entry in its
				// image list. An empty image list throws, and the probe's catch swallows it.
				if(PQDPreferencesMethod.getSaveAdvertisementData(getActivity(), channelName).equals("")){
					if (!String.valueOf(newsRoot.getData().getAdvertisement()).equals("null")) {
						PQDPreferencesMethod.setSaveAdvertisementData(getActivity(),channelName,String.valueOf(newsRoot.getData().getAdvertisement().getImage().getList().get(0).getImage()));
					} else {
						PQDPreferencesMethod.setSaveAdvertisementData(getActivity(),channelName, String.valueOf(newsRoot.getData().getAdvertisement()));
					}
					mRefreshListView.autoRefresh();
					doRequest();
					return "autoRefresh";
				}else{
					if (!String.valueOf(newsRoot.getData().getAdvertisement()).equals("null")) {
						if (!PQDPreferencesMethod.getSaveAdvertisementData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getAdvertisement().getImage().getList().get(0).getImage()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					} else {
						if (!PQDPreferencesMethod.getSaveAdvertisementData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getAdvertisement()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					}
				}
				// Same rule for the list, keyed by the first item's contentid. When all four keys
				// match, nothing reloads and the method returns "".
				if(PQDPreferencesMethod.getSaveListData(getActivity(), channelName).equals("")){
					if (!String.valueOf(newsRoot.getData().getList()).equals("null")) {
						PQDPreferencesMethod.setSaveListData(getActivity(),channelName,String.valueOf(newsRoot.getData().getList().get(0).getContentid()));
					} else {
						PQDPreferencesMethod.setSaveListData(getActivity(),channelName, String.valueOf(newsRoot.getData().getList()));
					}
					mRefreshListView.autoRefresh();
					doRequest();
					return "autoRefresh";
				}else{
					if (!String.valueOf(newsRoot.getData().getList()).equals("null")) {
						if (!PQDPreferencesMethod.getSaveListData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getList().get(0).getContentid()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					} else {
						if (!PQDPreferencesMethod.getSaveListData(getActivity(),channelName).equals(String.valueOf(newsRoot.getData().getList()))) {
							mRefreshListView.autoRefresh();
							doRequest();
							return "autoRefresh";
						}
					}
				}
			}else{
				// First visible load: it reloads without comparing keys, because doRequest's task
				// has not yet stored them.
				mRefreshListView.autoRefresh();
				doRequest();
				firstLoadBoolean=true;
			}
		}else{
			mRefreshListView.autoRefresh();
			doRequest();
			firstLoadBoolean=true;
		}
		return "";
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Clears mIsAnim when an animation that uses this listener ends. The other animation
		// callbacks do nothing.
		mIsAnim = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Maps the current network type to a code on the application: wifi gives "1", 2g gives
		// "2", 3g gives "3", 4g gives "4", and anything else gives "null". doRequest's failure
		// path reads this code back.
		if (PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("wifi")) {
			application.setNetworkEnvironment("1");
		} else if (PQDBaseActivityTools
				.getCurrentNetType(getActivity()).equals("2g")) {
			application.setNetworkEnvironment("2");
		} else if (PQDBaseActivityTools
				.getCurrentNetType(getActivity()).equals("3g")) {
			application.setNetworkEnvironment("3");
		} else if (PQDBaseActivityTools
				.getCurrentNetType(getActivity()).equals("4g")) {
			application.setNetworkEnvironment("4");
		} else {
			application.setNetworkEnvironment("null");
		}
		// Resets the shared COUNT_NUM_NEWS map and sets this channel's page counter to "1", so a
		// pull-down always reloads from the first page.
		PQDConstant.COUNT_NUM_NEWS = new HashMap<>();
		PQDConstant.iTitleMessageHashMap.put(channelName, String.valueOf("1"));
		interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ PQDConstant.iTitleMessageHashMap.get(channelName)
				+ "&pagesize=20";
		doRequest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onLastItemVisible() {
		// Same network code mapping as onPullDownToRefresh, refreshed before each page request.
		if (PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("wifi")) {
			application.setNetworkEnvironment("1");
		} else if (PQDBaseActivityTools
				.getCurrentNetType(getActivity()).equals("2g")) {
			application.setNetworkEnvironment("2");
		} else if (PQDBaseActivityTools
				.getCurrentNetType(getActivity()).equals("3g")) {
			application.setNetworkEnvironment("3");
		} else if (PQDBaseActivityTools
				.getCurrentNetType(getActivity()).equals("4g")) {
			application.setNetworkEnvironment("4");
		} else {
			application.setNetworkEnvironment("null");
		}
		// Advances the stored page counter, for example from "3" to "4". A missing or non-numeric
		// entry throws here before any request is made.
		PQDConstant.iTitleMessageHashMap.put(
				channelName,
				String.valueOf(Integer.valueOf(
						PQDConstant.iTitleMessageHashMap.get(channelName))
						.intValue() + 1));
		Log.v("SHANG-T", "3");
		if (channelName != null && PQDConstant.newsChannelCatgoryIDList.get(channelName) != null
				&& PQDConstant.iTitleMessageHashMap.get(channelName) != null) {
			interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
					+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
					+ "?page="+PQDConstant.iTitleMessageHashMap.get(channelName)+ "&pagesize=20";
		} else {
			interfaceString = "http://news.example/api/content/category/1?page=1&pagesize=20";
		}
		interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ PQDConstant.iTitleMessageHashMap.get(channelName)
				+ "&pagesize=20";
		// Sends the request for the next page, whose items are appended to the current list.
		iNextPageHttpNetworkRequest();
	}
}
