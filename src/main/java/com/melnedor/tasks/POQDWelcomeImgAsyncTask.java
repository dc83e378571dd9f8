/*
 * Chooses the welcome-screen image, downloading it only when the server's start-picture URL
 * differs from the one last stored. doInBackground reads that URL from the model, reads the stored
 * URL from shared preferences, and loads the cached drawable stored under it. If the URLs differ
 * it downloads the bytes. onPostExecute then shows the cached drawable, or shows an image built
 * from the new bytes by POQDImageUtil.welcomePictureZoom and records the new URL.
 */
package com.melnedor.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.melnedor.activity.cache.POQDAsyncImageLoader;
import com.melnedor.activity.cache.POQDImageUtil;
import com.melnedor.activity.cache.POQDTextUtil;
import com.melnedor.models.POQDWelcomeInterfaceModel;
import com.melnedor.utils.POQDLocalMemory;

public class POQDWelcomeImgAsyncTask extends AsyncTask<Void, Void, String>{

	private String welcomeImgUrl;
	private POQDWelcomeInterfaceModel interfaceModel;
	private Context mContext;
	private ImageView mImageView;
	private POQDLocalMemory localMemory;
	private BitmapDrawable bitmapDrawable; 
	private byte[] data;
	private String logoUrl;
	
	public POQDWelcomeImgAsyncTask(Context context,ImageView image,POQDWelcomeInterfaceModel interfaceModel,POQDLocalMemory lMemory){
		mContext = context;
		this.interfaceModel = interfaceModel;
		mImageView = image;
		localMemory = lMemory;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		if(interfaceModel != null){
			// With a null model welcomeImgUrl stays null, and the cached drawable is shown.
			welcomeImgUrl = interfaceModel.getStartPic();
		}
		logoUrl = POQDImageUtil.getWelcomeImgSharedPreferences(mContext, "logo_url");
		// The cache key is derived from the stored URL by POQDTextUtil.formatName, so it finds the
		// image saved for the URL last recorded.
		bitmapDrawable = localMemory.getDrawable(mContext, POQDTextUtil.formatName(logoUrl), "qdqss/logo");
		// A matching URL skips the download, so data stays null.
		if (welcomeImgUrl != null && !welcomeImgUrl.equals(logoUrl)) {
			try {
				//从服务器下载图片
				data = POQDAsyncImageLoader.getImage(welcomeImgUrl);
			} catch (Exception e) {
				// On a failed download data stays null.
				e.printStackTrace();
			}
		}
		// The result is the server URL, or null when the model was missing or had none.
		return welcomeImgUrl;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// The download runs in doInBackground; DisplayWelcomeImage only shows the result.
		DisplayWelcomeImage(result);
	}
	
	private void DisplayWelcomeImage(String result){
		//welcomeImgUrl为空，直接从本地获取
		if(result == null && bitmapDrawable != null){
			mImageView.setBackgroundDrawable(bitmapDrawable);
		}else if (result == null || result.equals(logoUrl)) {	
			//与本地图片url对比，如果相同便不需要下载了
			mImageView.setBackgroundDrawable(bitmapDrawable);
		}else {
			// After a failed download the old cached drawable is shown, and the stored URL stays
			// unchanged so a later launch tries the download again.
			if (data != null) {
				//调用工具类方法处理图片
				bitmapDrawable = POQDImageUtil.welcomePictureZoom(data,bitmapDrawable,mContext,welcomeImgUrl,localMemory);
				//把启动图url写入sharedPreference
				POQDImageUtil.setWelcomeImgSharedPreferences("logo_url", result);
			}
			mImageView.setBackgroundDrawable(bitmapDrawable);
		}
	}
	
	private void setUserData()
	{
		  // Casts mContext to Activity, so this needs an Activity context; mode 0 is the private
		  // preferences mode.
		  SharedPreferences userInfo = ((Activity) mContext)
				    .getSharedPreferences("user_login_first", 0);
		  userInfo.edit().putString("login_id", "user_login_first").commit();
	}
	
	private String getUserData()
	{
		 SharedPreferences	 pref = ((Activity) mContext)
				  .getSharedPreferences("user_login_first", 0);
		 // Returns an empty string when no login_id has been stored.
		 String userName = pref.getString("login_id",
			          "");
		
		 return userName;
	}
	
}
