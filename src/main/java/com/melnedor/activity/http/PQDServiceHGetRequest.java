/*
 * Fetches service data from the fixed PQDServiceInterface URL. The listener receives only the
 * inner PQDServiceData rather than the root model. Headers are set once in the constructor, and
 * excute sends a GET with no parameters. The callback checks the body's status code before
 * unwrapping the data.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDServiceData;
import com.melnedor.activity.analytic.PQDServiceDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDServiceHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDServiceData pqdServiceData);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The application context must be a PQDApplication for the cast to succeed.
     */
    public PQDServiceHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute() {
        String url = PQDInterFaceConstant.PQDServiceInterface;
        // Each call starts a separate asynchronous request that reports to the same listener.
        finalHttp.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDServiceDataRoot root = GsonEx.fromJson(t, PQDServiceDataRoot.class);
                    // Success is judged by status_code 200 in the body, not by the HTTP status.
                    if (200 == root.getStatus_code()) {
                        // Only getData() is forwarded, so whatever that returns, including null,
                        // is what onsucess receives.
                        iInterface.onsucess(root.getData());
                    } else {
                        // Non-200 codes are passed on as text with their PQDErrorConstant message,
                        // so 500 becomes ("500", getErrorString("500")).
                        iInterface.onfault(root.getStatus_code() + "", PQDErrorConstant.getErrorString(root.getStatus_code() + ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
                // Transport failures are the only path besides a non-200 status that calls
                // onfault, always with "-2".
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
