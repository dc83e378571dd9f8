/*
 * Fetches the PQDLiveDataRoot for a content id with a GET that carries a timestamp parameter, and
 * passes its data to the nested RInterface. Status 200 yields onsucess with result.getData(), and
 * any other status goes to onfault with PQDErrorConstant's message. Anything thrown while parsing
 * or dispatching, including a null parse result, gives "-1", and a transport failure gives "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDLiveData;
import com.melnedor.activity.analytic.PQDLiveDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class PQDLiveHGetRequest extends PQDHttpGetRequestBase {

	Context context;
	RInterface iInterface;

	public PQDLiveHGetRequest(Context context, RInterface iInterface) {
		this.context = context;
		this.iInterface = iInterface;
		application = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}

	/**
	 * This method does not rerun the header setup; it relies on the call made in the constructor.
	 */
	public void excute(String id, String timestamp) {
		String url = PQDInterFaceConstant.PQDLiveInfoInterface.replace("{contentid}", id);
		AjaxParams params = new AjaxParams();
		// timestamp goes out as a query parameter alongside the path with {contentid} filled in.
		params.put("timestamp", timestamp);
		finalHttp.get(url,params, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					PQDLiveDataRoot result = GsonEx.fromJson(t,
							PQDLiveDataRoot.class);
					if (200 == result.getStatus_code()) {
						// getData() is not checked, so a status-200 body without data passes null
						// to onsucess.
						iInterface.onsucess(result.getData());
					} else {
						iInterface.onfault(result.getStatus_code() + "",
								PQDErrorConstant.getErrorString(result
										.getStatus_code() + ""));
					}
				} catch (Exception e) {
					iInterface.onfault("-1", "解析失败");
					e.printStackTrace();
				}
				;
				super.onSuccess(t);
			}

			;

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				iInterface.onfault("-2", "请求失败");
				super.onFailure(t, errorNo, strMsg);
			}

			;
		});
	}

	public interface RInterface {
		public void onsucess(PQDLiveData livedata);
		public void onfault(String status_code, String errorString);
	}
}
