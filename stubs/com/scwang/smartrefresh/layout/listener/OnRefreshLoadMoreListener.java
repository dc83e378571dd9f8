/* Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): both callbacks in one, written from this project's calls. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
