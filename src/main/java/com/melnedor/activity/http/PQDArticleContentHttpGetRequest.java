/*
 * Fetches one article's detail by id and reports the outcome through RInterface. onsucess receives
 * the parsed PQDNewsDetialInfoRoot when its status_code is 200. Otherwise onfault receives a
 * string code and a message. The code is "-1" for a null or unparseable body and "-2" for a failed
 * request. Any other status gives its status_code as text, with the message looked up in
 * PQDErrorConstant.
 */
package com.melnedor.activity.http;

import android.content.Context;
import android.util.Log;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDNewsDetialInfoRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import java.net.HttpURLConnection;

public class PQDArticleContentHttpGetRequest extends PQDHttpGetRequestBase {
    Context context;

    RInterface iInterface;

    public PQDArticleContentHttpGetRequest(Context context, RInterface iInterface) {
        this.context = context;
        this.iInterface = iInterface;
        this.application = (PQDApplication) context.getApplicationContext();
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    /**
     * The id is appended directly to the base address, so id "123" yields the constant followed by
     * "123". No separator or encoding is added here.
     */
    public void excute(String id) {
        // 设置url

        String url = PQDInterFaceConstant.PQDArticleContentInterface + id;
        Log.v("SHANG-t2", url);
        finalHttp.get(url, null, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {

                Log.v("SHANG-NEWSC", "T:" + t);

                try {
                    PQDNewsDetialInfoRoot result = GsonEx.fromJson(t, PQDNewsDetialInfoRoot.class);
                    // Returning here skips the super.onSuccess call below, unlike the other
                    // outcomes.
                    if (result == null) {
                        iInterface.onfault("-1", "解析失败");
                        return;
                    }
                    if (HttpURLConnection.HTTP_OK == result.getStatus_code()) {
                        iInterface.onsucess(result);
                    } else {
                        iInterface.onfault("" + result.getStatus_code(), PQDErrorConstant.getErrorString("" + result.getStatus_code()));
                    }

                } catch (Exception e) {
                    // Any exception from parsing or from the listener's own callbacks lands here.
                    // A throwing onsucess is therefore reported again as onfault "-1".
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
        public void onsucess(PQDNewsDetialInfoRoot result);

        public void onfault(String errorcode, String error);
    }
}
