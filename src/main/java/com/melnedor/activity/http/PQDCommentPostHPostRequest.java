/*
 * Posts a comment or a reply as form data and reports the outcome through the nested RInterface.
 * excute builds the AjaxParams and posts them on the inherited finalHttp client. The anonymous
 * AjaxCallBack turns the reply into onsucess or onfault: "-1" for a null or unparseable body, "-2"
 * for a transport failure, and the server's own status code otherwise.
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
import com.pelleRio.afinal.http.core.AjaxParams;

public class PQDCommentPostHPostRequest extends PQDHttpGetRequestBase {
	
	Context context;
	RInterface iInterface;
	
	/**
	 * The cast assumes the application context is a PQDApplication; any other type throws
	 * ClassCastException here.
	 */
	public PQDCommentPostHPostRequest(Context context,RInterface iInterface){
		this.context= context;
		this.iInterface = iInterface;
		application  = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	
	public void excute(String resourceid,int resourcetype,boolean isreview,int commentid,String atid,String content){
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
		String url  = PQDInterFaceConstant.PQDCommentPostInterface;
		AjaxParams params = new AjaxParams();
		params.put("resourceid", ""+resourceid);
		params.put("resource", ""+resourcetype);
		// Only replies send commentid and at; when isreview is false both of those arguments are
		// ignored.
		if(isreview){
			params.put("commentid",""+ commentid);
			params.put("at", ""+ atid);
		}
		params.put("content", content);
		finalHttp.post(url,params , new AjaxCallBack<String>(){
			public void onSuccess(String t) {
				try {

					PQDSampleRoot result = GsonEx.fromJson(t,PQDSampleRoot.class);
					if(result==null){
						iInterface.onfault("-1","解析失败");
						return;
					}
					// Only status 200 succeeds; any other code, say 403, reaches onfault as "403"
					// with PQDErrorConstant's text for that code.
					if(200==result.getStatus_code()){
						iInterface.onsucess(result);
					}else{
						iInterface.onfault(result.getStatus_code()+"",PQDErrorConstant.getErrorString(result.getStatus_code()+""));
					}
				} catch (Exception e) {
					iInterface.onfault("-1","解析失败");
					e.printStackTrace();
				};
				// On the null-result path the early return skips this super.onSuccess call; every
				// other path reaches it.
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
