/*
 * Loads the PQDPicContentDataRoot for an id with a GET and passes the whole object to the nested
 * RInterface. Status 200 goes to onsucess, and other codes go to onfault with PQDErrorConstant's
 * message. Anything thrown while parsing or dispatching, including a null parse result, is
 * reported as "-1", and a transport failure as "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDPicContentDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDPicNewsDetialHGetRequest extends PQDHttpGetRequestBase{
	
	Context context;
	RInterface iInterface;
	
	public PQDPicNewsDetialHGetRequest(Context context,RInterface iInterface){
		this.context= context;
		this.iInterface = iInterface;
		application  = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	
	public void excute(String id){
		// The id is appended directly to the base URL rather than placed into a template, so id
		// "7" gives the base string followed by 7.
		String url  = PQDInterFaceConstant.PQDArticleContentInterface+id;
		finalHttp.get(url, null,new AjaxCallBack<String>(){
			public void onSuccess(String t) {
				try {
					PQDPicContentDataRoot result = GsonEx.fromJson(t,PQDPicContentDataRoot.class);
					if(200==result.getStatus_code()){
						iInterface.onsucess(result);
					}else{
						iInterface.onfault(result.getStatus_code()+"",PQDErrorConstant.getErrorString(result.getStatus_code()+""));
					}
				} catch (Exception e) {
					e.printStackTrace();
					iInterface.onfault("-1", "解析失败");
				};
				super.onSuccess(t);
			};
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				iInterface.onfault("-2", "请求失败");
				super.onFailure(t, errorNo, strMsg);
			};
		});
	}
	
	public interface RInterface {
		public void onsucess(PQDPicContentDataRoot result);
		public void onfault(String status_code, String errorString);
	}
}
