/*
 * Fetches one page of recommended articles from the PQDReadingInterface template with type
 * "recommand". The parsed PQDRecommendArticleRootModel goes to an RInterface listener. Headers are
 * set once in the constructor. excute builds the URL and query, and the callback chooses onsucess
 * or onfault from the body's status code.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDRecommendArticleRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class PQDRecommendArticleHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDRecommendArticleRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The application context must be a PQDApplication, or construction fails with
     * ClassCastException.
     */
    public PQDRecommendArticleHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    /**
     * page and pagesize are passed as strings without conversion, so the caller formats them. For
     * example, "1" and "20" become the query parameters page and pagesize.
     */
    public void excute(String page, String pagesize) {
        // {type} is set to "recommand", the same URL template that PQDReadingHGetRequest fills
        // with "index".
        String url = PQDInterFaceConstant.PQDReadingInterface.replace("{type}", "recommand");
        AjaxParams params = new AjaxParams();
        params.put("page", page);
        params.put("pagesize", pagesize);
        finalHttp.get(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDRecommendArticleRootModel root = GsonEx.fromJson(t, PQDRecommendArticleRootModel.class);
                    // The body's status_code 200 selects onsucess. Any other code goes to onfault
                    // together with its PQDErrorConstant text.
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
                // Transport errors reach the listener as "-2" only.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
