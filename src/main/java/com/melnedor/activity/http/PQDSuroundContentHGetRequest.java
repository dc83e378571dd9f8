/*
 * Fetches the detail record for one surrounding-content id from the PQDSurroundDetialInterface
 * template. The parsed PQDSurroundDetialInfoRootModel goes to an RInterface listener. Headers are
 * set in the constructor. excute fills the path and starts the GET, and the callback reports a
 * parse failure, a non-200 status or success.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDSurroundDetialInfoRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDSuroundContentHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDSurroundDetialInfoRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The cast requires the application context to be a PQDApplication.
     */
    public PQDSuroundContentHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute(String id) {
        // id replaces {contentid} as given. A null id makes String.replace throw
        // NullPointerException before any request starts.
        String url = PQDInterFaceConstant.PQDSurroundDetialInterface.replace("{contentid}", id);
        // params is null, so no query parameters are supplied; the id travels only in the path.
        finalHttp.get(url, null, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDSurroundDetialInfoRootModel root = GsonEx.fromJson(t, PQDSurroundDetialInfoRootModel.class);
                    // A null model is reported as a parse failure and the method returns early,
                    // which skips super.onSuccess in this case only.
                    if (root == null) {
                        iInterface.onfault("-1", "解析失败");
                        return;
                    }
                    // The body's status_code decides the outcome: 200 goes to onsucess, while for
                    // example 401 goes to onfault("401", getErrorString("401")).
                    if (200 == root.getStatus_code()) {
                        iInterface.onsucess(root);
                    } else {
                        iInterface.onfault(root.getStatus_code() + "", PQDErrorConstant.getErrorString(root.getStatus_code() + ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iInterface.onfault("-1", "解析失败");
                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
                // Network errors surface only as "-2" with the fixed request-failure text.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
