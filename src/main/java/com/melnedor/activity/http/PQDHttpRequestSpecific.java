/*
 * Passes iHttpNetworkRequest on to the object that the inherited getiPqdHttpRequestInterface
 * returns.
 */
package com.melnedor.activity.http;

import com.melnedor.activity.abstracts.PQDHttpRequestAbstract;

public class PQDHttpRequestSpecific extends PQDHttpRequestAbstract {
	
	@Override
	public void iHttpNetworkRequest() {
		getiPqdHttpRequestInterface().iHttpNetworkRequest();
		}
}
