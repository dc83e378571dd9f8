/*
 * Requests the data for one comment by numeric id. When the parsed status_code equals 200,
 * result.getData() is handed to RInterface.onsucess. Any other status calls onfault with that code
 * as text and a message from PQDErrorConstant. Parse problems give "-1", and a failed request
 * gives "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentLikeDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import java.net.HttpURLConnection;

public class PQDCommentLikeHGetRequest extends PQDHttpGetRequestBase {

    Context context;

    RInterface iInterface;

    public PQDCommentLikeHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    /**
     * System headers are added again here on top of the constructor's call, so every excute runs
     * addHttpSysHeader before its GET.
     */
    public void excute(int id) {
        CommonUtils.addHttpSysHeader(context, application, finalHttp);

        // The id replaces every "{commentid}" in the template; for example, id 42 turns
        // "{commentid}" into "42".
        String url = PQDInterFaceConstant.PQDCommentLikeInterface.replace("{commentid}", "" + id);
        finalHttp.get(url,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        PQDCommentLikeDataRoot result;
                        try {
                            result = GsonEx.fromJson(t,
                                    PQDCommentLikeDataRoot.class);

                            // A null result throws NullPointerException here, and the catch turns
                            // it into onfault "-1", so the listener still hears back.
                            if (HttpURLConnection.HTTP_OK == result.getStatus_code()) {
                                iInterface.onsucess(result.getData());
                            } else {
                                iInterface.onfault("" + result.getStatus_code(), PQDErrorConstant.getErrorString("" + result.getStatus_code()));
                            }
                        } catch (Exception e) {
                            iInterface.onfault("-1", "解析失败");
                            e.printStackTrace();
                        }
                        // Reached on every path through the try, including after the catch.
                        super.onSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        iInterface.onfault("-2", "请求失败");
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }

    public interface RInterface {
        public void onsucess(PQDCommentLikeData result);

        public void onfault(String errorcode, String error);
    }
}
