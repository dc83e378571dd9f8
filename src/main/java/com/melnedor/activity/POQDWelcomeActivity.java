/*
 * Splash screen that sets up analytics, the push agent and the shared FinalBitmap loader, runs
 * base-class setup, and starts several background requests. After 2000 ms it opens GuideActivity
 * on the first run, or the tab host on later runs. The first run is detected by an empty
 * "login_id" in the "user_login_first" preferences, which is written right after the guide is
 * launched.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.ImageView;

import com.melnedor.activity.base.POQDWelcomeBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@SuppressLint("NewApi")
@TargetApi(9)
public class POQDWelcomeActivity extends POQDWelcomeBaseActivity {
	@ViewInject(id=R.id.activity_welcome_layout_welcome_ImageView)
	ImageView activity_welcome_layout_welcome_ImageView;
 	public POQDHttpUtils httpUtils=new POQDHttpUtils();
 	private PushAgent mPushAgent;
	@SuppressLint("NewApi")
	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_layout);
        ActivityManager.getInstance().addActivity(this);

		// This allows the network requests started below to run on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		//umeng 
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		// 获取推送代理
		mPushAgent = PushAgent.getInstance(this);
		// cache
		POQDConstant.finalBitmap=FinalBitmap.create(getApplicationContext());
		// Images loaded through this shared loader in other screens show this placeholder while
		// loading.
		POQDConstant.finalBitmap.configLoadingImage(R.drawable.pic_small_default);
		getDisplay_2();
		initWelcomeImageUrlParameters();
		cachePreferences();
		initCache();
		getUserData();
		POQDHttpUtils.asynGet(this);
		POQDHttpUtils.asynGet(POQDConstant.DEVICE_ID);
		
		// The Handler is bound to the main thread, so the runnable runs there two seconds later
		// while the requests keep going.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
			// An empty login_id means the guide has never been shown; writing the flag afterwards
			// sends every later start straight to the tab host.
			if(getUserFirstData().equals("")){
				POQDActivityMethod.welcomeDoAcivity(
						POQDWelcomeActivity.this, GuideActivity.class);
				setUserData();
			}else{
				
				POQDActivityMethod.welcomeDoAcivity(
						POQDWelcomeActivity.this, POQDTabHostActivity.class);
			}
			
				
			}
		}, 2000);
		// This is started after the delay is scheduled, so the welcome image can load during the
		// two-second wait.
		POQDHttpUtils.asynGet(POQDWelcomeActivity.this,activity_welcome_layout_welcome_ImageView);
	}
	
	
	private String getUserFirstData() {
		
		SharedPreferences sp = getSharedPreferences("user_login_first",
				MODE_PRIVATE);
		String userName=sp.getString("login_id", "");
		return userName;
	}
	
	private void setUserData() {
		
		SharedPreferences sp = getSharedPreferences("user_login_first",
				MODE_PRIVATE);
		
		// Any non-empty value marks the first run as done.
		sp.edit().putString("login_id", "user_login_first").commit();
	}
	
	
}
