/*
 * Polls for live updates after a given timestamp and passes the parsed PQDLiveUpdateData to the
 * nested RInterface. The isWaiting flag allows only one request per instance at a time. excute
 * sets it before sending and both callback paths clear it, so calls made while a request is
 * pending are dropped without notice.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDLiveUpdateData;
import com.melnedor.activity.analytic.PQDLiveUpdateDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class PQDLiveUpdateHGetRequest extends PQDHttpGetRequestBase {

	Context context;
	RInterface iInterface;
	/**
	 * True from the moment a request is sent until onSuccess or onFailure runs; excute returns
	 * without doing anything while it holds.
	 */
	boolean isWaiting = false;
	
	public PQDLiveUpdateHGetRequest(Context context, RInterface iInterface) {
		this.context = context;
		this.iInterface = iInterface;
		application = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}

	public void excute(String id, String stamp) {
		// For example, two calls in quick succession send one request; the second is neither
		// queued nor reported to the callback.
		if(!isWaiting){
			isWaiting = true;
			String url = PQDInterFaceConstant.PQDLiveUptInterface
					.replace("{contentid}", id);
			AjaxParams params = new AjaxParams();
			params.put("last_timestamp", stamp);
			finalHttp.get(url, params, new AjaxCallBack<String>() {
				public void onSuccess(String t) {
					// Cleared before parsing, so a parse error or a throwing callback still leaves
					// the instance ready for the next poll.
					isWaiting = false;
					try {
						PQDLiveUpdateDataRoot result = GsonEx.fromJson(t,
								PQDLiveUpdateDataRoot.class);
						if (result == null) {
							iInterface.onfault("-1", "解析失败");
						} else if (200 == result.getStatus_code()) {
							iInterface.onsucess(result.getData());
						} else {
							iInterface.onfault(result.getStatus_code() + "",
									PQDErrorConstant.getErrorString(result
											.getStatus_code() + ""));
						}
					} catch (JsonSyntaxException e) {
						// Only JsonSyntaxException is caught here; other exceptions from the
						// callbacks escape onSuccess and skip super.onSuccess.
						iInterface.onfault("-1", "解析失败");
						e.printStackTrace();
					}
					;
					super.onSuccess(t);
				}

				;

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					isWaiting = false;
					iInterface.onfault("-2", "请求失败");
					super.onFailure(t, errorNo, strMsg);
				}

				;
			});
		}
	}

	public interface RInterface {
		public void onsucess(PQDLiveUpdateData liveupdatedata);

		public void onfault(String status_code, String errorString);
	}
}
