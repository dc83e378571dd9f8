/*
 * Shows one news channel as a pull-to-refresh staggered grid, fetching pages from a URL built from
 * the channel's category id and its page number in a shared map. Whenever the grid is shown, a
 * silent request compares the fresh list's first content id with a marker saved for the channel,
 * and starts a full reload on the first check or when they differ. A full reload hands the raw
 * JSON to a background task, which caches it and the new marker, then rebuilds the adapter.
 * Pull-down resets the page to 1, while load-more increments it and appends items to the current
 * adapter's list. Vertical swipes in the host activity slide its root layout by the title bar's
 * height, and mIsAnim blocks new swipes until the slide ends.
 */
package com.melnedor.activity.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDNewsActivity;
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDNewsWaterfallListViewAdapter;
import com.melnedor.activity.analytic.PQDNewsInfo;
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
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.qdxwView.staggeredGridView.StaggeredGridView;

import java.lang.reflect.Field;

public class PQDWaterfallFragment extends PQDBaseFragment implements Animator.AnimatorListener {
	private Button fragment_local_layout_default_Button;
	private RelativeLayout fragment_local_layout_default_process;
	/**定义网络数据请求处理接口*/
	String interfaceString;
	private String channelName;
	PQDNewsWaterfallListViewAdapter mAdapter;
	/**
	 * Stays false until the first iAutoRefreshSelect call, which always reloads and sets it. Later
	 * calls compare markers instead.
	 */
	public  Boolean firstLoadBoolean=false;
	/**
	 * Holds the most recently parsed response. The silent check, the full reload, the cache
	 * fallback and the background task all overwrite it.
	 */
	public PQDNewsRoot newsRoot;
	public PQDWaterfallFragment(){
	
	}
	
	
	public PQDWaterfallFragment(String channelName) {
		this.channelName=channelName;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces any name given to the constructor. The value keys the page map, the category-id
		// map and both per-channel preference entries.
		channelName = getArguments().getString("text");
		View root = inflater.inflate(R.layout.fragment_waterfall_layout, null);
		mStaggeredGridView = (WalkCloudStaggeredGridView) root.findViewById(R.id.fragment_waterfall_layout_RefreshListView);
		fragment_local_layout_default_process=(RelativeLayout) root.findViewById(R.id.fragment_local_layout_default_process);
		fragment_local_layout_default_Button=(Button) root.findViewById(R.id.btn_news_loading);
		dialog_process_layout_layout_ImageView=(ImageView) root.findViewById(R.id.activity_subscribe_webview_layout_ImageView);
		dialog_process_layout_desc_title_TextView=(TextView) root.findViewById(R.id.dialog_process_layout_desc_title_TextView);
		fragment_local_layout_network_toast_TextView=(TextView) root.findViewById(R.id.fragment_local_layout_network_toast_TextView);
		activity_new_layout_all_RelativeLayout=(RelativeLayout) this.getActivity().findViewById(R.id.root_layout);
		activity_title_layout_RelativeLayout=(RelativeLayout) this.getActivity().findViewById(R.id.activity_title_layout_RelativeLayout);
		dialog_process_layout_title_TextView=(TextView)root.findViewById(R.id.dialog_process_layout_title_TextView);
		fragment_local_layout_ad_default_imageView=(ImageView) root.findViewById(R.id.fragment_local_layout_ad_default_imageView);
		application = (PQDApplication) this.getActivity().getApplicationContext();
		// The page number comes from the static map in PQDConstant, so every instance showing the
		// same channel shares it.
		interfaceString= PQDInterFaceConstant.PQDNewsCatgoryInterface+PQDConstant.newsChannelCatgoryIDList.get(channelName)+"?page="+PQDConstant.iTitleMessageHashMap.get(channelName)+"&pagesize=20";
		mStaggeredGridView.setMode(PullToRefreshBase.Mode.BOTH);
		 
		try {
			// Only the channel named by this literal starts a silent check on its own, 1500 ms
			// after creation. Other channels wait for setUserVisibleHint.
			if(channelName.equals("头条")){
				new  Handler().postDelayed(new Runnable() {
				public void run() {
					 iTimeSaveHttpNetworkRequest();
				}
				}, 1500);
			}
		} catch (Exception e) {
			// channelName is null when the fragment was given no "text" argument
		}
		
		mStaggeredGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
				// Maps the current network type to a code from "1" to "4", or "null" for any other
				// type. The failure branch of iHttpNetworkRequest tests for "null" to decide
				// whether to fall back on cached data.
				if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("wifi")){
					application.setNetworkEnvironment("1");
				}else if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("2g")){
					application.setNetworkEnvironment("2");
				}else if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("3g")){
					application.setNetworkEnvironment("3");
				}else if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("4g")){
					application.setNetworkEnvironment("4");
				}else{
					application.setNetworkEnvironment("null");
				}	
				// Resets the channel to page 1, so a pull-down always reloads the first page.
				PQDConstant.iTitleMessageHashMap.put(channelName, String.valueOf("1"));
				interfaceString= PQDInterFaceConstant.PQDNewsCatgoryInterface+PQDConstant.newsChannelCatgoryIDList.get(channelName)+"?page="+PQDConstant.iTitleMessageHashMap.get(channelName)+"&pagesize=20";
				iHttpNetworkRequest();
				// Runs right after the asynchronous request is started, so the header closes
				// before the response arrives. The background task closes it again when it
				// finishes.
				mStaggeredGridView.onRefreshComplete();
			}
		});
		mStaggeredGridView.setOnLoadmoreListener(new  StaggeredGridView.OnLoadmoreListener() {
			@Override
			public void onLoadmore() {
				if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("wifi")){
					application.setNetworkEnvironment("1");
				}else if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("2g")){
					application.setNetworkEnvironment("2");
				}else if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("3g")){
					application.setNetworkEnvironment("3");
				}else if(PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("4g")){
					application.setNetworkEnvironment("4");
				}else{
					application.setNetworkEnvironment("null");
				}
				// Increments the stored page string, for example "3" becomes "4". The entry must
				// already hold a decimal string for this channel.
				PQDConstant.iTitleMessageHashMap.put(channelName, String.valueOf(Integer.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))+1));
				interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface+PQDConstant.newsChannelCatgoryIDList.get(channelName)+"?page="+PQDConstant.iTitleMessageHashMap.get(channelName)+"&pagesize=20";
				iNextPageHttpNetworkRequest();
				
			}
		});
		
		fragment_local_layout_default_process.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// With no cached "startup" data and some network, the retry panel restarts the app
				// at the welcome screen, clearing ChannelInitLogical.mAdapetr first. With network
				// and startup data it reloads the current page. With no network ("null") a tap
				// does nothing.
				if(CacheManager.getJsonData(getActivity(), "startup")==null&&!PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("null")){
					ChannelInitLogical.mAdapetr=null;
					Intent intent = new Intent();
					intent.setClass(getActivity(), PQDWelcomeTestActivity.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.my_alpha_action, R.anim.my_alpha_action);
					getActivity().finish();
				}else if(!PQDBaseActivityTools.getCurrentNetType(getActivity()).equals("null")){
					interfaceString = PQDInterFaceConstant.PQDNewsCatgoryInterface+PQDConstant.newsChannelCatgoryIDList.get(channelName)+"?page="+PQDConstant.iTitleMessageHashMap.get(channelName)+"&pagesize=20";
					iHttpNetworkRequest();	
				}
			}
		});
		return root;
	}
     @Override  
    public void onDetach() {  
        super.onDetach();  
        // Clears the platform Fragment's private child-manager field by reflection once detached.
        // Any exception, such as the field not existing on a given platform version, is swallowed.
        try {  
            Field childFragmentManager = Fragment.class  
                    .getDeclaredField("mChildFragmentManager");  
            childFragmentManager.setAccessible(true);  
            childFragmentManager.set(this, null);  
        } catch (Exception e) {  
        }  
    }  
	/**
	 * Adds the system headers to finalHttp, then fetches the current URL. On success the body is
	 * parsed into newsRoot and passed to iAutoRefreshSelect, and a parse error stops everything
	 * silently. On failure a full reload starts, which can fall back on cached data.
	 */
	public void iTimeSaveHttpNetworkRequest(){
		CommonUtils.addHttpSysHeader(getActivity(), application, finalHttp);
    	finalHttp.get(interfaceString ,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					newsRoot = GsonEx.fromJson(t, PQDNewsRoot.class);
					iAutoRefreshSelect();
				} catch (Exception e) {
					
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				mStaggeredGridView.autoRefresh();
				iHttpNetworkRequest();
			}
		});
	}
