/*
 * Opens the news detail screen whenever a row of the given refresh list is clicked. The
 * constructor registers this object as the list's item-click listener.
 */
package com.melnedor.activity.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class PQDNewsListViewOnClickListener extends PQDListViewSetOnClickListener implements AdapterView.OnItemClickListener{
	public WalkCloudsRefreshListView mRefreshListView;
	public Context context;
	public PQDNewsListViewOnClickListener(WalkCloudsRefreshListView mRefreshListView, Context context) {
		super();
		this.mRefreshListView = mRefreshListView;
		this.context = context;
		mRefreshListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position and id are ignored, so every row leads to the same PQDNewsDetialActivity, and
		// nothing about the clicked row reaches the jump call.
		PQDActivityJumpLogical.startActivity(context, PQDNewsDetialActivity.class);
	}
}
