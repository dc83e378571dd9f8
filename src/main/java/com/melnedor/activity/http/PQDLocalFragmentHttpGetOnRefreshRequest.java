/*
 * Sends the pull-to-refresh GET for one channel and hands the parsed page to a list-building task.
 * Each constructor stores the target view (a WalkCloudsRefreshListView or a
 * WalkCloudStaggeredGridView) into fields inherited from PQDHttpGetRequestBase. It also stores the
 * channel, the request address and the placeholder, toast and ad views there. iHttpNetworkRequest
 * adds the shared headers to the inherited finalHttp and issues the GET. onSuccess parses the body
 * into newsRoot with the inherited gson and builds a PQDNewListViewAsyncTask for whichever view
 * was stored. Unlike PQDLocalFragmentHttpGetRequest, a refresh writes no cache and changes no
 * placeholder view.
 */
package com.melnedor.activity.http;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDHttpRequestInterface;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.tasks.PQDNewListViewAsyncTask;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class  PQDLocalFragmentHttpGetOnRefreshRequest extends PQDHttpGetRequestBase implements PQDHttpRequestInterface{
	
	/**
	 * 下拉刷新HTTP 
	 * @param mRefreshListView
	 * @param context
	 * @param channelName
	 * @param interfaceString 
	 * @param dialog_process_layout_layout_ImageView
	 * @param dialog_process_layout_title_TextView 
	 * @param dialog_process_layout_desc_title_TextView
	 * @param fragment_local_layout_default_process 
	 * @param fragment_local_layout_default_Button 
	 * @param fragment_local_layout_network_toast_TextView
	 * @param fragment_local_layout_ad_default_imageView 
	 * @param OnRefreshString
	 */
    public PQDLocalFragmentHttpGetOnRefreshRequest(WalkCloudsRefreshListView mRefreshListView,
    		Context context, String channelName,
    		String interfaceString,ImageView dialog_process_layout_layout_ImageView,
    		TextView dialog_process_layout_title_TextView,TextView dialog_process_layout_desc_title_TextView,
    		RelativeLayout fragment_local_layout_default_process,Button fragment_local_layout_default_Button,
    		TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView,String OnRefreshString) {
    	// The application context is cast to PQDApplication, so any other application class fails
    	// here with ClassCastException. Only the list is assigned, so mStaggeredGridView keeps
    	// whatever value the base class gives it.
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
    	// The task in onSuccess receives the literal "true" rather than this field.
    	this.OnRefreshString=OnRefreshString;
	}
    
    /**
	 * 瀑布流下拉刷新HTTP 
	 * @param mStaggeredGridView
	 * @param context
	 * @param channelName
	 * @param interfaceString 
	 * @param dialog_process_layout_layout_ImageView
	 * @param dialog_process_layout_title_TextView 
	 * @param dialog_process_layout_desc_title_TextView
	 * @param fragment_local_layout_default_process 
	 * @param fragment_local_layout_default_Button 
	 * @param fragment_local_layout_network_toast_TextView
	 * @param fragment_local_layout_ad_default_imageView 
	 * @param OnRefreshString
	 */
    public PQDLocalFragmentHttpGetOnRefreshRequest(WalkCloudStaggeredGridView mStaggeredGridView,
    		Context context, String channelName,
    		String interfaceString,ImageView dialog_process_layout_layout_ImageView,
    		TextView dialog_process_layout_title_TextView,TextView dialog_process_layout_desc_title_TextView,
    		RelativeLayout fragment_local_layout_default_process,Button fragment_local_layout_default_Button,
    		TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView,String OnRefreshString) {
    	// Grid variant of the list constructor; assigning mStaggeredGridView is what makes
    	// onSuccess take the grid branch.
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
    	this.OnRefreshString=OnRefreshString;
	}

	@Override
	public void iHttpNetworkRequest() {
		// Headers are added to the shared finalHttp before get, so this request carries them.
		CommonUtils.addHttpSysHeader(context,application,finalHttp);
		
		finalHttp.get(interfaceString, new AjaxCallBack<String>(){

			// A failed refresh changes no view.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {		
				
			}
			
			@Override
			public void onSuccess(String t) {		
				try {
					// newsRoot is an inherited field, so the parsed page stays on this object. A
					// body that gson cannot map to PQDNewsRoot throws into the empty catch, and
					// the list is left as it was.
					newsRoot=gson.fromJson(t,PQDNewsRoot.class);
					// The grid is tested first; the list branch runs only when the base-class
					// value of mStaggeredGridView is null, as after the list constructor.
					if(mStaggeredGridView!=null){
						// PQDAsyncTaskSpecific is built and dropped. Every stored view plus
						// newsRoot then goes to the PQDNewListViewAsyncTask constructor. The
						// trailing "true" is the extra argument that separates this call from the
						// initial-load calls, which omit it.
						new PQDAsyncTaskSpecific();
						new PQDNewListViewAsyncTask(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView,newsRoot,"true");
					}else{
					    new PQDAsyncTaskSpecific();
					    // Same arguments as the grid branch, with mRefreshListView as the target.
					    new PQDNewListViewAsyncTask(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView,newsRoot,"true");
					}
					
				} catch (Exception e) {
				}
			}
			
		 });

	  }
}
