/*
 * Shows the welcome screen: it fetches start-up data from the server, hands it to a background
 * task that fills the welcome image, then schedules the screen to close after a delay.
 * iHttpNetworkRequest must run first, because both of its callbacks call iTimerRun, which reads
 * the parsed result left in iAnalyticClass. When the delay ends or the layout is tapped, a first
 * launch (empty stored flag) goes to PQDGuideActivity and later launches just finish the activity.
 * Tapping the image, when the server gives a URL, opens that URL in PQDProgressBarWebActivity
 * instead. handler and runnable are shared fields so that either tap can cancel the pending close.
 */
package com.melnedor.activity.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDAsyncTaskInterface;
import com.melnedor.activity.Interface.PQDHttpRequestInterface;
import com.melnedor.activity.Interface.PQDTimerInterface;
import com.melnedor.activity.PQDGuideActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDAsyncTaskAbstract;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDSharedPreferencesLogical;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.tasks.PQDWelcomeImgAsyncTask;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDLocalMemory;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import java.util.ArrayList;

public class PQDWelcomeImageHttpGetRequest extends PQDHttpGetRequestBase implements
		PQDHttpRequestInterface, PQDTimerInterface, View.OnClickListener {
	
	ArrayList<String> channelList = new ArrayList<String>();
	ArrayList<String> locaLChannelList = new ArrayList<String>();
	String hasMessage = "";
	
	Activity context;
	ImageView imageview;
	RelativeLayout activity_welcome_layout_welcome_RelativeLayout;
	TextView activity_welcome_layout_time_TextView;
    Handler handler;
    Runnable runnable;
    
	PQDLocalMemory localMemory = new PQDLocalMemory();

	public PQDWelcomeImageHttpGetRequest(Activity context, ImageView imageview,
            RelativeLayout activity_welcome_layout_welcome_RelativeLayout, 
            TextView activity_welcome_layout_time_TextView) {
		// The context must be an Activity whose application object is a PQDApplication, or this
		// cast throws.
		application = (PQDApplication) context.getApplicationContext();
		this.context = context;
		this.imageview = imageview;
		this.activity_welcome_layout_welcome_RelativeLayout = activity_welcome_layout_welcome_RelativeLayout;
        this.activity_welcome_layout_time_TextView = activity_welcome_layout_time_TextView;
		
		// Headers are added once here, so the later GET in iHttpNetworkRequest carries them.
		CommonUtils.addHttpSysHeader(context, application, finalHttp);
	}
	
	@Override
	public void iHttpNetworkRequest() {
		
		finalHttp.get(PQDInterFaceConstant.PQDstartupInterface, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						
						// A parsed result replaces iAnalyticClass; on failure it keeps whatever
						// value it held before, and iTimerRun runs either way.
						iAnalyticClass = GsonEx.fromJson(t, PQDStartUpRoot.class);
						
						iTimerRun();
						
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						
						iTimerRun();
					}
				});
	}

	@Override
	public void iTimerRun() {
		try{
			// The image task is built and started with the same arguments in both branches, so it
			// runs whether or not splash-screen data arrived; any exception here is swallowed so
			// the close timer below is still set.
			PQDAsyncTaskAbstract iPqdAsyncTaskAbstract = new PQDAsyncTaskSpecific();
			// String.valueOf turns a null splash-screen object into the text "null", so this tests
			// whether the server sent splash-screen data.
			if(iAnalyticClass != null && !String.valueOf(iAnalyticClass.getData().getSplashscreens()).equals("null")){
				PQDAsyncTaskInterface iPqdAsyncTaskInterface = new PQDWelcomeImgAsyncTask(context, imageview, iAnalyticClass, 
						localMemory, activity_welcome_layout_welcome_RelativeLayout);
				iPqdAsyncTaskAbstract.setiPqdAsyncTaskInterface(iPqdAsyncTaskInterface);
				iPqdAsyncTaskAbstract.iPQDAsyncTaskRun();
				
			}else{
				PQDAsyncTaskInterface iPqdAsyncTaskInterface = new PQDWelcomeImgAsyncTask(context, imageview, iAnalyticClass, 
						localMemory, activity_welcome_layout_welcome_RelativeLayout);
				iPqdAsyncTaskAbstract.setiPqdAsyncTaskInterface(iPqdAsyncTaskInterface);
				iPqdAsyncTaskAbstract.iPQDAsyncTaskRun();
			}
		}catch(Exception e){
			
		}
		
		// new Handler() binds to the current thread's Looper, so iTimerRun must be called on a
		// thread that has one, and the delayed close runs on that same thread.
		handler = new Handler();
	    runnable = new Runnable() {
        	@Override
            public void run() {
        		//判断是否有数据进行的存储,没有数据则存储变量的数据，以后将不在进入到该页面
        		if (PQDSharedPreferencesLogical.getSharedPreferenceData(context, "PQDWelcomeHttpGetRequest", "UserFirstData").equals("")){
				    // Storing "true" makes later closes take the else branch and skip the guide.
				    PQDSharedPreferencesLogical.setSharedPreferenceData(context, "PQDWelcomeHttpGetRequest", "UserFirstData", "true");
				    Intent intent = new Intent();
					intent.setClass(context, PQDGuideActivity.class); 
					
					context.startActivity(intent);
					
					context.finish();
					context.overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_action);
				}else{
					context.finish();
					context.overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_action);
				}
            }
        };
        try{
        	// The server timeout is in seconds and gets "000" appended as text: a timeout of 5
        	// becomes "5000", that is 5000 ms. If the text doesn't parse, Integer.valueOf throws
        	// and the catch posts the 3000 ms default.
        	if(iAnalyticClass != null && !String.valueOf(iAnalyticClass.getData().getSplashscreens()).equals("null")){
        		// 服务器给出的是秒数，补上"000"得到毫秒
        		handler.postDelayed(runnable, Integer.valueOf(iAnalyticClass.getData().getSplashscreens().getTimeout()+"000"));
        	}else{
        		// Without splash-screen data the screen closes after a fixed 3000 ms.
        		handler.postDelayed(runnable, Integer.valueOf("3000"));
        	}
        }catch (Exception e) {
			handler.postDelayed(runnable, Integer.valueOf("3000"));
		}
        
        //点击进入按钮逻辑处理,若没有数据，则不进行相关处理
        try{
        	if(iAnalyticClass != null){
            	if(!String.valueOf(iAnalyticClass.getData().getSplashscreens()).equals("null")){
               	 
               	 // A view keeps only its last click listener, so this one is replaced by the
               	 // anonymous listener set at the end of this method.
               	 activity_welcome_layout_welcome_RelativeLayout.setOnClickListener(this);
               }
        	}
        	if(iAnalyticClass != null){
            	if(String.valueOf(iAnalyticClass.getData().getSplashscreens()).equals("null")){
               	 
               	 imageview.setClickable(false);
               }else if(iAnalyticClass != null){
            	   // The image becomes clickable, with onClick below as its handler, only when the
            	   // URL text isn't empty.
            	   if(!String.valueOf(iAnalyticClass.getData().getSplashscreens().getUrl()).equals("")){
            		   imageview.setClickable(true);
              	       imageview.setOnClickListener(this);
            	   }
               }
            }
        	
         
        }catch (Exception e) {
        	
		}
        
       //view点击进入到新闻界面的相关的逻辑处理
        activity_welcome_layout_welcome_RelativeLayout.setOnClickListener(new View.OnClickListener() {
   		 
			 public void onClick(View v) {
			
				 // Removing the pending runnable first stops the timed close from running after
				 // this tap has already finished the activity.
				 handler.removeCallbacks(runnable);
					// Same first-launch branch as the timed close, so a tap and the timeout lead
					// to the same screen.
					if (PQDSharedPreferencesLogical.getSharedPreferenceData(context, "PQDWelcomeHttpGetRequest", "UserFirstData").equals("")){
						PQDSharedPreferencesLogical.setSharedPreferenceData(context, "PQDWelcomeHttpGetRequest", "UserFirstData", "true");
			    		Intent intent = new Intent();
			    		intent.setClass(context, PQDGuideActivity.class); 
			    		
						context.startActivity(intent);
						
						context.finish();
						
						context.overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_action);
					}else{
					
						context.finish();
						
						context.overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_action);
					}
			 }
		});
	}


	@Override
	public void onClick(View v) {
		// Only the welcome image id is handled; layout taps go to the anonymous listener set in
		// iTimerRun.
		switch (v.getId()) {
		
			case R.id.activity_welcome_layout_welcome_ImageView:
				 
				handler.removeCallbacks(runnable);
				Intent intent = new Intent(context, PQDProgressBarWebActivity.class);
				 
				// iAnalyticClass and its splash-screen data are non-null here, because this
				// listener is attached only after both were seen with a non-empty URL.
				intent.putExtra("URL", iAnalyticClass.getData().getSplashscreens().getUrl());
				// A fixed title plus two flags are passed as extras to the web activity.
				intent.putExtra("TITLE", "\u638c\u4e0a\u9752\u5c9b");
				intent.putExtra("CANSHARE", false);
				intent.putExtra("WELCOMETRUE", true);
				context.startActivity(intent);
				
				context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				context.finish();
				break;
	
			default:
				break;
		 	
		}
		
	}
}
