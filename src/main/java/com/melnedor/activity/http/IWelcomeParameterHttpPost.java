/*
 * The constructor attaches system headers to the inherited finalHttp once, using the application
 * object taken from the given context. doRequest sends a GET with an empty URL through that
 * client. Both callbacks have empty bodies, so no result is passed on.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.Interface.IHttp;
import com.melnedor.activity.abstracts.PQDHttpPostRequestBase;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class IWelcomeParameterHttpPost extends PQDHttpPostRequestBase implements
		IHttp {

	public IWelcomeParameterHttpPost(Context context) {
		this.application = (PQDApplication) context.getApplicationContext();
		this.context = context;
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}

	@Override
	public void doRequest() {
		finalHttp.get("", new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}
		});

	}
}
