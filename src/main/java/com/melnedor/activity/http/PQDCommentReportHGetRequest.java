/*
 * Reports a comment by sending a GET to a URL built from the comment id, and passes the server's
 * verdict to the nested RInterface. The anonymous AjaxCallBack parses the body into PQDSampleRoot
 * and calls onsucess on status 200. Other statuses go to onfault with the server's code, a throw
 * during parsing gives "-1", and a transport failure gives "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDSampleRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDCommentReportHGetRequest extends PQDHttpGetRequestBase{

	Context context;
	RInterface iInterface;

	public PQDCommentReportHGetRequest(Context context,RInterface iInterface){
		this.context= context;
		this.iInterface = iInterface;
		application  = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}

	public void excute(int id){
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
		// The id replaces the {commentid} placeholder, so id 42 yields the template with 42 in its
		// place; no query parameters are sent.
		String url = PQDInterFaceConstant.PQDCommentReportInterface.replace("{commentid}", ""+id);
		finalHttp.get(url,new AjaxCallBack<String>(){
			public void onSuccess(String t) {
				try {

					PQDSampleRoot result = GsonEx.fromJson(t,PQDSampleRoot.class);
					// A null parse result throws when its status is read and is caught below, so
					// it also ends as "-1".
					if(200==result.getStatus_code()){
						iInterface.onsucess(result);
					}else{
						iInterface.onfault(result.getStatus_code()+"",PQDErrorConstant.getErrorString(result.getStatus_code()+""));
					}
				} catch (Exception e) {
					iInterface.onfault("-1","解析失败");
					e.printStackTrace();
				};
				super.onSuccess(t);
			};
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				iInterface.onfault("-2","请求失败");
				super.onFailure(t, errorNo, strMsg);
			};
		});
	}

	public interface RInterface {
		public void onsucess(PQDSampleRoot result);
		public void onfault(String status_code, String errorString);
	}
}
