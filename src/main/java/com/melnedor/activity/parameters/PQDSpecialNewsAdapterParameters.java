/*
 * Declares the same kind of public row-view fields as PQDNormalNewsAdapterParameters, also on top
 * of PQDNewsAdapterBase, with no methods. Unlike that class, the two-picture, four-picture and
 * three-picture groups have no type text view, and there is no collection delete image or progress
 * bar. It adds an abstract-news LinearLayout with its text and a special-news title layout with
 * its text. Every field starts null and is never assigned or read inside this class.
 */
package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.PQDNewsAdapterBase;

public class PQDSpecialNewsAdapterParameters extends PQDNewsAdapterBase {
	/**
	 * Root of the one-picture, title-on-top group; the type, title, image, count, time and comment
	 * fields below belong to it.
	 */
	public RelativeLayout listview_one_pic_title_top_layout_RelativeLayout;

	public TextView listview_one_pic_title_top_layout_type_TextView;
	public TextView listview_one_pic_title_top_layout_title_TextView;

	public ImageView listview_one_pic_title_top_layout_ImageView;
	public TextView listview_one_pic_title_top_layout_pic_count_TextView;
	/**
	 * This is a TextView despite the ImageView suffix, as are every pic_count_ImageView and
	 * comment_ImageView field here, so only a TextView fits.
	 */
	public TextView listview_one_pic_title_top_layout_pic_count_ImageView;

	public TextView listview_one_pic_title_top_layout_updatetime_TextView;
	public TextView listview_one_pic_title_top_layout_comment_TextView;
	public TextView listview_one_pic_title_top_layout_comment_ImageView;


	/**
	 * The title-at-bottom group keeps its type field but has no picture-count pair.
	 */
	public RelativeLayout listview_one_pic_title_bottom_layout_RelativeLayout;

	public TextView listview_one_pic_title_bottom_layout_type_TextView;
	public TextView listview_one_pic_title_bottom_layout_title_TextView;

	public ImageView listview_one_pic_title_bottom_layout_ImageView;

	public TextView listview_one_pic_title_bottom_layout_updatetime_TextView;
	public TextView listview_one_pic_title_bottom_layout_comment_TextView;
	public TextView listview_one_pic_title_bottom_layout_comment_ImageView;

	// 2.
	public RelativeLayout listview_two_pic_comment_layout_RelativeLayout;

	/**
	 * The two-picture group here starts directly with the title, with no type field before it.
	 */
	public TextView listview_two_pic_comment_layout_title_TextView;

	public ImageView listview_two_pic_comment_layout_left_ImageView;
	public ImageView listview_two_pic_comment_layout_right_ImageView;
	public TextView listview_two_pic_comment_layout_pic_count_TextView;
	public TextView listview_two_pic_comment_layout_pic_count_ImageView;

	public TextView listview_two_pic_comment_layout_updatetime_TextView;
	public TextView listview_two_pic_comment_layout_comment_TextView;
	public TextView listview_two_pic_comment_layout_comment_ImageView;

	// 3.1
	public RelativeLayout listview_no_imageview_updatetime_style_layout_RelativeLayout;

	/**
	 * This text-only group keeps the type, update-time and comment fields, the same as in the
	 * normal-news class.
	 */
	public TextView listview_no_imageview_updatetime_style_layout_type_TextView;
	public TextView listview_no_imageview_updatetime_style_layout_title_TextView;

	public TextView listview_no_imageview_updatetime_style_layout_updatetime_TextView;
	public TextView listview_no_imageview_updatetime_style_layout_comment_TextView;
	public TextView listview_no_imageview_updatetime_style_layout_comment_ImageView;

	// 3.2
	public RelativeLayout listview_no_imageview_style_layout_RelativeLayout;

	/**
	 * Group 3.2 has type, title and description text only.
	 */
	public TextView listview_no_imageview_style_layout_type_TextView;
	public TextView listview_no_imageview_style_layout_title_TextView;
	public TextView listview_no_imageview_style_layout_desc_title_TextView;

	// 4.1
	public RelativeLayout listview_imageview_left_style_layout_RelativeLayout;
	/**
	 * The image-left group has three text fields and one ImageView, with no time or comment
	 * fields.
	 */
	public TextView listview_imageview_left_style_layout_type_TextView;
	public TextView listview_imageview_left_style_layout_title_TextView;
	public TextView listview_imageview_left_style_layout_desc_title_TextView;
	public ImageView listview_imageview_left_style_layout_ImageView;

	// 4.2
	public RelativeLayout listview_imageview_right_style_layout_RelativeLayout;

	/**
	 * The image-right group has type, title and a single image, followed by update-time and
	 * comment fields.
	 */
	public TextView listview_imageview_right_style_layout_type_TextView;
	public TextView listview_imageview_right_style_layout_title_TextView;
	public ImageView listview_imageview_right_style_layout_ImageView;

