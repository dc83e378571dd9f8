/*
 * Issues a GET through the inherited finalHttp to an empty URL when doRequest runs; both callbacks
 * have empty bodies, so no response or error is passed on.
 */
package com.melnedor.activity.http;

import com.melnedor.activity.Interface.IHttp;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class INewsListViewHttpPost extends PQDHttpGetRequestBase implements
        IHttp {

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
