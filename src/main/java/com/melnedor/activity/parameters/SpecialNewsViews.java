package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.NewsAdapterViews;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * Holder of view references for the special-news list rows, one group per row style (s1 to s12,
 * sn1, sn2) plus the older listview_ fields. Each group's RelativeLayout field is that style's
 * root; the other fields are its children. All fields start null and are filled by whoever
 * inflates the row.
 */
public class SpecialNewsViews extends NewsAdapterViews {
    // 1 标题和副标题 s1_title,s1_desc
	public TextView s1_title;
	public TextView s1_desc;
    /**
     * Styles 1, 2, 3, 4, 10, 11 and 12 each carry a badge TextView; styles 5 to 9 have none, so
     * code that sets a badge must check which style the row uses.
     */
    public TextView s1_badge;
	public ImageView s1_leftIcon;
	public RelativeLayout s1;
	// 2 文字标题 s2_title s2_des
	public TextView s2_title;
	public TextView s2_des;
    public TextView s2_badge;
	public RelativeLayout s2;

	// 3 左上图片 s3_icon右侧图片 s3_title标题 s3_uptTime更新时间
	// 3 s3_commentIcon评论图标 s3_commentNum评论个数
	public ImageView s3_icon;
	public TextView s3_title;
	public TextView s3_uptTime;
	/**
	 * Comment "icons" in styles 3, 4, 6, 7 and 10 are TextViews, not ImageViews, so they take text
	 * or compound drawables.
	 */
	public TextView s3_commentIcon;
	public TextView s3_commentNum;
    public TextView s3_badge;
	public RelativeLayout s3;

	// 4 标题 s4_title 更新时间 s4_uptTime 评论图标 s4_commentIcon 评论个数 s4_commentNum
	public TextView s4_title;
	public TextView s4_uptTime;
	public TextView s4_commentIcon;
	public TextView s4_commentNum;
    public TextView s4_badge;
	public RelativeLayout s4;

	// 5 左侧图片 s5_leftIcon 中间图片 s5_middleIcon 右侧图片 s5_rightIcon 标题 s5_title
	// 更新时间 s5_uptTime图集图标 s5_picCount图集数量s5_picNum
    // 评论个数s5_commentNum
	public ImageView s5_leftIcon;
	public ImageView s5_middleIcon;
	public ImageView s5_rightIcon;
	public TextView s5_title;
	public TextView s5_uptTime;
	public TextView s5_picCount;
	public TextView s5_picNum;
	public TextView s5_commentNum;
	public RelativeLayout s5;

	// 6 左侧图片 s6_leftIcon 右侧图片s6_rightIcon 标题 s6_title 更新时间 s6_uptTime
    // 评论图标 s6_commentIcon 评论个数 s6_commentNum
	public ImageView s6_leftIcon;
	public ImageView s6_rightIcon;
	public TextView s6_title;
	public TextView s6_uptTime;
	public TextView s6_commentIcon;
	public TextView s6_commentNum;
	public RelativeLayout s6;

	// 7 左侧图片 s7_leftIcon 右侧图片 s7_rightIcon #右上角播放 s7_topIcon #直播 s7_picNum
    // 标题 s7_title 更新时间 s7_uptTime
    // 评论图标 s7_commentIcon 评论个数 s7_commentNum
	public ImageView s7_leftIcon;
	public ImageView s7_topIcon;
	public ImageView s7_rightIcon;
	public TextView s7_picNum;
	public TextView s7_title;
	public TextView s7_uptTime;
	public TextView s7_commentIcon;
	public TextView s7_commentNum;
	public RelativeLayout s7;

	// 8 左侧图片 s8_leftIcon 头部图片 s8_topIcon 标题 s8_title s8_uptTime更新时间
    // 底部图片 s8_bottomIcon 图片个数 s8_picCount 评论 s8_comment
	public ImageView s8_topIcon;
	public ImageView s8_leftIcon;
	public ImageView s8_bottomIcon;
	public TextView s8_title;
	public TextView s8_uptTime;
	public TextView s8_picCount;
	public TextView s8_comment;
	public RelativeLayout s8;

