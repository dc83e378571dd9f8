/*
 * Forwards an HTTP request call to a PQDHttpRequestInterface implementation that must be set
 * through the setter first.
 */
package com.melnedor.activity.abstracts;

import com.melnedor.activity.Interface.PQDHttpRequestInterface;

/**
 * HTTP请求抽象类
 *
 */
public abstract class PQDHttpRequestAbstract {
	//HTTP请求接口对象
	private PQDHttpRequestInterface iPqdHttpRequestInterface;
	
	public void iHttpNetworkRequest(){
		// If no implementation has been set, the field is null and this call throws
		// NullPointerException.
		this.iPqdHttpRequestInterface.iHttpNetworkRequest();
	}

	public PQDHttpRequestInterface getiPqdHttpRequestInterface() {
		return iPqdHttpRequestInterface;
	}

	public void setiPqdHttpRequestInterface(
			PQDHttpRequestInterface iPqdHttpRequestInterface) {
		this.iPqdHttpRequestInterface = iPqdHttpRequestInterface;
	}
}
