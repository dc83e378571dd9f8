/*
 * Loads a channel's news page, caches the raw body and falls back to that cache when the request
 * fails. The two constructors differ only in storing a refresh list or a staggered grid; both fill
 * fields inherited from PQDHttpGetRequestBase that the callbacks read later. On success the body
 * is saved per channel through PQDPreferencesMethod, parsed into newsRoot, handed to a
 * PQDNewListViewAsyncTask and used for the advertisement image. On failure the cache, the
 * application's network state and the placeholder views choose between replaying the cache, an
 * offline placeholder and an empty-content placeholder.
 */
package com.melnedor.activity.http;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDHttpRequestInterface;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.tasks.PQDNewListViewAsyncTask;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class  PQDLocalFragmentHttpGetRequest extends PQDHttpGetRequestBase implements PQDHttpRequestInterface{

	/**
	 * Builds a request for the refresh list. mStaggeredGridView is not assigned, so the callbacks
	 * route data here only when its base-class value is null.
	 */
	public PQDLocalFragmentHttpGetRequest(WalkCloudsRefreshListView mRefreshListView,
			Context context,String channelName,String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,TextView dialog_process_layout_title_TextView,TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView) {
		// The cast requires a PQDApplication, whose getNetworkEnvironment the failure path reads.
		this.application=((PQDApplication)context.getApplicationContext());		
		this.mRefreshListView=mRefreshListView;
    	this.context=context;
    	this.channelName=channelName;
    	this.interfaceString=interfaceString;
    	this.dialog_process_layout_layout_ImageView=dialog_process_layout_layout_ImageView;
    	this.dialog_process_layout_title_TextView=dialog_process_layout_title_TextView;
    	this.dialog_process_layout_desc_title_TextView=dialog_process_layout_desc_title_TextView;
    	this.fragment_local_layout_default_process=fragment_local_layout_default_process;
    	this.fragment_local_layout_default_Button=fragment_local_layout_default_Button;
    	this.fragment_local_layout_network_toast_TextView=fragment_local_layout_network_toast_TextView;
    	this.fragment_local_layout_ad_default_imageView=fragment_local_layout_ad_default_imageView;
    	
	}
	
		/**
		 * Stores the same fields as the list constructor but keeps the grid, which both callbacks
		 * check first.
		 */
		public PQDLocalFragmentHttpGetRequest(WalkCloudStaggeredGridView mStaggeredGridView,
				Context context,String channelName,String interfaceString,
				ImageView dialog_process_layout_layout_ImageView,TextView dialog_process_layout_title_TextView,TextView dialog_process_layout_desc_title_TextView,
				RelativeLayout fragment_local_layout_default_process,Button fragment_local_layout_default_Button,
				TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView) {
			this.application=((PQDApplication)context.getApplicationContext());		
			this.mStaggeredGridView=mStaggeredGridView;
	    	this.context=context;
	    	this.channelName=channelName;
	    	this.interfaceString=interfaceString;
	    	this.dialog_process_layout_layout_ImageView=dialog_process_layout_layout_ImageView;
	    	this.dialog_process_layout_title_TextView=dialog_process_layout_title_TextView;
	    	this.dialog_process_layout_desc_title_TextView=dialog_process_layout_desc_title_TextView;
	    	this.fragment_local_layout_default_process=fragment_local_layout_default_process;
	    	this.fragment_local_layout_default_Button=fragment_local_layout_default_Button;
	    	this.fragment_local_layout_network_toast_TextView=fragment_local_layout_network_toast_TextView;
	    	this.fragment_local_layout_ad_default_imageView=fragment_local_layout_ad_default_imageView;
	    	
		}
	
	
	@Override
	public void iHttpNetworkRequest() {
		// Headers go onto the shared finalHttp before get, so this request carries them.
		CommonUtils.addHttpSysHeader(context,application,finalHttp);
		
		finalHttp.get(interfaceString, new AjaxCallBack<String>(){

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {		
				// The ad image is hidden first on any failure, since no fresh advertisement
				// arrived.
				fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
				// The cache for channelName and the network state string choose among three cases.
				// A cache with network "null" replays the cache, and no cache with network "null"
				// shows the offline placeholder. Any network value other than "null" shows the
				// empty-content placeholder, even when a cache exists.
				if(!(PQDPreferencesMethod.getNetWorkUserData(context,channelName)).equals("")&&application.getNetworkEnvironment().equals("null")){
					// The network toast is shown and the process placeholder hidden before the
					// cache is parsed; the catch below shows the placeholder again.
					fragment_local_layout_network_toast_TextView.setVisibility(View.VISIBLE);
					fragment_local_layout_network_toast_TextView.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_default_process.setVisibility(View.GONE);
					// The cache holds the last body onSuccess received, written before parsing, so
					// it can be JSON that already failed to parse then.
					String jsonString=PQDPreferencesMethod.getNetWorkUserData(context,channelName);
					// Malformed cached data shows the default process view instead of the cache.
					try {
						// completeRefresh is called only on this error path; the replay path
						// itself does not call it.
						newsRoot=gson.fromJson(jsonString, PQDNewsRoot.class);
					} catch (Exception e) {
						fragment_local_layout_default_process.setVisibility(View.VISIBLE);
						completeRefresh();
						return;
					}
					new PQDAsyncTaskSpecific();
					// The cached page goes to the view this request was made for.
					if (mStaggeredGridView != null) {
						new PQDNewListViewAsyncTask(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView,newsRoot);
					} else {
						new PQDNewListViewAsyncTask(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView,newsRoot);
					}
					}else if((PQDPreferencesMethod.getNetWorkUserData(context,channelName)).equals("")&&application.getNetworkEnvironment().equals("null")){
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
					completeRefresh();
				}else{
						// Network state is not "null": the placeholder gets the reading_user image
						// and fixed texts saying there is no content yet.
						fragment_local_layout_default_process.setVisibility(View.VISIBLE);
						dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
						dialog_process_layout_title_TextView.setText("暂无内容");
						dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
						dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
						dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
						completeRefresh();
				}
			}
			
			@Override
			public void onSuccess(String t) {		
				try {
					//缓存到偏好设置
					PQDPreferencesMethod.setNetWorkUserData(context, channelName, t);
					// The cache for channelName was replaced just above, so it is overwritten even
					// when parsing or display below throws.
					fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
					fragment_local_layout_default_Button.setVisibility(View.GONE);
					newsRoot=gson.fromJson(t,PQDNewsRoot.class);
					// The ad image is made visible here and hidden again below when the response
					// has no advertisement.
					fragment_local_layout_ad_default_imageView.setVisibility(View.VISIBLE);
					// completeRefresh runs before the task is built, and the catch also calls it,
					// so the refresh state ends either way.
					completeRefresh();
					new PQDAsyncTaskSpecific();
					if (mStaggeredGridView != null) {
						new PQDNewListViewAsyncTask(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView,newsRoot);
					} else {
						new  PQDNewListViewAsyncTask(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView,newsRoot);
					}
				    // A response without an advertisement block hides the ad image.
				    if (newsRoot.getData().getAdvertisement() != null) {
				        // getBehind().getImage() supplies the address that PQDConstant.finalBitmap
				        // loads into the ad view. A null getBehind() throws into the catch.
				        PQDConstant.finalBitmap.display(fragment_local_layout_ad_default_imageView,newsRoot.getData().getAdvertisement().getBehind().getImage());
				    } else {
				        fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
				    }
				} catch (Exception e) {
					// Any exception after the cache write lands here, whether from gson, a null
					// getData() or the ad lookup. It ends the refresh and shows the empty-content
					// placeholder with the ad hidden.
					completeRefresh();
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
				}
			}
			
		 });

	  }
}
