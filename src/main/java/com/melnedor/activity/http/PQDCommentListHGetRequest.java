/*
 * Loads one page of comments for a content id and reports the outcome through RInterface. Success
 * is decided by whether data is present, not by status_code. A parsed root with non-null getData()
 * goes to onsucess whole, and a null root gives onfault "-1". A root without data gives onfault
 * with its status_code and the PQDErrorConstant message, and a failed request gives "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDCommentListDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDCommentListHGetRequest extends PQDHttpGetRequestBase {

    Context context;

    RInterface iInterface;

    public PQDCommentListHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute(String id, String pageindex, String pagesize) {
        // 设置url
        String url = PQDInterFaceConstant.PQDNewsCommentListInterface.replace("{contentid}", id);
        url += "?page=" + pageindex + "&pagesize=" + pagesize;
        finalHttp.get(url,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        PQDCommentListDataRoot result;
                        try {
                            result = GsonEx.fromJson(t,
                                    PQDCommentListDataRoot.class);

                            // Returning early here skips the super.onSuccess call below.
                            if (result == null) {
                                iInterface.onfault("-1", "解析失败");
                                return;
                            }
                            if (result.getData() != null) {
                                iInterface.onsucess(result);
                            } else {
                                iInterface.onfault("" + result.getStatus_code(), PQDErrorConstant.getErrorString("" + result.getStatus_code()));
                            }

                        } catch (JsonSyntaxException e) {
                            // Only JsonSyntaxException is caught. Any other exception thrown
                            // above, including one from the listener, leaves onSuccess without
                            // reaching super.onSuccess.
                            e.printStackTrace();
                            iInterface.onfault("-1", "解析失败");
                        }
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
        public void onsucess(PQDCommentListDataRoot root);

        public void onfault(String errorcode, String error);
    }
}
