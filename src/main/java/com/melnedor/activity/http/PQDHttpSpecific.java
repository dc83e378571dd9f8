/*
 * Implements doWork by forwarding to the doRequest of whatever getiHttp returns.
 */
package com.melnedor.activity.http;

import com.melnedor.activity.abstracts.PQDHttp;

public class PQDHttpSpecific extends PQDHttp{

	@Override
	public void doWork() {
		getiHttp().doRequest();
	}
}
