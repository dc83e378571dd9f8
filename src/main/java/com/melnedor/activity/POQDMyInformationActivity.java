/*
 * Message list screen. It titles the page with the first entry of POQDMyListMessageItem and shows
 * the back image. POQDHttpUtils loads the push-message URL into the refresh list. The same title
 * string is passed to the loader and to the item-click listener.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 我的消息: the push message list; a message opens in the web screen.
 */
public class POQDMyInformationActivity extends POQDBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribelist_layout);
		PQDActivityManager.getInstance().addActivity(this);
		((TextView) findViewById(R.id.activity_title_layout_titlename)).setText(POQDConstant.POQDMyListMessageItem[0]);
		ImageView back = (ImageView) findViewById(R.id.activity_title_layout_backimg);
		back.setVisibility(View.VISIBLE);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_subscribelist_layout_refresh_list);
		// The progress layout inside the title bar goes to the loader. The inherited pager field
		// is appended as the last part of the request URL.
		new POQDHttpUtils((RelativeLayout) findViewById(R.id.activity_title_layout_default_process)).asynGet(this,
				POQDConstant.POQDMyPushMessageUrlString + pager, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]);
		new POQDViewSetOnClickListener(this, back, "activity_title_layout_titlename");
		// Row taps are handled by this listener, which gets the same list and title string as the
		// loader.
		new POQDListViewSetOnItemClickListener(this, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]);
	}
}
