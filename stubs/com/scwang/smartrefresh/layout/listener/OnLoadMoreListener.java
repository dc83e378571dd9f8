/* Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): load-more callback, written from this project's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
