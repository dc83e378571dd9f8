/*
 * Requests the reading plaza data from the fixed PQDReadingPlazaInterface URL with no path or
 * query parameters. The response is parsed into PQDReadingSqareRootModel and reported to an
 * RInterface listener. System headers are applied only in the constructor; excute does not apply
 * them again.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDReadingSqareRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDReadingSqareHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDReadingSqareRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The context's application object must be a PQDApplication, or the cast throws.
     */
    public PQDReadingSqareHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute() {
        String url = PQDInterFaceConstant.PQDReadingPlazaInterface;

        // Each call starts its own asynchronous request, and all of them report to the same
        // listener.
        finalHttp.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDReadingSqareRootModel root = GsonEx.fromJson(t, PQDReadingSqareRootModel.class);
                    // A body status_code of 200 means success. Other values map through
                    // PQDErrorConstant, so 500 becomes onfault("500", getErrorString("500")).
                    if (200 == root.getStatus_code()) {
                        iInterface.onsucess(root);
                    } else {
                        iInterface.onfault(root.getStatus_code() + "", PQDErrorConstant.getErrorString(root.getStatus_code() + ""));
                    }
                } catch (Exception e) {
                    iInterface.onfault("-1", "解析失败");
                    e.printStackTrace();
                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
                // Network failures give "-2" and the fixed request-failure text; the library's
                // error number and message are not passed on.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
