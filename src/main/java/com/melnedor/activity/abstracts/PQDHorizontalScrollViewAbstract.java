/*
 * Keeps column parameters and a context in static fields that all subclasses share.
 */
package com.melnedor.activity.abstracts;

import android.content.Context;

import com.melnedor.activity.parameters.NewsColumnPara;

/**
 * PQDHorizontalScrollView的抽象类
 * 
 *
 */
public abstract class PQDHorizontalScrollViewAbstract {
	
	/**
	 * 栏目参数
	 */
	public static NewsColumnPara iHorizontalScrollViewParameters;
	
	/**
	 * Static, so the last assignment wins for every reader.
	 */
	public static Context context;
}
