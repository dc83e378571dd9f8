/*
 * Holds public view references for one news list row: a headline pager with its title, counter and
 * points layout, a custom item layout with image, ad image, title, description and type labels, a
 * loading layout, a web view, and four image-and-text buttons. There are no methods or
 * constructors, so every field starts null until some code assigns it.
 */
package com.melnedor.activity.base;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

public class PQDNewsAdapterBase {
	/**
	 * 二级界面头条页面的视图
	 */
	public WalkCloudsViewPager mPosterPager;// 头条图片滚动
	public TextView listview_custom_layout_title_TextView;
	public LinearLayout listview_custom_layout_all_layout;
	public ImageView listview_custom_layout_listview_ImageView;
	public ImageView listview_custom_layout_ad_Imageview;// 广告图片
	public TextView listview_custom_layout_desc_title_TextView;
	public TextView listview_custom_layout_listview_type_TextView;
	public RelativeLayout listview_custom_layout_listview_RelativeLayout;
	public TextView listview_viewpager_title;// 头条标题
	public LinearLayout listview_viewpager_LinearLayout;
	public TextView listview_viewpager_count;// 头条序号
	public LinearLayout listview_viewpager_points;

	/**
	 * Three fields for the loading layout: a ProgressBar, its TextView and the LinearLayout that
	 * contains them.
	 */
	public ProgressBar listview_process_loading_layout_ProgressBar;
	public TextView listview_process_loading_layout_TextView;
	public LinearLayout listview_process_loading_layout_LinearLayout;

	public WebView listview_custom_layout_Webview;

	public LinearLayout listview_custom_layout_four_button_layout;

	/**
	 * 四个按钮
	 */
	public ImageView listview_custom_layout_four_button_One_ImageView,
			listview_custom_layout_four_button_Two_ImageView,
			listview_custom_layout_four_button_Three_ImageView,
			listview_custom_layout_four_button_Four_ImageView;
	public TextView listview_custom_layout_four_button_One_TextView,
			listview_custom_layout_four_button_Two_TextView,
			listview_custom_layout_four_button_Three_TextView,
			listview_custom_layout_four_button_Four_TextView;
}
