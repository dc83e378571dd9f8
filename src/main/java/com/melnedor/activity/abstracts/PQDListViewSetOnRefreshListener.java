package com.melnedor.activity.abstracts;

import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * ListView刷新的抽象类
 *
 */
public abstract class PQDListViewSetOnRefreshListener {

	/**
	 * WalkCloudsDListView
	 */
	private WalkCloudsRefreshListView mlistView;

}
