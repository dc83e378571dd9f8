/*
 * Holds the views of a waterfall news row. PQDWaterfallListViewAdapterBusinessLogic shows the
 * root, loads the image, fills the title, time and comment count texts, and attaches the click to
 * the root.
 */
package com.melnedor.activity.parameters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.NewsAdapterViews;

public class PQDWaterfallNewsAdapterParameters extends NewsAdapterViews {
	
public RelativeLayout listview_waterfall_news_layout_RelativeLayout;
	
	public ImageView listview_waterfall_news_layout_ImageView;
	
	public TextView listview_waterfall_news_layout_title_TextView;
	public TextView listview_waterfall_news_layout_updatetime_TextView;
	public TextView listview_waterfall_news_layout_comment_ImageView;
	public TextView listview_waterfall_news_layout_comment_TextView;

}
