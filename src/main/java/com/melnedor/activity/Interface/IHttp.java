package com.melnedor.activity.Interface;

/**
 * 说明 ：处理http网络请求的接口
 *  方法中实现http请求发送
 */
public interface IHttp {
	/**
	 * Implementations send their request here. The interface fixes no thread or result.
	 */
	void doRequest();
}
