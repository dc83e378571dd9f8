/*
 * Fetches one page of a reading board's details by HTTP GET and reports the parsed
 * PQDReadingPersonRootModel to an RInterface listener. The constructor keeps the listener, takes
 * the PQDApplication from the context and sets system headers on the inherited finalHttp client.
 * excute then fills the URL and query and starts the request. The asynchronous callback parses the
 * body and routes it to onsucess or onfault.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDReadingPersonRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class PQDReadingDetialsHGetRequest extends PQDHttpGetRequestBase {
    Context context;

    /**
     * Listener contract: onsucess gets the whole root model when the body's status code is 200.
     * onfault gets a code string and a message: "-1" for a parse failure, "-2" for a transport
     * failure, otherwise the body's own status code.
     */
    public interface RInterface {
        public void onsucess(PQDReadingPersonRootModel rootmodel);

        public void onfault(String errorcode, String errorinfo);
    }

    RInterface iInterface;

    public PQDReadingDetialsHGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        // The cast requires the application context to be a PQDApplication, otherwise the
        // constructor throws ClassCastException.
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    public void excute(int curboardid, int page, int pagesize) {
        // The board id becomes text for the {boardid} placeholder, so 42 becomes "42". page and
        // pagesize travel as query parameters.
        String url = PQDInterFaceConstant.PQDReadingDetailsInterface.replace("{boardid}", curboardid + "");
        AjaxParams params = new AjaxParams();
        params.put("page", page + "");
        params.put("pagesize", pagesize + "");
        finalHttp.get(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(final String t) {
                try {
                    PQDReadingPersonRootModel root = GsonEx.fromJson(t, PQDReadingPersonRootModel.class);
                    // A null model is reported as a parse failure rather than dereferenced.
                    if (root == null) {
                        iInterface.onfault("-1", "解析失败");
                    } else if (200 == root.getStatus_code()) {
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
                // errorNo and strMsg are not forwarded; the listener only sees "-2" with the fixed
                // request-failure text.
                iInterface.onfault("-2", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
