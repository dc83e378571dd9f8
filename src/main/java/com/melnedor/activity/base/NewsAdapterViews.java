/*
 * Holds the child views of one news list item, so they can be found once and reused each time the
 * item is filled again. The class has no logic. Every field is public and starts as null, so
 * whoever builds an instance must assign each view it uses.
 */
package com.melnedor.activity.base;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.views.NewsSlider;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

public class NewsAdapterViews {

	public WebView			custom_web;

	public TextView			custom_content_des;

	public TextView			custom_content_title;

	public SimpleDraweeViewEx			custom_content_thumb;

	public TextView			custom_content_badge;

	public LinearLayout		custom;

	public RelativeLayout	custom_content;

	public SimpleDraweeViewEx			custom_image;

	public NewsSlider		slider;

	public LinearLayout		loading;

	public TextView			loading_name;

	public ProgressBar		loading_ProcessBar;

	public LinearLayout		custom_link;

	/**
	 * Link entries 1 to 4 each pair a name text with an icon image.
	 */
	public TextView			custom_link_1_name;

	public ImageView		custom_link_1_icon;

	public TextView			custom_link_2_name;

	public ImageView		custom_link_2_icon;

	public TextView			custom_link_3_name;

	public ImageView		custom_link_3_icon;

	public TextView			custom_link_4_name;

	public ImageView		custom_link_4_icon;

	public LinearLayout		picPagerLin;// 图片滚动

	public WalkCloudsViewPager	picPager;

	public LinearLayout		picPagerPoints;// 图片点

	public TextView listview_viewpager_title;
	public TextView listview_viewpager_count;
}
