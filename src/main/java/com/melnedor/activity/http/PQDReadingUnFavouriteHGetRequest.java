/*
 * Issues a GET to the PQDReadingBoardUnFavourte endpoint for one board id. The result is parsed
 * with the same PQDReadingFavouriteRootModel as the favourite request and reported to an
 * RInterface listener. Headers are applied in the constructor and again in excute. The callback
 * turns the body's status code into onsucess or onfault.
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

public class PQDReadingUnFavouriteHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDReadingFavouriteRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The cast to PQDApplication requires the application context to be that class.
     */
    public PQDReadingUnFavouriteHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute(int boardid) {
        // Headers are applied again before every request, in addition to the constructor call.
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
        // The integer id fills {boardid}, so 7 becomes "7" in the path. No query parameters are
        // added.
        String url = PQDInterFaceConstant.PQDReadingBoardUnFavourte.replace("{boardid}", boardid + "");
        finalHttp.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDReadingFavouriteRootModel root = GsonEx.fromJson(t, PQDReadingFavouriteRootModel.class);
                    // With no null check, a null model throws NullPointerException, which the
                    // catch reports as "-1".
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
                // Any transport failure maps to "-2" with the fixed text.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
