/*
 * Creates a task for one news channel and starts it at once. It passes a list or staggered grid
 * view, the loading and error views and a news root to the base task. The three constructors
 * differ only in the container view and in whether a refresh string is given. The background and
 * completion overrides here are empty, so executing the task does no work of its own in this
 * class.
 */
package com.melnedor.activity.tasks;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.IPQDAsyncTask;
import com.melnedor.activity.abstracts.PQDAsyncTaskBaseAbstract;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class IPQDNewListViewAsyncTask extends PQDAsyncTaskBaseAbstract implements IPQDAsyncTask {

	/**
	 * Kept alongside the copy handed to the superclass constructor, and set before execute() so it
	 * is in place when the task runs.
	 */
	String channelName;

	public IPQDNewListViewAsyncTask(
			WalkCloudsRefreshListView mRefreshListView, Context context,
			String channelName, String interfaceString,ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot) {
		super(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView,fragment_local_layout_ad_default_imageView,newsRoot);
		this.channelName = channelName;
		// Starting from the constructor means callers get a running task just by creating it.
		execute();
	}
	
	public IPQDNewListViewAsyncTask(
			WalkCloudsRefreshListView mRefreshListView, Context context,
			String channelName, String interfaceString,ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot,String OnRefreshString) {
		super(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView,fragment_local_layout_ad_default_imageView,newsRoot,OnRefreshString);
		this.channelName = channelName;
		// Sets the inherited OnRefreshString field directly, as well as passing it to the base
		// constructor.
		this.OnRefreshString = OnRefreshString;
		execute();
	}
	public IPQDNewListViewAsyncTask(
			WalkCloudStaggeredGridView mStaggeredGridView, Context context,
			String channelName, String interfaceString,ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot,String OnRefreshString) {
		super(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView,fragment_local_layout_ad_default_imageView,newsRoot,OnRefreshString);
		this.channelName = channelName;
		this.OnRefreshString = OnRefreshString;
		execute();
	}

	/**
	 * Re-issues execute(), the same start call each constructor already makes, for callers that
	 * drive the task through the IPQDAsyncTask interface.
	 */
	@Override
	public void run() {
		execute();
	}

	/**
	 * Returns null without doing any work, and this replaces any base-class version, so the task's
	 * result is always null.
	 */
	@Override
	protected String doInBackground(Void... params) {
		return null;
	}

	/**
	 * Left empty, so finishing the task changes no views here.
	 */
	@Override
	protected void onPostExecute(String result) {

	}

}
