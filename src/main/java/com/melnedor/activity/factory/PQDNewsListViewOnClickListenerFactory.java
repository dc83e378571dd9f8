/*
 * Holds a refresh list view and a context given at construction, and builds a new
 * PQDNewsListViewOnClickListener from that same pair on each request, so every listener it makes
 * refers to the same list and context.
 */
package com.melnedor.activity.factory;

import android.content.Context;
import android.widget.AdapterView;

import com.melnedor.activity.Interface.PQDNewsListViewOnClickListenerInterface;
import com.melnedor.activity.listeners.PQDNewsListViewOnClickListener;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 对新闻详情列表点击的工厂类, 工厂方法模式, 生产点击监听器
 *
 * 
 */
public class PQDNewsListViewOnClickListenerFactory implements
		PQDNewsListViewOnClickListenerInterface {

	public WalkCloudsRefreshListView mRefreshListView;
	public Context context;
	

	/**
	 * 生产对应的点击监听器
	 * 
	 * @param mRefreshListView
	 *            新闻详情列表
	 * @param context
	 *            上下文环境
	 */
	public PQDNewsListViewOnClickListenerFactory(WalkCloudsRefreshListView mRefreshListView,
			Context context) {
		this.mRefreshListView = mRefreshListView;
		this.context = context;
	}

	@Override
	public AdapterView.OnItemClickListener iListNewsViewOnClickListener() {
		// Each call makes a fresh listener and reads both fields at call time, so reassigning them
		// changes the listeners made afterwards.
		return new PQDNewsListViewOnClickListener(mRefreshListView, context);
	}

}
