/*
 * Fetches one page of recommended boards from the PQDReadingGetBoardListInterface template with
 * type "recommand". The parsed PQDBoardlistRootModel goes to an RInterface listener. Headers are
 * applied in the constructor only. excute builds the URL and paging query, and the asynchronous
 * callback maps the body's status code to onsucess or onfault.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDBoardlistRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class PQDRecommendBoardHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(PQDBoardlistRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * The cast assumes the application context is a PQDApplication.
     */
    public PQDRecommendBoardHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    /**
     * page and pagesize are caller-formatted strings placed into the query unchanged, for example
     * page "2" with pagesize "10".
     */
    public void excute(String page, String pagesize) {
        // The {type} placeholder is filled with "recommand". Any other placeholders in the
        // template stay as they are.
        String url = PQDInterFaceConstant.PQDReadingGetBoardListInterface.replace("{type}", "recommand");
        AjaxParams params = new AjaxParams();
        params.put("page", page);
        params.put("pagesize", pagesize);
        finalHttp.get(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDBoardlistRootModel root = GsonEx.fromJson(t, PQDBoardlistRootModel.class);
                    // Only a status_code of 200 in the body counts as success. A code such as 404
                    // goes to onfault("404", getErrorString("404")).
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
                // The network failure details are discarded in favour of "-2" and a fixed message.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
