/*
 * Fetches one page of comments for a content item over HTTP GET and passes the parsed result to a
 * caller-supplied RInterface. The constructor prepares the inherited finalHttp client with system
 * headers. excute builds the URL and sends the request, and the asynchronous callback turns the
 * JSON into a PQDCommentListDataRoot. A parse failure reports "-1", a transport failure "-2", and
 * a missing payload reports the server status code.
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

public class PQDSurrondCommentListHGetRequest extends PQDHttpGetRequestBase {
	Context context;
	RInterface iInterface;
	public interface RInterface {
		void onsucess(PQDCommentListDataRoot mRoot);
		void onfault(String errorCode,String errorMsg);
	}
	public PQDSurrondCommentListHGetRequest(Context context,RInterface iInterface) {
		this.context = context;
		this.iInterface = iInterface;
		// The cast requires the app's application object to be a PQDApplication. The inherited
		// application field is set first because it is passed to addHttpSysHeader.
		application = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	public void excute(String id,String pageindex,String pagesize){
		// Example: id "42", pageindex "1" and pagesize "20" put 42 in place of {contentid` and
		// append "?page=1&pagesize=20".
		String url = PQDInterFaceConstant.PQDSurroundCommentListInterface.replace("{contentid}",id);
		url = url +"?page="+pageindex+"&pagesize="+pagesize;
		finalHttp.get(url, new  AjaxCallBack<String>() {
		    @Override
		    public void onSuccess(String t) {
		    	try{
		    	PQDCommentListDataRoot mRoot = GsonEx.fromJson(t, PQDCommentListDataRoot.class);
		    	if (mRoot==null) {
					iInterface.onfault("-1","解析失败");
					return;
				}
		    	// Success here depends on data being present, not on status_code. When data is
		    	// null, the status code is looked up in PQDErrorConstant for the message.
		    	if (mRoot.getData() != null) {
		    		iInterface.onsucess(mRoot);
				}else{
					iInterface.onfault(mRoot.getStatus_code()+"", PQDErrorConstant.getErrorString(""+mRoot.getStatus_code()));
				}
		    	}catch(JsonSyntaxException e){
		    		e.printStackTrace();
	    			iInterface.onfault("-1","解析失败");
		    	}
		        super.onSuccess(t);
		    }
		    @Override
		    public void onFailure(Throwable t, int errorNo, String strMsg) {
		    	iInterface.onfault("-2","请求失败");
		        super.onFailure(t, errorNo, strMsg);
		    }
		});
	}
}
