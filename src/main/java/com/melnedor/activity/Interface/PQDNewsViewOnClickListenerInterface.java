package com.melnedor.activity.Interface;

import android.view.View;

/**
 * 设置新闻View和Button的OnClickListener
 *
 */
public interface PQDNewsViewOnClickListenerInterface {
	/**
	 * 返回新闻View使用的OnClickListener
	 */
	public View.OnClickListener iNewsViewOnClickListener();
}
