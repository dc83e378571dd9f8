/*
 * Calls one of two endpoints, chosen by a boolean, for a content id, and passes the parsed data
 * payload to the nested RInterface. Unlike the requests that check the status, this one decides
 * success by whether a data field is present, not by status 200. A null parse result or any
 * exception reports "-1", and a transport failure reports "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDReadingFavouriteModel;
import com.melnedor.activity.analytic.PQDFavoriteDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDFavoriteHGetRequest extends PQDHttpGetRequestBase{
	
	Context context;
	RInterface iInterface;
	public PQDFavoriteHGetRequest(Context context,RInterface iInterface){
		this.context= context;
		this.iInterface = iInterface;
		application  = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	public void excute(boolean Favorite,String id){
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
		String url;
		// true picks the favourite endpoint and false the unfavourite one; both put id into the
		// same {contentid} placeholder.
		if(Favorite){
			url = PQDInterFaceConstant.PQDFavoriteCtlInterface.replace("{contentid}", id);
		}else {
			url = PQDInterFaceConstant.PQDUnFavoriteCtlInterface.replace("{contentid}", id);
		}
		finalHttp.get(url, new AjaxCallBack<String>(){
			public void onSuccess(String t) {
				try {

					PQDFavoriteDataRoot result = GsonEx.fromJson(t,PQDFavoriteDataRoot.class);
					if(result==null){
						iInterface.onfault("-1","解析失败");
						return;
					}
					// A body that parses but carries no data goes to onfault with its status code,
					// even when that code is 200.
					if(result.getData()!=null){
						iInterface.onsucess(result.getData());
					}else{
						iInterface.onfault(result.getStatus_code()+"",PQDErrorConstant.getErrorString(result.getStatus_code()+""));
					}
				} catch (Exception e) {
					iInterface.onfault("-1","解析失败");
					e.printStackTrace();
				};
				// The null-result early return above skips this call; all other paths reach it.
				super.onSuccess(t);
			};
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				iInterface.onfault("-2","请求失败");
				super.onFailure(t, errorNo, strMsg);
			};
		});
	}
	
	public interface RInterface {
		public void onsucess(PQDReadingFavouriteModel favoriteData);
		public void onfault(String status_code, String errorString);
	}
}
