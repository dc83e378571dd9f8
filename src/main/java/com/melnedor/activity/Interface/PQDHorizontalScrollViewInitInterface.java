package com.melnedor.activity.Interface;

/**
 * 初始化PQDHorizontalScrollView的接口
 *
 */
public interface PQDHorizontalScrollViewInitInterface {
	/**
	 * 初始化PQDHorizontalScrollView
	 */
	public void initHorizontalScrollView();

}
