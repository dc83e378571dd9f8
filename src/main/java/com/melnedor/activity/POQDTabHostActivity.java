/*
 * Hosts the app's five bottom tabs, each of which launches its own activity through an intent, and
 * checks a server for a newer build of the app. On create, the activity registers itself with
 * ActivityManager, fires the version request, then builds the tabs. Each tab it adds also syncs
 * the user ID between POQDConstant.LoginUserID and the "user_info" preferences. A successful
 * version response is split into a code, a download path and a name, which are stored in fields
 * and then read by updateThread. Its handler shows an update dialog when the server code is higher
 * than the installed one, and confirming the dialog starts UpdateService with the download path.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.receiver.UpdateService;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.Config;
import com.melnedor.utils.POQDActivityMethod;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class POQDTabHostActivity extends TabActivity {
	TabHost tabHost;
	String[] updateMessage;
	private int newVerCode = 0;
	private String TAG = "Morgan";
	private ComponentName cn = null;
	private String newVerName = "";
	private String downloadPath = "";
	TextView main_tab_new_message;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost_layout);
        ActivityManager.getInstance().addActivity(this);
        // The request is asynchronous, so the tabs are built before any response arrives; the
        // fields the response fills are read only later, by updateThread.
        getServerVerCode();
		tabHost = getTabHost();
		setTabs();
	}

	/**
	 * Tabs appear in the order they are added, and TabHost shows the first one by default. An
	 * exception from any addTab is swallowed, which leaves only the tabs added before it.
	 */
	private void setTabs() {
		try {
			addTab("新闻", R.drawable.activity_tabhost_layout_news, POQDMainActivity.class);
			addTab("直播",  R.drawable.activity_tabhost_layout_lives,POQDLiveActivity.class);
			addTab("订阅", R.drawable.activity_tabhost_layout_subscribe, POQDSubscribeActivity.class);
			addTab("应用", R.drawable.activity_tabhost_layout_app, POQDApplicationActivity.class);
			addTab("我的", R.drawable.activity_tabhost_layout_my,POQDUserActivity.class);
		} catch (Exception e) {

		}
	}

	/**
	 * labelId serves as both the tab tag and the visible title; the plain text indicator set first
	 * is replaced below by the inflated custom view.
	 */
	private void addTab(String labelId, int drawableId, Class<?> c) {
		Intent intent = new Intent(this, c);
		TabHost.TabSpec spec = tabHost
				.newTabSpec(labelId)
				.setIndicator(labelId)
				.setContent(intent);
		// Passing the tab widget as parent with attachToRoot false gives the view matching layout
		// params without attaching it before addTab does.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.activity_tabhost_layout_indicator,
				getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.activity_tabhost_layout_indicator_icon);
		icon.setImageResource(drawableId);
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
		// This runs once per tab, so during setTabs the stored user ID is read and written back
		// five times.
		getUserData();
		setUserData();
	}
	
	
	@Override
	public void onResume() {

		// Only after a login has been flagged is the stored ID allowed to fill an empty
		// LoginUserID; setUserData then always writes the current in-memory ID back, even when it
		// is empty.
		if (POQDConstant.LoginBoolean.equals("true")) {
			getUserData();
		}

		setUserData();
		super.onResume();

	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		try {

			// On restore the user is sent back through the welcome screen, which sets up the
			// shared values in POQDConstant again instead of relying on the static state.
			POQDConstant.oneLayerModel = null;
			POQDActivityMethod.welcomeDoAcivity(this,
					POQDWelcomeActivity.class);
		} catch (Exception e) {
		}

	}
	private void setUserData() {
		SharedPreferences sp = getSharedPreferences("user_info",
				MODE_PRIVATE);
		sp.edit().clear();
		// Stores the current LoginUserID, which may be empty, under userID.
		sp.edit().putString("userID", POQDConstant.LoginUserID).commit();
	}

	private void getUserData() {

		SharedPreferences sp = getSharedPreferences("user_info",
				MODE_PRIVATE);
		// The stored value fills the ID only when memory has none; an ID already set elsewhere
		// takes precedence.
		if (POQDConstant.LoginUserID.equals("")) {
			POQDConstant.LoginUserID = sp.getString("userID", "");
		}
	}
	private void getServerVerCode() {
		   String ver=Config.getVerName(this);
	       FinalHttp fh = new FinalHttp();
	       // The URL is built from four fixed parts, with the device ID, the installed version
	       // name and POQDConstant.VERSION appended between them.
	       fh.post(
	    		   new StringBuilder(String.valueOf(POQDConstant.POQDUpdateUrlOnePartString))
	    		   .append(POQDConstant.POQDUpdateUrlTwoPartString).append(POQDConstant.DEVICE_ID)
	    		   .append(POQDConstant.POQDUpdateUrlThreePartString).append(ver).append(POQDConstant.POQDUpdateUrlFourPartString).append(POQDConstant.VERSION).toString()
	    		   ,			   
           new AjaxCallBack<String>() {
           @Override
           public void onFailure(Throwable t, int errorNo, String strMsg) {
           }
	
	           @Override
           public void onSuccess(String t) {
                      try {
                    	  // response format: versionCode#downloadPath#versionName
                    	  updateMessage = t.split("\\#");
                          // For example, "12#/path/app.apk#2.1" gives code 12, path
                          // "/path/app.apk" and name "2.1". Fewer than three parts or a
                          // non-numeric code throws, and the catch below drops the check with no
                          // thread started.
                          newVerCode = Integer.valueOf(updateMessage[0]);
                    	  downloadPath = updateMessage[1];
                    	  newVerName=updateMessage[2];
						  new updateThread().start();
                      } catch (Exception e) {
				
                      }
              }
       });
          
	}
	
	private class updateThread extends Thread {
		@Override
		public void run() {
			// Only what values 4 and -1 have cases in handleMessage; messages 5, 6 and 7 just
			// reach super.handleMessage.
			sendMsg(6,handler);
			Message msg=new Message();
			msg.what=7;
			// newVerCode stays 0 unless a response was parsed, so arg1 records whether a server
			// code was received.
			if(newVerCode!=0){
				msg.arg1=1;
				int vercode=Config.getVerCode(POQDTabHostActivity.this);
			   // For example, server code 12 against installed code 11 sends 4 and shows the
			   // dialog; an equal or lower code sends 5.
			   if(newVerCode>vercode){
				   // a newer version exists on the server
				   sendMsg(4,handler);
			   }else{
				   sendMsg(5,handler);
			   }
			}else{
				msg.arg1=0;
			}
			handler.sendMessage(msg);
		}

		/**
		 * A Handler built without a Looper binds to the thread that constructs updateThread, the
		 * one running onSuccess, so the dialog is created there and not on this worker thread.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					case 4: // show the update dialog
						doNewVersionUpdate();
						break;
					case -1: // show the error message
						Bundle bundle = msg.getData();
						String error = bundle.getString("error");
						Toast.makeText(POQDTabHostActivity.this, error, Toast.LENGTH_LONG).show();
						break;
					}
				}
				super.handleMessage(msg);
			}
		};

		private void sendMsg(int what,Handler mHandler) {
			Message msg = new Message();
			msg.what = what;
			mHandler.sendMessage(msg);
		}

		/**
		 * The layout is set on the window after show(), because AlertDialog installs its own
		 * content when first shown and would replace an earlier one.
		 */
		private void doNewVersionUpdate() {StringBuffer sb = new StringBuffer();
			final AlertDialog dlg = new AlertDialog.Builder(POQDTabHostActivity.this).create();
			// Touching outside the dialog cannot dismiss it; only the two buttons close it.
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_update_layout);
			TextView dialog_title_texview=(TextView) window.findViewById(R.id.dialog_update_layout_title_texview);
			if (newVerName != null) {
				dialog_title_texview.setText(newVerName);
			}
			Button ok = (Button) window.findViewById(R.id.dialog_update_layout_btn_ok);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it=new Intent(POQDTabHostActivity.this, UpdateService.class);
					it.putExtra("path", downloadPath);
					// cn keeps the component name returned for the started service.
					cn=startService(it);
					dlg.dismiss();
				}
			});
			Button cancel = (Button) window.findViewById(R.id.dialog_update_layout_btn_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
			   	public void onClick(View v) {
					dlg.cancel();
				}
			});
		}
	}

}
