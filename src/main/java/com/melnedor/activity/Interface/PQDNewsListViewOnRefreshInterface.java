package com.melnedor.activity.Interface;

import android.widget.ListView;

import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * 不同频道的刷新监听
 *
 */
public interface PQDNewsListViewOnRefreshInterface extends
		PullToRefreshBase.OnRefreshListener2<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {

}
