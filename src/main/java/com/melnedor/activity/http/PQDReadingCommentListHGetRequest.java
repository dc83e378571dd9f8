/*
 * Fetches one page of comments for a content id and passes the parsed PQDCommentListDataRoot to
 * the nested RInterface. Success is judged by a non-null data field, not by status code. A null
 * parse result or a JsonSyntaxException reports "-1", and a transport failure reports "-2".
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

public class PQDReadingCommentListHGetRequest extends PQDHttpGetRequestBase {

	Context context;
	RInterface iInterface;
	
	public PQDReadingCommentListHGetRequest(Context context,RInterface iInterface){
		this.context= context;
		this.iInterface = iInterface;
		application  = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	public void excute(String id,String pageindex,String pagesize){
		String url =PQDInterFaceConstant.PQDReadingCommentListInterface.replace("{contentid}", id);
		// Paging is appended as a raw query string, so page 2 and size 20 give the filled template
		// plus ?page=2&pagesize=20, with no URL encoding applied here.
		url+="?page="+pageindex+"&pagesize="+pagesize;
		finalHttp.get(url,new AjaxCallBack<String>(){
			public void onSuccess(String t) {
				try {

					PQDCommentListDataRoot result = GsonEx.fromJson(t,PQDCommentListDataRoot.class);
					if(result==null){
						iInterface.onfault("-1","解析失败");
						return;
					}
					if(result.getData()!=null){
						//解析文章评论列表
						iInterface.onsucess(result);
					}else{
						iInterface.onfault(result.getStatus_code()+"",PQDErrorConstant.getErrorString(result.getStatus_code()+""));
					}
				} catch (JsonSyntaxException e) {
					// Only JsonSyntaxException is caught; exceptions thrown by the callbacks
					// themselves escape onSuccess.
					e.printStackTrace();
					iInterface.onfault("-1","解析失败");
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
		public void onsucess(PQDCommentListDataRoot result);
		public void onfault(String status_code, String errorString);
	}
}
