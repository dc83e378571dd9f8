/* Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the layout as seen by listeners, written from this project's calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
