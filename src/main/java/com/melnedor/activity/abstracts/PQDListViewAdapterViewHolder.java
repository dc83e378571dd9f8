package com.melnedor.activity.abstracts;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ListViewAdapter设置每个item的抽象类
 *
 */
public abstract class PQDListViewAdapterViewHolder {
	/**
	 * 标题栏左边小的图片
	 */
	ImageView listview_item_ImageView;

	/**
	 * 标题
	 */
	TextView listview_title_TextView;

	/**
	 * 新闻类型
	 */
	TextView listview_news_type_TextView;

	/**
	 * 内容描述标题
	 */
	TextView listview_desc_title_TextView;

	/**
	 * 左侧图片布局
	 */
	RelativeLayout listview_ImageView_left_layout;
}
