/*
 * Builds a request object tied to the application context, with system headers added to its HTTP
 * client at construction. Its network call sends a GET whose success and failure callbacks take no
 * action, so callers get no result back from it.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.Interface.PQDHttpRequestInterface;
import com.melnedor.activity.abstracts.PQDHttpPostRequestBase;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDWelcomeParameterHttpPostRequest extends PQDHttpPostRequestBase implements PQDHttpRequestInterface {
	
	public PQDWelcomeParameterHttpPostRequest(Context context) {
		
		// The context's application must be a PQDApplication, or the cast throws.
		application = (PQDApplication) context.getApplicationContext();
		this.context = context;
		
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	
	@Override
	public void iHttpNetworkRequest() {
		
		finalHttp.get("", new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						
						
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						
						
					}
				});
	}

}
