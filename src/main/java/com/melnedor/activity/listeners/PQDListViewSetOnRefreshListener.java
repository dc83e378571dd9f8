/*
 * Holds the state that refresh listeners need: the list or staggered grid being refreshed, a
 * context, the channel name, and a set of views passed on to request objects. The two constructors
 * fill the same fields but store different list widgets. Only one of mRefreshListView and
 * mStaggeredGridView is assigned, and the other stays null. Subclasses register the actual
 * callbacks and hand these fields to the requests they create.
 */
package com.melnedor.activity.listeners;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class PQDListViewSetOnRefreshListener  {
	/**
	 * Set only by the list constructor and null when the staggered grid constructor was used.
	 * Subclass code must therefore use the widget that matches the constructor it called.
	 */
	protected WalkCloudsRefreshListView mRefreshListView;
	/**
	 * Set only by the staggered grid constructor; null otherwise.
	 */
	public WalkCloudStaggeredGridView mStaggeredGridView;
	protected Context context;
	/**
	 * Taken from context.getApplicationContext(), so the application must be a PQDApplication or
	 * construction fails with a ClassCastException.
	 */
	protected PQDApplication application;
	/**
	 * These public view fields are passed unchanged to each request object that a subclass builds.
	 */
	public ImageView dialog_process_layout_layout_ImageView;
	public TextView dialog_process_layout_title_TextView;
	public TextView dialog_process_layout_desc_title_TextView;
	public RelativeLayout fragment_local_layout_default_process;
	public Button fragment_local_layout_default_Button;
	public TextView fragment_local_layout_network_toast_TextView;
	public ImageView fragment_local_layout_ad_default_imageView;
	protected PQDListViewAdapterAbstract adapter;
	/**
	 * Key under which subclasses look up the channel's page counter and category id.
	 */
	protected String channelName;
	
	/**
	 * List-widget form; it assigns every field except mStaggeredGridView.
	 */
	public PQDListViewSetOnRefreshListener(WalkCloudsRefreshListView mRefreshListView,
			Context context,
			String channelName,
			String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDListViewAdapterAbstract adapter) {
		super();
		this.application = (PQDApplication) context.getApplicationContext();
		this.mRefreshListView = mRefreshListView;
		this.context = context;
		this.channelName = channelName;
		this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
		this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
		this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
		this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
		this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
		this.adapter = adapter;
	}
	
	/**
	 * Staggered-grid form; it assigns every field except mRefreshListView and otherwise matches
	 * the list constructor.
	 */
	public PQDListViewSetOnRefreshListener(WalkCloudStaggeredGridView mStaggeredGridView,
			Context context,
			String channelName,
			String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDListViewAdapterAbstract adapter) {
		super();
		this.application = (PQDApplication) context.getApplicationContext();
		this.mStaggeredGridView = mStaggeredGridView;
		this.context = context;
		this.channelName = channelName;
		this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
		this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
		this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
		this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
		this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
		this.adapter = adapter;
	}
}
