/*
 * Holds direct references to the child views of a normal news list row, one public field per view,
 * so an adapter can look them up once and then set content on them. Most fields belong to twelve
 * numbered style groups. Each group has a RelativeLayout root followed by its own title, badge and
 * image views, and groups with long listview_ names come alongside them. The class has no methods,
 * and every field stays null until the code that builds the row assigns it.
 */
package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.NewsAdapterViews;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * Because it extends NewsAdapterViews, it can be passed wherever that base holder type is
 * expected, as the other holders in this package can.
 */
public class NormalNewsItemViews extends NewsAdapterViews {

	public ProgressBar listview_process_loading_layout_ProgressBar;

	/**
	 * Several fields ending in _ImageView, like this one, are declared as TextView, so they take
	 * text and typefaces rather than images.
	 */
	public TextView listview_no_imageview_updatetime_style_layout_comment_ImageView;


	public TextView listview_imageview_right_style_layout_comment_ImageView;

	/**
	 * These three are plain ImageViews, unlike the SimpleDraweeViewEx slots of the numbered
	 * styles, so views assigned to them must be of the matching class.
	 */
	public ImageView listview_three_pic_no_comment_layout_left_ImageView;
	public ImageView listview_three_pic_no_comment_layout_middle_ImageView;
	public ImageView listview_three_pic_no_comment_layout_right_ImageView;

	public TextView listview_three_pic_no_comment_layout_title_TextView;

	public TextView listview_three_pic_vertical_layout_comment_ImageView;
	public TextView listview_three_pic_vertical_layout_pic_count_ImageView;

	public TextView listview_three_pic_landscape_layout_comment_ImageView;
	public TextView listview_three_pic_landscape_layout_pic_count_ImageView;

	
	public TextView listview_three_pic_comment_layout_comment_ImageView;
	public TextView listview_three_pic_comment_layout_pic_count_ImageView;

	
	public TextView listview_two_pic_comment_layout_comment_ImageView;
	public TextView listview_two_pic_comment_layout_pic_count_ImageView;

	public TextView listview_one_pic_title_top_layout_comment_ImageView;
	public TextView listview_one_pic_title_top_layout_pic_count_ImageView;
	
	public TextView listview_four_pic_layout_comment_ImageView;
	public TextView listview_four_pic_layout_pic_count_ImageView;
	
	/**
	 * In each numbered group, the RelativeLayout root comes first and the fields after it, up to
	 * the next root, are that style's children.
	 */
	public RelativeLayout style1;
	public SimpleDraweeViewEx style1_leftIcon;
	public TextView style1_title;
	public TextView style1_desc;
	public TextView style1_badge;
	
	/**
	 * style2 and style4 have no image field at all, only texts.
	 */
	public RelativeLayout style2;
	public TextView style2_title;
	public TextView style2_des;
	public TextView style2_badge;
	
	public RelativeLayout style3;
	public SimpleDraweeViewEx style3_icon;
	public TextView style3_title;
	public TextView style3_uptTime;
	public TextView style3_commentNum;
	public TextView style3_badge;
	
	public RelativeLayout style4;
	public TextView style4_title;
	public TextView style4_uptTime;
	public TextView style4_commentNum;
	public TextView style4_badge;
	
	/**
	 * The picture styles differ by image count: style5, style7 and style8 have three
	 * SimpleDraweeViewEx slots, style6 has two, style9 has four and style10 has one. Each of them
	 * also has a picCount text.
	 */
	public RelativeLayout style5;
	public SimpleDraweeViewEx style5_leftIcon;
	public SimpleDraweeViewEx style5_middleIcon;
	public SimpleDraweeViewEx style5_rightIcon;
	public TextView style5_title;
	public TextView style5_picCount;
	public TextView style5_uptTime;
	public TextView style5_commentNum;
	public TextView style5_badge;
	
	public RelativeLayout style6;
	public SimpleDraweeViewEx style6_leftIcon;
	public SimpleDraweeViewEx style6_rightIcon;
	public TextView style6_title;
	public TextView style6_picCount;
	public TextView style6_uptTime;
	public TextView style6_comment;
	public TextView style6_badge;
	
	public RelativeLayout style7;
	public SimpleDraweeViewEx style7_leftIcon;
	public SimpleDraweeViewEx style7_rightIcon;
	public SimpleDraweeViewEx style7_topIcon;
	public TextView style7_title;
	public TextView style7_picCount;
	public TextView style7_uptTime;
	public TextView style7_comment;
	public TextView style7_badge;
	
	public RelativeLayout style8;
	public SimpleDraweeViewEx style8_leftIcon;
	public SimpleDraweeViewEx style8_topIcon;
	public SimpleDraweeViewEx style8_bottomIcon;
	public TextView style8_title;
	public TextView style8_picCount;
	public TextView style8_uptTime;
	public TextView style8_comment;
	public TextView style8_badge;
	
	public RelativeLayout style9;
	public SimpleDraweeViewEx style9_firstIcon;
	public SimpleDraweeViewEx style9_secondIcon;
	public SimpleDraweeViewEx style9_thirdIcon;
	public SimpleDraweeViewEx style9_forthIcon;
	public TextView style9_title;
	public TextView style9_picCount;
	public TextView style9_uptTime;
	public TextView style9_comment;
	public TextView style9_badge;
	
	public RelativeLayout style10;
	public SimpleDraweeViewEx style10_icon;
	public TextView style10_title;
	public TextView style10_picCount;
	public TextView style10_uptTime;
	public TextView style10_comment;
	public TextView style10_badge;
	
	/**
	 * style11 and style12 have a single image and no picture count.
	 */
	public RelativeLayout style11;
	public SimpleDraweeViewEx style11_icon;
	public TextView style11_title;
	public TextView style11_uptTime;
	public TextView style11_comment;
	public TextView style11_badge;
	
	public RelativeLayout style12;
	public SimpleDraweeViewEx style12_leftIcon;
	public TextView style12_title;
	public TextView style12_uptTime;
	public TextView style12_commentNum;
	public TextView style12_badge;
	
	/**
	 * These two roots have no child fields here, so nothing inside them can be reached through
	 * this holder.
	 */
	public RelativeLayout styleUnknown1;
	public RelativeLayout styleUnknown2;
	
	/**
	 * Here the image is again a plain ImageView, and the type field below sits between title and
	 * time.
	 */
	public ImageView listview_one_pic_title_bottom_layout_ImageView;
	public TextView listview_one_pic_title_bottom_layout_title_TextView;
	//头条标志
	public TextView listview_one_pic_title_bottom_layout_type_TextView;
	public TextView listview_one_pic_title_bottom_layout_updatetime_TextView;
	public TextView listview_one_pic_title_bottom_layout_comment_TextView;
	public TextView listview_one_pic_title_bottom_layout_comment_ImageView;
	
	public ImageView listview_my_collection_layout_delete;
}
