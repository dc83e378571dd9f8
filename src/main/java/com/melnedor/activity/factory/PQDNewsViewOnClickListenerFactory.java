/*
 * Keeps the whole detail-page view and a context from its constructor, and hands both to a new
 * PQDNewsViewOnClickListener each time a click listener is requested.
 */
package com.melnedor.activity.factory;

import android.content.Context;
import android.view.View;

import com.melnedor.activity.Interface.PQDNewsViewOnClickListenerInterface;
import com.melnedor.activity.listeners.PQDNewsViewOnClickListener;

/**
 * 新闻详情界面某些控件的点击监听器工厂类;工厂方法
 *
 * 
 */
public class PQDNewsViewOnClickListenerFactory implements
		PQDNewsViewOnClickListenerInterface {

	/**
	 * 上下文环境对象
	 */
	Context context;
	/**
	 * 整个内页视图
	 */
	View view;

	/**
	 * 生产对应的点击监听
	 * 
	 * @param view
	 *            整个内页视图
	 * @param context
	 *            上下文环境
	 */
	public PQDNewsViewOnClickListenerFactory(View view, Context context) {
		this.view = view;
		this.context = context;

	}

	@Override
	public View.OnClickListener iNewsViewOnClickListener() {
		// A new listener is made per call; none is cached.
		return new PQDNewsViewOnClickListener(view, context);
	}

}
