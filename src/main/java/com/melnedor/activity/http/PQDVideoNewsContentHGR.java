/*
 * Loads one video news item by id over HTTP GET and passes the parsed MoVideoNewsRoot to a
 * caller-supplied RInterface. The constructor prepares the inherited finalHttp client with system
 * headers. excute appends the id to the article content endpoint and parses the JSON reply in the
 * asynchronous callback. Only status code 200 counts as success. Parse problems report "-1",
 * transport failures "-2", and any other code is reported as its own value.
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.MoVideoNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.LogEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDVideoNewsContentHGR extends PQDHttpGetRequestBase {
	Context context;
	RInterface iInterface;
	public interface RInterface {
		void onsucess(MoVideoNewsRoot mRoot);
		void onfault(String errorCode,String errorMsg);
	}
	public PQDVideoNewsContentHGR(Context context,RInterface iInterface) {
		this.context = context;
		this.iInterface = iInterface;
		application = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	public void excute(String id){
		String url = PQDInterFaceConstant.PQDArticleContentInterface+id;
		finalHttp.get(url, new  AjaxCallBack<String>() {
		    @Override
		    public void onSuccess(String t) {
		    	LogEx.L("视频新闻的解析数据json："+t);
		    	try{
			    	MoVideoNewsRoot mRoot = GsonEx.fromJson(t, MoVideoNewsRoot.class);
			    	if (mRoot==null) {
						iInterface.onfault("-1","解析失败");
						return;
					}
		    		// Unlike the comment list request, success depends on status_code being
		    		// exactly 200. A parsed reply with any other code goes to onfault with that
		    		// code's message.
		    		if (200==mRoot.getStatus_code()) {
		    			iInterface.onsucess(mRoot);
		    			LogEx.L("解析成功");
					}else{
						iInterface.onfault(mRoot.getStatus_code()+"", PQDErrorConstant.getErrorString(""+mRoot.getStatus_code()));
					}
		    	}catch(Exception e){
		    		e.printStackTrace();
		    		LogEx.L("解析失败："+e.getMessage());
	    			iInterface.onfault("-1","解析失败");
		    	}
		        super.onSuccess(t);
		    }
		    @Override
		    public void onFailure(Throwable t, int errorNo, String strMsg) {
		    	super.onFailure(t, errorNo, strMsg);
		    	iInterface.onfault("-2","请求失败");
		        super.onFailure(t, errorNo, strMsg);
		    }
		});
	}
}
