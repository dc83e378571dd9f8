/*
 * Callback through which each column applies its own logic to one row of a news list.
 */
package com.melnedor.activity.Interface;

import android.content.Context;

import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.parameters.PQDNormalNewsAdapterParameters;

/**
 * 不同栏目对listView自定义的业务
 *
 */
public interface PQDListViewAdapterBusinessLogicInterface {
	/**
	 * Receives the row position, the adapter parameter holder and the parsed news root for that
	 * row.
	 */
	public void PQDListViewAdapterBusinessLogicMethod(Context context,
			int position, PQDNormalNewsAdapterParameters parameters,
			PQDNewsRoot newsRoot);
}
