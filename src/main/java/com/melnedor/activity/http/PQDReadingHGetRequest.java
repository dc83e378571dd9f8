/*
 * Loads one page of the reading list with the "index" type. It caches the raw response in
 * preferences so that a later network failure can hand the cached JSON to the listener. Each
 * successful parse writes the body under a fixed key through the Activity given to excute, and
 * onFailure reads the same key back. Listeners must therefore accept onfault's second argument
 * being either a message or a stored JSON string.
 */
package com.melnedor.activity.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.POQDReadingListRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

/**
 * 爱阅读列表获取
 */
public class PQDReadingHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    public interface RInterface {
        public void onsucess(POQDReadingListRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    /**
     * Headers are set once here and again at the start of every excute call.
     */
    public PQDReadingHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    /**
     * activity serves only as the preferences context for the cache. The callback captures it, so
     * it stays referenced until the request completes.
     */
    public void excute(int page, int pagesize, final Activity activity) {
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
        // {type} is fixed to "index". PQDRecommendArticleHGetRequest fills the same template with
        // "recommand".
        String url = PQDInterFaceConstant.PQDReadingInterface.replace("{type}", "index");
        AjaxParams params = new AjaxParams();
        params.put("page", page + "");
        params.put("pagesize", pagesize + "");
        finalHttp.get(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    POQDReadingListRootModel root = GsonEx.fromJson(t, POQDReadingListRootModel.class);
                    // A null model is turned into JsonSyntaxException so it follows the
                    // parse-failure path below and is never cached.
                    if (root == null) throw new JsonSyntaxException("empty body");
                    // The body is cached before the status check, so valid JSON with a non-200
                    // status_code still replaces the previous cache entry.
                    PQDPreferencesMethod.setNetWorkUserData(activity, "爱阅读", t);
                    // For example, status 200 goes to onsucess, while status 401 goes to
                    // onfault("401", PQDErrorConstant.getErrorString("401")).
                    if (200 == root.getStatus_code()) {
                        iInterface.onsucess(root);
                    } else {
                        iInterface.onfault(root.getStatus_code() + "", PQDErrorConstant.getErrorString(root.getStatus_code() + ""));
                    }
                } catch (JsonSyntaxException e) {
                    iInterface.onfault("-1", "解析失败");
                    e.printStackTrace();
                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
                // On a transport failure a non-empty cache wins: the listener gets "-2" with the
                // cached raw JSON instead of the fixed text. An empty stored value falls through
                // to the fixed text.
                if (!PQDPreferencesMethod.getNetWorkUserData(activity, "爱阅读").equals("")) {
                    iInterface.onfault("-2", PQDPreferencesMethod.getNetWorkUserData(activity, "爱阅读"));
                } else {
                    iInterface.onfault("-2", "请求失败");
                }
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
