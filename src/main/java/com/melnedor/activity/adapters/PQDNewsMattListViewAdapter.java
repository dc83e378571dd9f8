/*
 * Feeds a PQDNewsRoot's news list into a ListView where each row shows two news items side by
 * side. getCount turns the list size into a row count. getView inflates a two-slot layout, caches
 * the views of both slots and the loading row in a PQDMattNewsAdapterParameters holder stored as
 * the tag, and then constructs PQDMattListViewAdapterBusinessLogic, which receives the position,
 * holder and data. The holder of the last bound row stays in the inherited field MattViews, which
 * the loading getters read.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDListViewAdapterInterface;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.logical.PQDMattListViewAdapterBusinessLogic;
import com.melnedor.activity.parameters.PQDMattNewsAdapterParameters;

public class PQDNewsMattListViewAdapter extends PQDListViewAdapterAbstract
		implements PQDListViewAdapterInterface {

	public PQDNewsMattListViewAdapter(Context context, PQDNewsRoot newsRoot) {
		this.context = context;
		this.newsRoot = newsRoot;
	}

	/**
	 * Reads the loading label from the holder of the most recently bound row.
	 */
	public TextView getlistview_process_loading_layout_TextView() {
		return MattViews.loading_name;
	}

	/**
	 * Despite the name, this returns the loading ProgressBar of the last bound holder.
	 */
	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return MattViews.loading_ProcessBar;
	}

	public PQDNewsRoot getPQDNewsRoot() {
		return this.newsRoot;
	}

	public void setPQDNewsRoot(PQDNewsRoot newsRoot) {
		this.newsRoot = newsRoot;

	}

	/**
	 * 新闻列表适配器业务逻辑方法
	 */
	@Override
	public void BusinessLogicMethod(int position) {
		// Only the constructor is called and the object is discarded, so any row filling happens
		// inside that constructor. MattViews must already hold this row's views.
		new PQDMattListViewAdapterBusinessLogic(context, position, MattViews,
				newsRoot);
	}

	/**
	 * 返回ListView适配器的行数（每行两条新闻）
	 */
	@Override
	public int getCount() {
		// Rows are ceil(size / 2), plus one extra row once the list reaches 20 items. Example: 21
		// items gives 21 / 2 + 1 = 11, then 12. Exactly 20 items gives 10 + 1 = 11.
		int count;
		try {
			if (newsRoot.getData().getList().size() % 2 == 0) {
				count=newsRoot.getData().getList().size() / 2;
			} else {
				count= newsRoot.getData().getList().size() / 2 + 1;
			}
		    if(newsRoot.getData().getList().size()>= 20)
		    {
		    	count+=1;
		    }
		} catch (Exception e) {
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed. Each row spans two news entries, and the business logic reads
		// them from newsRoot by position.
		return null;
	}

	/**
	 * 返回ListView适配器项的Id
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated only for a new row. Recycled rows reuse the holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_matt_news_layout, null);
			MattViews = new PQDMattNewsAdapterParameters();
			convertView.setTag(MattViews);
			// Both slots include the same inner ids. Searching inside
			// listview_pic_title_comment_update_layout first gives the first slot's views, and the
			// "two" fields below search inside listview_pic_title_comment_update_two_layout for
			// the second slot.
			MattViews.listview_pic_title_comment_update_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_pic_title_comment_update_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_RelativeLayout);
			MattViews.listview_pic_title_comment_update_layout_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_pic_title_comment_update_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_ImageView);
			MattViews.listview_pic_title_comment_update_layout_title_TextView = (TextView) convertView
					.findViewById(R.id.listview_pic_title_comment_update_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_title_TextView);
			MattViews.listview_pic_title_comment_update_layout_updatetime_TextView = (TextView) convertView
					.findViewById(R.id.listview_pic_title_comment_update_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_updatetime_TextView);
			MattViews.listview_pic_title_comment_update_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_pic_title_comment_update_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_comment_ImageView);
			MattViews.listview_pic_title_comment_update_layout_comment_TextView = (TextView) convertView
					.findViewById(R.id.listview_pic_title_comment_update_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_comment_TextView);
			MattViews.listview_pic_title_comment_update_two_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(
							R.id.listview_pic_title_comment_update_two_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_RelativeLayout);
			MattViews.listview_pic_title_comment_update_two_layout_ImageView = (ImageView) convertView
					.findViewById(
							R.id.listview_pic_title_comment_update_two_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_ImageView);
			MattViews.listview_pic_title_comment_update_two_layout_title_TextView = (TextView) convertView
					.findViewById(
							R.id.listview_pic_title_comment_update_two_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_title_TextView);
			MattViews.listview_pic_title_comment_update_two_layout_updatetime_TextView = (TextView) convertView
					.findViewById(
							R.id.listview_pic_title_comment_update_two_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_updatetime_TextView);
			MattViews.listview_pic_title_comment_update_two_layout_comment_ImageView = (TextView) convertView
					.findViewById(
							R.id.listview_pic_title_comment_update_two_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_comment_ImageView);
			MattViews.listview_pic_title_comment_update_two_layout_comment_TextView = (TextView) convertView
					.findViewById(
							R.id.listview_pic_title_comment_update_two_layout)
					.findViewById(
							R.id.listview_pic_title_comment_update_layout_comment_TextView);
			// The loading views are searched for in the whole row rather than inside a slot.
			MattViews.loading = (LinearLayout) convertView
					.findViewById(R.id.listview_process_loading_layout_LinearLayout);
			MattViews.loading_name = (TextView) convertView
					.findViewById(R.id.listview_process_loading_layout_TextView);
			MattViews.loading_ProcessBar = (ProgressBar) convertView
					.findViewById(R.id.listview_process_loading_layout_ProgressBar);
		} else {
			// MattViews is reassigned on every call, so it always refers to the row now being
			// bound.
			MattViews = (PQDMattNewsAdapterParameters) convertView.getTag();
		}
		// Called after MattViews is set, so the business logic fills this row's two slots.
		BusinessLogicMethod(position);
		return convertView;
	}

}
