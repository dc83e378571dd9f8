/*
 * Binds the news items held in a news root object to the rows of a list, using one row layout per
 * item. getView inflates the row layout once for each recycled view and keeps its child views in a
 * holder stored as the view's tag. It then places that holder in the inherited shared field
 * WaterFalViews before calling BusinessLogicMethod. That method hands the holder, the position and
 * the news root to the business-logic class that fills the row.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDListViewAdapterInterface;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.logical.PQDWaterfallListViewAdapterBusinessLogic;
import com.melnedor.activity.parameters.PQDWaterfallNewsAdapterParameters;

public class PQDNewsWaterfallListViewAdapter extends PQDListViewAdapterAbstract 
		implements PQDListViewAdapterInterface
{
	/**
	 * Both fields are inherited; newsRoot may be null, which getCount reports as zero rows.
	 */
	public PQDNewsWaterfallListViewAdapter(Context context, PQDNewsRoot newsRoot)
	{
		this.context = context;
		this.newsRoot = newsRoot;
	}
	
	public PQDNewsRoot getPQDNewsRoot()
	{
		return newsRoot;
	}
	
	/**
	 * Replacing the root does not redraw anything by itself; getCount and later getView calls
	 * simply read the new root.
	 */
	public void setPQDNewsRoot(PQDNewsRoot newsRoot)
	{
		this.newsRoot = newsRoot;
	}

	@Override
	public void BusinessLogicMethod(int position) {
			// the business logic binds the item data to the views in its constructor
			new PQDWaterfallListViewAdapterBusinessLogic(context, position, WaterFalViews, newsRoot);
	}

	@Override
	public int getCount() {
		int newsRootCount = 0;
		// Any failure in the chain, such as a null root, data or list, is swallowed and leaves the
		// count at 0, so the list shows no rows instead of throwing.
		try
		{
			newsRootCount = newsRoot.getData().getList().size();
		}
		catch(Exception ex)
		{
			
		}
		return newsRootCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if (convertView == null) {
			// Inflated without a parent, so the list does not apply the layout root's params at
			// this point.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_waterfall_news_layout,
					null);
			WaterFalViews = new PQDWaterfallNewsAdapterParameters();
			convertView.setTag(WaterFalViews);
			WaterFalViews.listview_waterfall_news_layout_RelativeLayout = 
			(RelativeLayout) convertView
					.findViewById(R.id.listview_waterfall_news_layout_RelativeLayout);
			WaterFalViews.listview_waterfall_news_layout_ImageView = 
			(ImageView) convertView
					.findViewById(R.id.listview_waterfall_news_layout_ImageView);
			WaterFalViews.listview_waterfall_news_layout_title_TextView = 
			(TextView) convertView
					.findViewById(R.id.listview_waterfall_news_layout_title_TextView);
			WaterFalViews.listview_waterfall_news_layout_updatetime_TextView =
					(TextView) convertView
							.findViewById(R.id.listview_waterfall_news_layout_updatetime_TextView);
			WaterFalViews.listview_waterfall_news_layout_comment_ImageView =
					(TextView) convertView
							.findViewById(R.id.listview_waterfall_news_layout_comment_ImageView);
			WaterFalViews.listview_waterfall_news_layout_comment_TextView =
					(TextView) convertView
							.findViewById(R.id.listview_waterfall_news_layout_comment_TextView);
		}
		else {
			// Reused row views carry their holder as the tag, so the findViewById lookups above
			// run only once per row view.
			WaterFalViews = (PQDWaterfallNewsAdapterParameters) convertView.getTag();
		}

		BusinessLogicMethod(position);
		return convertView;
	}

}
