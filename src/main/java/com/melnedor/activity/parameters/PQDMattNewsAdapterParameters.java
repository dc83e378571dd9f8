/*
 * Holds the views of two alternative picture rows. Each row is a RelativeLayout root followed by
 * an image, a title, an update time, a comment text and a comment field that is also a TextView.
 * Both groups have the same six-field shape, so code that fills one can fill the other by
 * switching field sets.
 */
package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.NewsAdapterViews;

/**
 * Public fields only, with no methods; each field is null until assigned.
 */
public class PQDMattNewsAdapterParameters extends NewsAdapterViews {
	
	//title-type
	public RelativeLayout listview_pic_title_comment_update_layout_RelativeLayout;
	public ImageView listview_pic_title_comment_update_layout_ImageView;
	public TextView listview_pic_title_comment_update_layout_title_TextView;
	public TextView listview_pic_title_comment_update_layout_updatetime_TextView;
	public TextView listview_pic_title_comment_update_layout_comment_TextView;
	public TextView listview_pic_title_comment_update_layout_comment_ImageView;
	
	//type-title
	public RelativeLayout listview_pic_title_comment_update_two_layout_RelativeLayout;
	public ImageView listview_pic_title_comment_update_two_layout_ImageView;
	public TextView listview_pic_title_comment_update_two_layout_title_TextView;
	public TextView listview_pic_title_comment_update_two_layout_updatetime_TextView;
	public TextView listview_pic_title_comment_update_two_layout_comment_TextView;
	public TextView listview_pic_title_comment_update_two_layout_comment_ImageView;

}
