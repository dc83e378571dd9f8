/*
 * Sends a GET with an empty address through the inherited finalHttp. Both callbacks are empty, so
 * neither a response nor a failure changes any state.
 */
package com.melnedor.activity.http;

import com.melnedor.activity.Interface.PQDHttpRequestInterface;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class  PQDNewsListViewHttpPostRequest extends PQDHttpGetRequestBase implements PQDHttpRequestInterface {

	@Override
	public void iHttpNetworkRequest() {
        finalHttp.get("", new AjaxCallBack<String>(){

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				
			}

			@Override
			public void onSuccess(String t) {			
				
			}});  
	}
}
