/*
 * Holds public references to the child views of each list-row layout variant, on top of
 * PQDNewsAdapterBase, with no methods of its own. The fields are grouped by layout: one picture
 * with the title above or below, two pictures, text only with or without update time, one picture
 * on the left or right, four pictures, and four three-picture arrangements. After these come a
 * collection delete image and a loading progress bar. Every field starts null, and nothing in the
 * class assigns, checks or clears them, so a group is usable only after outside code fills it.
 */
package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.PQDNewsAdapterBase;

public class PQDNormalNewsAdapterParameters extends PQDNewsAdapterBase {
	/**
	 * Root of the one-picture, title-on-top group; the type, title, image, picture-count,
	 * update-time and comment fields that follow belong to it.
	 */
	public RelativeLayout listview_one_pic_title_top_layout_RelativeLayout;

	public TextView listview_one_pic_title_top_layout_type_TextView;
	public TextView listview_one_pic_title_top_layout_title_TextView;

	public ImageView listview_one_pic_title_top_layout_ImageView;
	public TextView listview_one_pic_title_top_layout_pic_count_TextView;
	/**
	 * This field is declared TextView despite its ImageView suffix, and so is every
	 * pic_count_ImageView and comment_ImageView field in this class, so only a TextView can be
	 * stored in them.
	 */
	public TextView listview_one_pic_title_top_layout_pic_count_ImageView;

	public TextView listview_one_pic_title_top_layout_updatetime_TextView;
	public TextView listview_one_pic_title_top_layout_comment_TextView;
	public TextView listview_one_pic_title_top_layout_comment_ImageView;

	/**
	 * In the title-at-bottom group, unlike the title-on-top group, there is no picture-count pair.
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
	 * The two-picture group, rooted at the layout declared just above, has left and right images
	 * and one picture-count pair.
	 */
	public TextView listview_two_pic_comment_layout_type_TextView;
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
	 * This text-only group keeps the update-time and comment fields; group 3.2 below replaces them
	 * with a description line.
	 */
	public TextView listview_no_imageview_updatetime_style_layout_type_TextView;
	public TextView listview_no_imageview_updatetime_style_layout_title_TextView;

	public TextView listview_no_imageview_updatetime_style_layout_updatetime_TextView;
	public TextView listview_no_imageview_updatetime_style_layout_comment_TextView;
	public TextView listview_no_imageview_updatetime_style_layout_comment_ImageView;

	// 3.2
	public RelativeLayout listview_no_imageview_style_layout_RelativeLayout;

	/**
	 * Group 3.2 has a type, a title and a description, and no update-time or comment fields.
	 */
	public TextView listview_no_imageview_style_layout_type_TextView;
	public TextView listview_no_imageview_style_layout_title_TextView;
	public TextView listview_no_imageview_style_layout_desc_title_TextView;

	// 4.1
	public RelativeLayout listview_imageview_left_style_layout_RelativeLayout;
	/**
	 * The image-left group puts type, title and description text beside a single ImageView, with
	 * no time or comment fields.
	 */
	public TextView listview_imageview_left_style_layout_type_TextView;
	public TextView listview_imageview_left_style_layout_title_TextView;
	public TextView listview_imageview_left_style_layout_desc_title_TextView;
	public ImageView listview_imageview_left_style_layout_ImageView;

	// 4.2
	public RelativeLayout listview_imageview_right_style_layout_RelativeLayout;

	/**
	 * The image-right group replaces the description with update-time and comment fields, so it
	 * does not mirror the left group field for field.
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
	 * Four-picture group; here pic_count_ImageView is declared before pic_count_TextView, the
	 * reverse of the other groups, which has no effect because code reaches each field by name.
	 */
	public TextView listview_four_pic_layout_type_TextView;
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
	 * Group 6.1 holds left, middle and right images plus picture-count, update-time and comment
	 * fields.
	 */
	public TextView listview_three_pic_comment_layout_type_TextView;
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
	 * Group 6.2 has no type field and no count, time or comment fields, only a title and three
	 * images.
	 */
	public TextView listview_three_pic_no_comment_layout_title_TextView;

	public ImageView listview_three_pic_no_comment_layout_left_ImageView;
	public ImageView listview_three_pic_no_comment_layout_middle_ImageView;
	public ImageView listview_three_pic_no_comment_layout_right_ImageView;

	// 6.3
	public RelativeLayout listview_three_pic_landscape_layout_RelativeLayout;

	/**
	 * The landscape group names its centre image with no position word, between the left and right
	 * images.
	 */
	public TextView listview_three_pic_landscape_layout_type_TextView;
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
	 * The vertical group orders its images as top, an unnamed centre and bottom, not left to
	 * right.
	 */
	public TextView listview_three_pic_vertical_layout_type_TextView;
	public TextView listview_three_pic_vertical_layout_title_TextView;

	public ImageView listview_three_pic_vertical_layout_top_ImageView;
	public ImageView listview_three_pic_vertical_layout_ImageView;
	public ImageView listview_three_pic_vertical_layout_bottom_ImageView;
	public TextView listview_three_pic_vertical_layout_pic_count_TextView;
	public TextView listview_three_pic_vertical_layout_pic_count_ImageView;

	/**
	 * These are the last row-group fields; the collection delete image and the ProgressBar after
	 * them belong to no picture group.
	 */
	public TextView listview_three_pic_vertical_layout_updatetime_TextView;
	public TextView listview_three_pic_vertical_layout_comment_TextView;
	public TextView listview_three_pic_vertical_layout_comment_ImageView;

	// my_collection_layout
	public ImageView listview_my_collection_layout_delete;

	// listview_process_loading_layout
	public ProgressBar listview_process_loading_layout_ProgressBar;
}
