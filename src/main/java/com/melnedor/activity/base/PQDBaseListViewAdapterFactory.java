/*
 * Stores the views, channel settings and parsed news data that a list or staggered-grid adapter
 * needs, exposed to subclasses as protected or public fields. Four constructors fill the same
 * fields and differ only in which scrolling view they store and whether they take a refresh
 * string. Each constructor sets exactly one of mRefreshListView and mStaggeredGridView, so the
 * other stays null. Every constructor first resolves the application object from the context, so
 * the context must be non-null and its application object must be a PQDApplication.
 */
package com.melnedor.activity.base;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 自带ProgressBar进度条的 base adapter的工厂类
 * 
 *
 */
public class PQDBaseListViewAdapterFactory {

	/**
	 * 上下文
	 */
	protected Context context;

	/**
	 * 频道解析接口
	 */
	protected String interfaceString;

	/**
	 * ListView的刷新控件
	 */
	protected WalkCloudsRefreshListView mRefreshListView;
	
	/**
	 * StaggeredGridView
	 */
	public WalkCloudStaggeredGridView mStaggeredGridView;

	/**
	 * ProgressBar布局
	 */
	public RelativeLayout fragment_local_layout_default_process;

	/**
	 * 频道名称
	 */
	protected String channelName;

	/**
	 * 默认按钮
	 */
	public Button fragment_local_layout_default_Button;

	/**
	 * 网络无法连接..
	 */
	public TextView fragment_local_layout_network_toast_TextView;

	/**
	 * Set from the constructor argument, so this field and the caller refer to the same object.
	 */
	protected PQDNewsRoot newsRoot;

	/**
	 * No constructor here assigns it, so it stays null until a subclass sets it.
	 */
	protected PQDListViewAdapterAbstract adapter;

	/**
	 * Taken from context.getApplicationContext() in every constructor rather than passed in.
	 */
	protected PQDApplication application;

	/**
	 * 刷新ListView时使用的字符串
	 */
	public String OnRefreshString;

	/**
	 * This and the next three views are kept exactly as passed, so a caller passing null leaves
	 * the field null.
	 */
	public TextView dialog_process_layout_title_TextView;

	public TextView dialog_process_layout_desc_title_TextView;

	public ImageView fragment_local_layout_ad_default_imageView;

	public ImageView dialog_process_layout_layout_ImageView;

	/**
	 * List-view form: stores mRefreshListView and leaves mStaggeredGridView and OnRefreshString
	 * null.
	 */
	public PQDBaseListViewAdapterFactory(
			WalkCloudsRefreshListView mRefreshListView, Context context,
			String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot) {
		// Runs first; a null context throws NullPointerException here, and an application object
		// that is not a PQDApplication throws ClassCastException before any field is stored.
		this.application = (PQDApplication) context.getApplicationContext();
		this.mRefreshListView = mRefreshListView;
		this.context = context;
		this.channelName = channelName;
		this.interfaceString = interfaceString;

		this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
		this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
		this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;

		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
		this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
		this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
		// Stored last; with no refresh string argument in this form, OnRefreshString keeps its
		// default of null.
		this.newsRoot = newsRoot;
	}

	/**
	 * Grid form of the constructor above, with the same arguments except the scrolling view.
	 */
	public PQDBaseListViewAdapterFactory(
			WalkCloudStaggeredGridView mStaggeredGridView, Context context,
			String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot) {
		this.application = (PQDApplication) context.getApplicationContext();
		// The only difference from the list form: this field is set and mRefreshListView stays
		// null.
		this.mStaggeredGridView = mStaggeredGridView;
		this.context = context;
		this.channelName = channelName;
		this.interfaceString = interfaceString;

		this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
		this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
		this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;

		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
		this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
		this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
		this.newsRoot = newsRoot;
	}

	/**
	 * Same as the first list-view constructor, with an added refresh string kept in
	 * OnRefreshString.
	 */
	public PQDBaseListViewAdapterFactory(
			WalkCloudsRefreshListView mRefreshListView, Context context,
			String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot, String OnRefreshString) {
		this.application = (PQDApplication) context.getApplicationContext();
		this.mRefreshListView = mRefreshListView;
		this.context = context;
		this.channelName = channelName;
		this.interfaceString = interfaceString;

		this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
		this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
		this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;

		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
		this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
		this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
		this.newsRoot = newsRoot;
		// Only this constructor and the grid form below assign OnRefreshString.
		this.OnRefreshString = OnRefreshString;
	}

	/**
	 * Grid form that takes a refresh string, so it sets both mStaggeredGridView and
	 * OnRefreshString and leaves mRefreshListView null.
	 */
	public PQDBaseListViewAdapterFactory(
			WalkCloudStaggeredGridView mStaggeredGridView, Context context,
			String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot, String OnRefreshString) {
		this.application = (PQDApplication) context.getApplicationContext();
		this.mStaggeredGridView = mStaggeredGridView;
		this.context = context;
		this.channelName = channelName;
		this.interfaceString = interfaceString;

		this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
		this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
		this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;

		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
		this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
		this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
		this.newsRoot = newsRoot;
		this.OnRefreshString = OnRefreshString;
	}
}
