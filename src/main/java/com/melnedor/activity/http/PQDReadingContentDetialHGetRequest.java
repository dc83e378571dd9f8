/*
 * Loads an article body for a content id and passes the full PQDReadingArticleBodyRootModel to the
 * nested RInterface. The id fills the {contentid} placeholder in the URL template, and no query
 * parameters are sent. A null parse result and any exception report "-1", non-200 statuses report
 * the server's code with PQDErrorConstant's message, and a transport failure reports "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDReadingArticleBodyRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class PQDReadingContentDetialHGetRequest extends PQDHttpGetRequestBase{
	
	
	Context context;
	RInterface iInterface;

	public PQDReadingContentDetialHGetRequest(Context context,RInterface iInterface){
		this.context= context;
		this.iInterface = iInterface;
		application  = (PQDApplication) context.getApplicationContext();
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}

	public void excute(String id){
		String url = PQDInterFaceConstant.PQDReadingAticleContentInterface.replace("{contentid}", id);
		finalHttp.get(url, null,new AjaxCallBack<String>(){
			public void onSuccess(String t) {
				try {

					PQDReadingArticleBodyRootModel result = GsonEx.fromJson(t,PQDReadingArticleBodyRootModel.class);
					// This is checked before the status is read, so a null parse result reports
					// "-1" directly rather than through the catch block.
					if(result==null){
						iInterface.onfault("-1","解析失败");
						return;
					}
					if(200==result.getStatus_code()){
						//解析文章内容
						iInterface.onsucess(result);
					}else{
						iInterface.onfault(result.getStatus_code()+"",PQDErrorConstant.getErrorString(result.getStatus_code()+""));
					}
				} catch (Exception e) {
					e.printStackTrace();
					iInterface.onfault("-1","解析失败");
				};
				// super.onSuccess runs on every path except the null-result early return, which
				// skips it.
				super.onSuccess(t);
			};
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				iInterface.onfault("-2","请求失败");
				super.onFailure(t, errorNo, strMsg);
			};
		});
	}

	public interface RInterface {
		public void onsucess(PQDReadingArticleBodyRootModel result);
		public void onfault(String status_code, String errorString);
	}
}
