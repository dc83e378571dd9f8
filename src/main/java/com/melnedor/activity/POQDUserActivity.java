/*
 * Drives the "my" tab: a message list, weather data fetched into header views, and the logged-in
 * user's avatar. The user's name, avatar URL and ID are kept in the "user_info" preferences.
 * onCreate and onResume reload them and, when an ID is present, publish it to
 * POQDConstant.LoginUserID and load the avatar on a background task. A result from another
 * activity carries the three values back; onActivityResult stores them in both "user_info" and
 * "USERPASS" and reloads the avatar.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.activity.cache.POQDImageUtil;
import com.melnedor.adapters.POQDMyMessageListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;

@SuppressLint("NewApi")
@TargetApi(9)
public class POQDUserActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_user_layout_listview)
	ListView activity_user_layout_listview;
	POQDMyMessageListAdapter myMessageListAdapter;

	@ViewInject(id = R.id.activity_user_layout_weather_bg)
	ImageView activity_user_layout_weather_bg;
	@ViewInject(id = R.id.activity_user_layout_image_bg_ImageVIew)
	ImageView activity_user_layout_image_bg_ImageVIew;
	@ViewInject(id = R.id.activity_user_layout_weather_message_textView)
	TextView activity_user_layout_weather_message_textView;
	@ViewInject(id = R.id.activity_user_layout_weather_temperature_textView)
	TextView activity_user_layout_weather_temperature_textView;
	@ViewInject(id = R.id.activity_user_layout_weather_pm25_textView)
	TextView activity_user_layout_weather_pm25_textView;
	
	// logged-in user info
	String userHeadUrl, userName, userID;
	@ViewInject(id = R.id.activity_user_layout_login_bg_ImageVIew)
	ImageView activity_user_layout_login_bg_ImageVIew;
	
	@ViewInject(id = R.id.activity_user_layout_sign_bg_ImageVIew)
	ImageView activity_user_layout_sign_bg_ImageVIew;
	
	@ViewInject(id = R.id.activity_user_layout_referee_bg_ImageVIew)
	ImageView activity_user_layout_referee_bg_ImageVIew;

	@SuppressLint("NewApi")
	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_layout);
		ActivityManager.getInstance().addActivity(this);
		// 在 主线程中创建http请求
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		myMessageListAdapter = new POQDMyMessageListAdapter(POQDUserActivity.this);

		activity_user_layout_listview.setAdapter(myMessageListAdapter);

		// The listener attaches itself to the list, and the string key selects its click
		// behaviour.
		new POQDListViewSetOnItemClickListener(POQDUserActivity.this,
				activity_user_layout_listview, "activity_user_layout_listview");
		// One request fills the weather icon, the description, temperature and PM2.5 texts, and
		// the header background image.
		POQDHttpUtils.asynGet(this, POQDConstant.POQDWeatherUrlString,
				activity_user_layout_weather_bg,
				activity_user_layout_weather_message_textView,
				activity_user_layout_weather_temperature_textView,
				activity_user_layout_weather_pm25_textView,
				activity_user_layout_image_bg_ImageVIew);
		//get User Data
	    getUserData();
		// getUserData defaults each value to "", so userID is non-null here and an empty string
		// means no one is logged in.
		if(!userID.equals("")){
			POQDConstant.LoginUserID=userID;
			new headImgAsyncTask().execute();
		}
        new POQDViewSetOnClickListener(POQDUserActivity.this,activity_user_layout_login_bg_ImageVIew,"登录");
        new POQDViewSetOnClickListener(POQDUserActivity.this,activity_user_layout_sign_bg_ImageVIew,"activity_user_layout_sign_bg_ImageVIew");
        new POQDViewSetOnClickListener(POQDUserActivity.this,activity_user_layout_referee_bg_ImageVIew,"activity_user_layout_referee_bg_ImageVIew");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent is accepted whatever requestCode and resultCode are; missing extras
		// become null and are stored as such.
		if (data != null) {
			userHeadUrl = data.getStringExtra("UrlString");
			userName = data.getStringExtra("UseName");
			userID = data.getStringExtra("UserID");
			POQDConstant.LoginUserID=userID;
			setUserData(userName,userHeadUrl,userID);
			setUserMessage();
			new headImgAsyncTask().execute();
		}
	}

	
	
	/**
	 * Each put goes through its own editor and commit, so the three values are written in three
	 * separate commits.
	 */
	private void setUserData(String userName,String userHeadUrl,String userID) {
		SharedPreferences sp = getSharedPreferences("user_info",
				MODE_PRIVATE);
		sp.edit().clear();
		sp.edit().putString("userName", userName).commit();
		sp.edit().putString("userHeadUrl", userHeadUrl).commit();
		sp.edit().putString("userID", userID).commit();
	}
	
	private void getUserData() {
		
		SharedPreferences sp = getSharedPreferences("user_info",
				MODE_PRIVATE);
        userName=sp.getString("userName", "");
        userHeadUrl=sp.getString("userHeadUrl", "");
        userID=sp.getString("userID", "");

	}
	

	
	/**
	 * Reads back the three values setUserMessage writes to "USERPASS", defaulting each to "".
	 */
	public void getUserMessage() {

		SharedPreferences userShared = getSharedPreferences("USERPASS",
				MODE_PRIVATE);
		userName = userShared.getString("UseName", "");
		userHeadUrl = userShared.getString("UrlString", "");
		userID = userShared.getString("UserID", "");

	}

	@Override
	protected void onResume() {
		// onResume also follows onCreate, so on a start with a stored ID the avatar task is
		// launched twice.
		getUserData();
		if(!userID.equals("")){
			POQDConstant.LoginUserID=userID;
			new headImgAsyncTask().execute();
		}
		super.onResume();

	}

	
	
	public void setUserMessage() {

		SharedPreferences userShared = getSharedPreferences("USERPASS",
				MODE_PRIVATE);
		SharedPreferences.Editor spf = userShared.edit();
		spf.putString("UrlString", userHeadUrl);
		spf.putString("UseName", userName);
		spf.putString("UserID", userID);
		spf.commit();
	}
	@SuppressLint("ResourceAsColor")
	class headImgAsyncTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... params) {

			// The avatar is fetched off the main thread. LoginBoolean becomes "true" even when the
			// fetch returns null, and the tab host checks that flag on resume.
			Bitmap bitmap = POQDActivityMethod.returnBitMap(userHeadUrl);
			POQDConstant.LoginBoolean = "true";
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null bitmap falls back to the default drawable as background; otherwise the avatar
			// is shown with corners rounded at radius 100.
			if (result != null) {
				activity_user_layout_login_bg_ImageVIew
						.setImageBitmap(POQDImageUtil.toRoundCorner(result, 100));
			} else {
				activity_user_layout_login_bg_ImageVIew
						.setBackgroundResource(R.drawable.default_png);
			}
		}
	}
	
}