	// 9 标题 s9_title 更新时间 s9_uptTime 图片个数 s9_picNum s9_comment评论
    // 第一张图片 s9_firstIcon s9_secondIcon图片2 s9_thirdIcon图片3 s9_forthIcon图片4
	public TextView s9_title;
	public TextView s9_uptTime;
	public TextView s9_picNum;
	public TextView s9_comment;
	public ImageView s9_firstIcon;
	public ImageView s9_secondIcon;
	public ImageView s9_thirdIcon;
	public ImageView s9_forthIcon;
	public RelativeLayout s9;

	// 10 左侧图片 s10_icon 标题 s10_title
    //更新时间 s10_uptTime 评论图标 s10_commentIcon 评论个数 s10_commentNum
	public ImageView s10_icon;
	public TextView s10_title;
	public TextView s10_uptTime;
	public TextView s10_commentIcon;
	public TextView s10_commentNum;
    public TextView s10_badge;
	public RelativeLayout s10;

	// 11 右侧图片 s11_icon 标题 s11_title 评论 s11_comment 更新时间 s11_uptTime
	public SimpleDraweeViewEx s11_icon;
	public TextView s11_title;
	public TextView s11_comment;
	public TextView s11_uptTime;
	public TextView s11_picCount;
    public TextView s11_picCountIcon;
    public TextView s11_badge;
	public RelativeLayout s11;

	// 12 图片 s12_leftIcon 标题 s12_title 评论个数 s12_commentNum 更新时间 s12_uptTime
	public SimpleDraweeViewEx s12_leftIcon;
	public TextView s12_title;
	public TextView s12_commentNum;
	public TextView s12_uptTime;
	public TextView s12_badge;
	public RelativeLayout s12;

    //自定义的
    public RelativeLayout sn1;
    public RelativeLayout sn2;

	public RelativeLayout listview_special_news_title_layout_RelativeLayout;// special_news_title_layout
	public TextView listview_special_news_title_layout_TextView;

	public LinearLayout listview_abstract_news_layout_LinearLayout;// abstract_news_layout
	public TextView listview_abstract_news_layout_TextView;

	/**
	 * Several fields ending in _ImageView are declared as TextView; the declared type, not the
	 * suffix, decides which setters apply.
	 */
	public TextView listview_two_pic_comment_layout_pic_count_ImageView;// two_pic_comment_layout
	public TextView listview_two_pic_comment_layout_pic_count_TextView;

	public TextView listview_four_pic_layout_comment_ImageView;// four_pic_layout
	public TextView listview_four_pic_layout_pic_count_ImageView;

	public ImageView listview_three_pic_no_comment_layout_left_ImageView;// three_pic_no_comment_layout
	public ImageView listview_three_pic_no_comment_layout_middle_ImageView;
	public ImageView listview_three_pic_no_comment_layout_right_ImageView;
	public TextView  listview_three_pic_no_comment_layout_title_TextView;

	public TextView listview_three_pic_landscape_layout_pic_count_ImageView;// three_pic_landscape_layout
	public TextView listview_three_pic_comment_layout_comment_ImageView;// three_pic_comment_layout

	public TextView listview_three_pic_vertical_layout_pic_count_ImageView;// three_pic_vertical_layout
	public TextView listview_three_pic_vertical_layout_comment_ImageView;

	public TextView listview_one_pic_title_bottom_layout_title_TextView;// one_pic_title_bottom_layout
	public TextView listview_one_pic_title_bottom_layout_type_TextView;
	public TextView listview_one_pic_title_bottom_layout_updatetime_TextView;
	public TextView listview_one_pic_title_bottom_layout_comment_TextView;
	public TextView listview_one_pic_title_bottom_layout_comment_ImageView;
	public ImageView listview_one_pic_title_bottom_layout_ImageView;

}
