package com.melnedor.activity.abstracts;

import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * ListView设置OnClickListener的抽象类
 *
 */
public abstract class PQDListViewSetOnClickListener {
	
	/**
	 * WalkCloudsDListView
	 */
	WalkCloudsRefreshListView walkCloudsDListView;
}
