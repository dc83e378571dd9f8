package com.melnedor.activity.Interface;

/**
 * HTTP请求接口
 *
 */
public interface PQDHttpRequestInterface {
	/**
	 * 网络请求接口
	 */
	public void iHttpNetworkRequest();
}
