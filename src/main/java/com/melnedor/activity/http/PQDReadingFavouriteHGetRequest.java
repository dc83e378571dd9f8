/*
 * Issues a GET to the PQDReadingBoardFavourte endpoint for one board id and reports the parsed
 * PQDReadingFavouriteRootModel, or an error code, to an RInterface listener. Headers are set in
 * the constructor and again in excute. The callback maps the body's status code to onsucess or
 * onfault.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDReadingFavouriteRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDReadingFavouriteHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDReadingFavouriteRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The application context must be a PQDApplication, or the cast fails here.
     */
    public PQDReadingFavouriteHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute(int boardid) {
        // Headers are applied again on each call, so each request carries whatever
        // addHttpSysHeader sets at call time and not only what it set at construction.
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
        // The board id is inserted into the {boardid} placeholder. No query parameters are sent,
        // so the id travels only in the path.
        String url = PQDInterFaceConstant.PQDReadingBoardFavourte.replace("{boardid}", boardid + "");
        finalHttp.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDReadingFavouriteRootModel root = GsonEx.fromJson(t, PQDReadingFavouriteRootModel.class);
                    // A null model throws NullPointerException here, which the catch below turns
                    // into onfault("-1", ...).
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
                // Transport errors reach the listener only as "-2" with fixed text; errorNo and
                // strMsg are dropped.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
