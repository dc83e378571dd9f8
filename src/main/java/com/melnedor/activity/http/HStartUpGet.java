/*
 * Fetches the startup data with a single GET and reports it through RInterface. The constructor
 * adds the common headers to the inherited finalHttp client, so excute can be called right after
 * construction. A status code of 200 goes to onsucess. Any other status goes to onfault with that
 * code and the message PQDErrorConstant maps it to. A null or failed parse reports "-1", and a
 * network failure reports "-2".
 */
package com.melnedor.activity.http;

import android.content.Context;

import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDErrorConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class HStartUpGet extends PQDHttpGetRequestBase  
{
	public interface RInterface
	{
		public void onsucess(PQDStartUpRoot data);
		public void onfault(String error,String msg);
	}
	
	Context context;
	RInterface iInterface;
    
    public HStartUpGet(Context context,RInterface iInterface)
    {
    	this.context = context;
    	this.iInterface = iInterface;
    	CommonUtils.addHttpSysHeader(context, (PQDApplication)context.getApplicationContext(),finalHttp);
    }
	
	public void excute()
	{
		finalHttp.get(PQDInterFaceConstant.PQDstartupInterface,new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String json)
			{
				try
				{
					PQDStartUpRoot  result = GsonEx.fromJson(json, PQDStartUpRoot.class);
					if (result == null) {
						iInterface.onfault("-1", "解析失败");
						return;
					}
					if (200 == result.getStatus_code())
					{
						iInterface.onsucess(result);
					} else {
						// For example, status 404 is reported as the string "404" with its mapped
						// message.
						iInterface.onfault(""+result.getStatus_code(),PQDErrorConstant.getErrorString(""+result.getStatus_code()));
					}
				} catch (Exception e) {
					e.printStackTrace();
					iInterface.onfault("-1", "解析失败");
				}
				super.onSuccess(json);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				iInterface.onfault("-2", "请求失败");
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