	public TextView listview_imageview_right_style_layout_updatetime_TextView;
	public TextView listview_imageview_right_style_layout_comment_TextView;
	public TextView listview_imageview_right_style_layout_comment_ImageView;

	// four_pic_layout
	public RelativeLayout listview_four_pic_layout_RelativeLayout;

	/**
	 * The four-picture group has only a title before its four numbered images, with no type field.
	 */
	public TextView listview_four_pic_layout_title_TextView;

	public ImageView listview_four_pic_layout_one_ImageView;
	public ImageView listview_four_pic_layout_two_ImageView;
	public ImageView listview_four_pic_layout_three_ImageView;
	public ImageView listview_four_pic_layout_four_ImageView;
	public TextView listview_four_pic_layout_pic_count_ImageView;
	public TextView listview_four_pic_layout_pic_count_TextView;

	public TextView listview_four_pic_layout_updatetime_TextView;
	public TextView listview_four_pic_layout_comment_TextView;
	public TextView listview_four_pic_layout_comment_ImageView;

	// 6.1
	public RelativeLayout listview_three_pic_comment_layout_RelativeLayout;

	/**
	 * Group 6.1 has a title, three positioned images and count, time and comment fields, with no
	 * type field.
	 */
	public TextView listview_three_pic_comment_layout_title_TextView;

	public ImageView listview_three_pic_comment_layout_left_ImageView;
	public ImageView listview_three_pic_comment_layout_middle_ImageView;
	public ImageView listview_three_pic_comment_layout_right_ImageView;
	public TextView listview_three_pic_comment_layout_pic_count_TextView;
	public TextView listview_three_pic_comment_layout_pic_count_ImageView;

	public TextView listview_three_pic_comment_layout_updatetime_TextView;
	public TextView listview_three_pic_comment_layout_comment_TextView;
	public TextView listview_three_pic_comment_layout_comment_ImageView;

	// 6.2
	public RelativeLayout listview_three_pic_no_comment_layout_RelativeLayout;

	/**
	 * Group 6.2 has only a title and three images, the same as in the normal-news class.
	 */
	public TextView listview_three_pic_no_comment_layout_title_TextView;

	public ImageView listview_three_pic_no_comment_layout_left_ImageView;
	public ImageView listview_three_pic_no_comment_layout_middle_ImageView;
	public ImageView listview_three_pic_no_comment_layout_right_ImageView;

	// 6.3
	public RelativeLayout listview_three_pic_landscape_layout_RelativeLayout;

	/**
	 * The landscape group's centre image has no position word in its name and sits between the
	 * left and right images.
	 */
	public TextView listview_three_pic_landscape_layout_title_TextView;

	public ImageView listview_three_pic_landscape_layout_left_ImageView;
	public ImageView listview_three_pic_landscape_layout_ImageView;
	public ImageView listview_three_pic_landscape_layout_right_ImageView;
	public TextView listview_three_pic_landscape_layout_pic_count_TextView;
	public TextView listview_three_pic_landscape_layout_pic_count_ImageView;

	public TextView listview_three_pic_landscape_layout_updatetime_TextView;
	public TextView listview_three_pic_landscape_layout_comment_TextView;
	public TextView listview_three_pic_landscape_layout_comment_ImageView;

	// 6.4
	public RelativeLayout listview_three_pic_vertical_layout_RelativeLayout;

	/**
	 * The vertical group orders its images as top, an unnamed centre and bottom.
	 */
	public TextView listview_three_pic_vertical_layout_title_TextView;

	public ImageView listview_three_pic_vertical_layout_top_ImageView;
	public ImageView listview_three_pic_vertical_layout_ImageView;
	public ImageView listview_three_pic_vertical_layout_bottom_ImageView;
	public TextView listview_three_pic_vertical_layout_pic_count_TextView;
	public TextView listview_three_pic_vertical_layout_pic_count_ImageView;

	/**
	 * These time and comment fields close the last three-picture group; the two groups below use
	 * different root layouts.
	 */
	public TextView listview_three_pic_vertical_layout_updatetime_TextView;
	public TextView listview_three_pic_vertical_layout_comment_TextView;
	public TextView listview_three_pic_vertical_layout_comment_ImageView;

	// abstract_news_layout
	public LinearLayout listview_abstract_news_layout_LinearLayout;
	/**
	 * Single text field of the abstract-news group, whose root above is a LinearLayout, not a
	 * RelativeLayout like the other groups.
	 */
	public TextView listview_abstract_news_layout_TextView;

	// special_news_title_layout
	public RelativeLayout listview_special_news_title_layout_RelativeLayout;
	/**
	 * Single text field of the special-news title group; like every other field, it stays null
	 * until outside code assigns it.
	 */
	public TextView listview_special_news_title_layout_TextView;

}
