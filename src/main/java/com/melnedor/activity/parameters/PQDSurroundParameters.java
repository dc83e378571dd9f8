/*
 * Holds the views of a surround-list row as public fields that a list adapter fills once and then
 * reuses: a top image, three alternative item layouts and a four-button strip. Each item layout
 * starts with its RelativeLayout root, followed by its images and then its title, update time,
 * comment and type texts, with an author text or a picture count.
 */
package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.NewsAdapterViews;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * There are no methods, and every field starts null until the row is bound.
 */
public class PQDSurroundParameters extends NewsAdapterViews {
	/**
	 * The top image and the button icons are plain ImageViews, while the images in the item
	 * layouts are SimpleDraweeViewEx, so assigned views must match each declared class.
	 */
	public ImageView listview_surround_layout_top_ImageView;
	
	public RelativeLayout listview_surround_layout_no_imageview_style_layout_RelativeLayout;
	public TextView listview_surround_layout_no_imageview_style_layout_title_TextView;
	public TextView listview_surround_layout_no_imageview_style_layout_updatetime_TextView;
	public TextView listview_surround_layout_no_imageview_style_layout_comment_TextView;
	public TextView listview_surround_layout_no_imageview_style_layout_author_TextView;
	public TextView listview_surround_layout_no_imageview_style_layout_type_TextView;
	
	
	public RelativeLayout listview_surround_layout_imageview_right_style_layout_RelativeLayout;
	public SimpleDraweeViewEx listview_surround_layout_imageview_right_style_layout_ImageView;
	public TextView listview_surround_layout_imageview_right_style_layout_title_TextView;
	public TextView listview_surround_layout_imageview_right_style_layout_updatetime_TextView;
	public TextView listview_surround_layout_imageview_right_style_layout_comment_TextView;
	public TextView listview_surround_layout_imageview_right_style_layout_author_TextView;
	public TextView listview_surround_layout_imageview_right_style_layout_type_TextView;
	
	/**
	 * Three image slots, left, middle and right, share a single title and set of texts.
	 */
	public RelativeLayout listview_surround_layout_three_pic_comment_layout_RelativeLayout;
	public SimpleDraweeViewEx listview_surround_layout_three_pic_comment_layout_left_ImageView;
	public SimpleDraweeViewEx listview_surround_layout_three_pic_comment_layout_middle_ImageView;
	public SimpleDraweeViewEx listview_surround_layout_three_pic_comment_layout_right_ImageView;
	public TextView listview_surround_layout_three_pic_comment_layout_title_TextView;
	public TextView listview_surround_layout_three_pic_comment_layout_updatetime_TextView;
	public TextView listview_surround_layout_three_pic_comment_layout_comment_TextView;
	public TextView listview_surround_layout_three_pic_comment_layout_pic_count_ImageView;
	public TextView listview_surround_layout_three_pic_comment_layout_type_TextView;
	
	/**
	 * The strip holds four ImageView and TextView pairs, numbered One to Four in field order,
	 * inside one LinearLayout.
	 */
	public LinearLayout listview_surround_layout_four_button_layout;
	public ImageView listview_surround_layout_four_button_One_ImageView;
	public TextView listview_surround_layout_four_button_One_TextView;
	public ImageView listview_surround_layout_four_button_Two_ImageView;
	public TextView listview_surround_layout_four_button_Two_TextView;
	public ImageView listview_surround_layout_four_button_Three_ImageView;
	public TextView listview_surround_layout_four_button_Three_TextView;
	public ImageView listview_surround_layout_four_button_Four_ImageView;
	public TextView listview_surround_layout_four_button_Four_TextView;

}
