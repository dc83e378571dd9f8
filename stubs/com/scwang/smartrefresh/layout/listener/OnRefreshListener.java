/* Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): pull-down callback, written from this project's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