/**
 * Returns "autoRefresh" when a comparison led to a reload, and "" otherwise, including the first
 * call, which still reloads. Example: if the saved marker is "1205" and the fresh first content id
 * is 1205, nothing happens; if the id is 1210, the grid refreshes. For an empty list the text "[]"
 * is compared with the marker, so a saved "1205" also triggers a reload.
 */
protected String  iAutoRefreshSelect() {	
	if(firstLoadBoolean==true){
	// The saved marker is the first item's content id, or the list's text ("null" or "[]") when it
	// has no first item. An empty marker means nothing was saved yet.
	if(PQDPreferencesMethod.getSaveListData(getActivity(), channelName).equals("")){
		// With no marker saved yet, one is stored from this response before reloading, so the next
		// check has something to compare against.
		if(!String.valueOf(newsRoot.getData().getList()).equals("null")&&!newsRoot.getData().getList().isEmpty()){
			PQDPreferencesMethod.setSaveListData(getActivity(),channelName, String.valueOf(((PQDNewsInfo) newsRoot.getData().getList().get(0)).getContentid()));
		}else{
		PQDPreferencesMethod.setSaveListData(getActivity(), channelName,String.valueOf(newsRoot.getData().getList()));
		}
		mStaggeredGridView.autoRefresh();
		iHttpNetworkRequest();
		return "autoRefresh";
	}else if(!String.valueOf(newsRoot.getData().getList()).equals("null")&&!newsRoot.getData().getList().isEmpty()){
		// A non-empty fresh list reloads only when its first content id differs from the saved
		// marker.
		if(!PQDPreferencesMethod.getSaveListData(getActivity(), channelName).equals(String.valueOf(((PQDNewsInfo) newsRoot.getData().getList().get(0)).getContentid()))){
			mStaggeredGridView.autoRefresh();
			iHttpNetworkRequest();
			return "autoRefresh";
		}
	}else if(!(PQDPreferencesMethod.getSaveListData(getActivity(), channelName).equals(String.valueOf(newsRoot.getData().getList())))){
			mStaggeredGridView.autoRefresh();
			iHttpNetworkRequest();
			return "autoRefresh";
	}
	}else{
		// On the first call no comparison is made. The grid reloads unconditionally and the flag
		// turns on marker checks for later calls.
		firstLoadBoolean=true;
		mStaggeredGridView.autoRefresh();
		iHttpNetworkRequest();	
	}
	return "";
}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Forwards the host activity's touches to dispathTouchEvent. The cast below requires the
		// host to be PQDNewsActivity.
		myOnTouchListener = new PQDBaseNewActivity.MyOnTouchListener() {
			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				return dispathTouchEvent(ev);
			}
		};
		((PQDNewsActivity)this.getActivity()).registerMyOnTouchListener(myOnTouchListener);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible after its view exists, a silent check runs. The
		// null test skips calls made before onCreateView.
		if(isVisibleToUser&&mStaggeredGridView!=null){
			iTimeSaveHttpNetworkRequest();
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(11)
	private boolean dispathTouchEvent(MotionEvent event){
		// Touches are ignored while PQDChannelCount is non-zero or a slide is running. The method
		// returns false in every case, so the event keeps its normal dispatch.
		if(PQDConstant.PQDChannelCount!=0 || mIsAnim){
			return false;
		}
		int action = event.getAction();
		float touchX,touchY;
		boolean down;
		touchX = event.getX();
		touchY = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = touchY;
			lastX = touchX;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = Math.abs(touchY - lastY);
			float dx = Math.abs(touchX - lastX);
			if(touchY > lastY) {
				down = true;
			}else{
				down = false;
			}		
			lastY = touchY;
			lastX = touchX;
			// A move counts as a swipe only when, since the previous event, it moved less than 8
			// px sideways and more than 8 px vertically. Example: y going from 300 to 280 with x
			// changing by 3 gives dy 20, dx 3 and an upward move, so with the title shown, isUp is
			// set and the title slides away.
			isUp = dx < 8 && dy > 8 && !TitleHide && !down;
			isDown = dx < 8 && dy > 8 && TitleHide && down;
			if(isUp){
				ObjectAnimator animator = ObjectAnimator.ofFloat(activity_new_layout_all_RelativeLayout, "translationY", 0,-activity_title_layout_RelativeLayout.getHeight());
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(200);
				animator.start();
				animator.addListener(this);
				// When hiding, the margin is adjusted immediately. When showing, onAnimationEnd
				// applies it after the slide.
				setMarginTop(activity_new_layout_all_RelativeLayout ,mStaggeredGridView);
			}else if(isDown){
				ObjectAnimator animator = ObjectAnimator.ofFloat(activity_new_layout_all_RelativeLayout, "translationY", -activity_title_layout_RelativeLayout.getHeight(),0);
				animator.setDuration(200);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.start();
				animator.addListener(this);
			}else{
				// When neither swipe matches, the break skips the flip below, so TitleHide and
				// mIsAnim change only when a slide has started.
				break;
			}
			TitleHide = !TitleHide;
			mIsAnim = true;
			break;
		}
		return false;
	}
	
	
	
	/**
	 * Performs the full reload. On success the shared loading button is hidden, the body is kept
	 * in jsonString and parsed. A non-null list goes to the background task, while a null list or
	 * a parse error shows the empty-content panel. The grid is made visible either way.
	 */
	public void iHttpNetworkRequest() {
		     finalHttp.get(interfaceString ,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				PQDNewsActivity.btn_loading.setVisibility(View.GONE);
				try {
					jsonString=t;
					newsRoot = GsonEx.fromJson(t, PQDNewsRoot.class);
					// The check reads newsRoot parsed from the body t just received. The body
					// is kept in jsonString for the background task.
					if(!String.valueOf(newsRoot.getData().getList()).equals("null")){
            	    // Caching, the marker update and the adapter rebuild all happen in this task,
            	    // not here.
            	    new PQDAsyncTaskBaseAbstract().execute();
					}else{
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);}
				} catch (Exception e) {
					PQDNewsActivity.btn_loading.setVisibility(View.GONE);
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
				}
				mStaggeredGridView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			       fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
					PQDNewsActivity.btn_loading.setVisibility(View.GONE);
					// With cached JSON for the channel and network code "null", the cached list is
					// shown with the network toast.
					if(!(PQDPreferencesMethod.getNetWorkUserData(getActivity(), channelName).equals("")) &&application.getNetworkEnvironment().equals("null")){
					fragment_local_layout_network_toast_TextView.setVisibility(View.VISIBLE);
					fragment_local_layout_network_toast_TextView.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_default_process.setVisibility(View.GONE);
					String jsonString = PQDPreferencesMethod.getNetWorkUserData(getActivity(), channelName);
					newsRoot = GsonEx.fromJson(jsonString, PQDNewsRoot.class);
					new PQDAsyncTaskSpecific();
					// The adapter built from cached data replaces the previous one.
					mAdapter = new PQDNewsWaterfallListViewAdapter(getActivity(), newsRoot);
					mStaggeredGridView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				} else if(PQDPreferencesMethod.getNetWorkUserData(getActivity(), channelName).equals("")&&application.getNetworkEnvironment().equals("null")){
					mStaggeredGridView.setVisibility(View.GONE);
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
					if(mStaggeredGridView!=null){
						mStaggeredGridView.onRefreshComplete();
					}else{
						mStaggeredGridView.onRefreshComplete();
					}
				}	else{
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
					if(mStaggeredGridView!=null){
						mStaggeredGridView.onRefreshComplete();
					}else{
						mStaggeredGridView.onRefreshComplete();
					}
			    }
			}
		});	
	}
	 
	/**
	 * Appends the next page's list to the list held by the current adapter's root. Any exception
	 * while parsing or appending only closes the footer, and the page number stays incremented.
	 */
	public void iNextPageHttpNetworkRequest() {
		     finalHttp.get(interfaceString ,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					PQDNewsRoot newsRoot0 = GsonEx.fromJson(t, PQDNewsRoot.class);
					mAdapter.getPQDNewsRoot().getData().getList().addAll(newsRoot0.getData().getList());
					mAdapter.notifyDataSetChanged();
					mStaggeredGridView.onRefreshComplete();
				} catch (Exception e){
					mStaggeredGridView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
					mStaggeredGridView.onRefreshComplete();			
			}
		});	
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	/**
	 * After the show slide ends, the margin is restored. Clearing mIsAnim re-enables swipe
	 * handling.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		if(isDown){
			setMarginTop(activity_new_layout_all_RelativeLayout ,mStaggeredGridView);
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
	 * Calls getActivity() and writes the shared jsonString and newsRoot from a background thread,
	 * so jsonString must not change before the task runs.
	 */
	class  PQDAsyncTaskBaseAbstract extends AsyncTask<Void, Void, String>{
		 @Override
		    protected String doInBackground(Void... params) {
			 // Stores the raw response per channel. iHttpNetworkRequest's failure branch reads it
			 // back when offline.
			 PQDPreferencesMethod.setNetWorkUserData(getActivity(),channelName, jsonString);
			 newsRoot = GsonEx.fromJson(jsonString, PQDNewsRoot.class);
				if(!String.valueOf(newsRoot.getData().getList()).equals("null")&&!newsRoot.getData().getList().isEmpty()){
					// The marker format must match what iAutoRefreshSelect compares against: the
					// first content id, or the list's text ("null" or "[]") when it has no first item.
					PQDPreferencesMethod.setSaveListData(getActivity(),channelName, String.valueOf(((PQDNewsInfo) newsRoot.getData().getList().get(0)).getContentid()));
				}else{
					PQDPreferencesMethod.setSaveListData(getActivity(), channelName,String.valueOf(newsRoot.getData().getList()));
				}
				return "";
		 }
		  @Override
		    protected void onPostExecute(String result) {
			  // Runs on the main thread and closes the refresh header. After 500 ms it hides the
			  // toast and retry button, parses jsonString again and rebuilds the grid.
			  mStaggeredGridView.onRefreshComplete();
			  new  Handler().postDelayed(new Runnable() {
				public void run() {
					fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
					fragment_local_layout_default_Button.setVisibility(View.GONE);
					newsRoot = GsonEx.fromJson(jsonString, PQDNewsRoot.class);
					// If the response has no advertisement or behind entry, the exception is
					// swallowed and the ad image is left as it was.
					try {
						if(String.valueOf(newsRoot.getData().getAdvertisement().getBehind().equals("null")).equals("null")){
							
						}else{
						fragment_local_layout_ad_default_imageView.setVisibility(View.VISIBLE);
						PQDConstant.finalBitmap.display(fragment_local_layout_ad_default_imageView, newsRoot.getData().getAdvertisement().getBehind().getImage());
						}
					} catch (Exception e) {
					}
					// Replacing the adapter wholesale means later load-more pages append to this
					// new root's list.
					mAdapter = new PQDNewsWaterfallListViewAdapter(getActivity(), newsRoot);
					mStaggeredGridView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged(); }
				}, 500);
		  }
	}
}
