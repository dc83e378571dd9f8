/*
 * Chooses the welcome-screen image by comparing the splash URL from the startup response with the
 * URL stored under "logo_url". When they match it reuses the cached logo drawable; otherwise it
 * downloads and scales the new image. It also shows or hides the welcome layout according to the
 * splash screen's closeable flag. Unlike the other tasks here, the constructor does not start it;
 * run() does.
 */
package com.melnedor.activity.tasks;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnedor.activity.Interface.IPQDAsyncTask;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.utils.PQDAsyncImageLoader;
import com.melnedor.activity.utils.PQDImageUtil;
import com.melnedor.activity.utils.PQDLocalMemory;
import com.melnedor.activity.utils.PQDTextUtil;

public class IPQDWelcomeImgAsyncTask extends AsyncTask<Void, Void, String>
		implements IPQDAsyncTask {

	private Context mContext;
	private ImageView mImageView;
	private PQDStartUpRoot startUpRoot;
	private BitmapDrawable bitmapDrawable;
	private String logoUrl;
	private String welcomeImgUrl = "";
	private PQDLocalMemory localMemory;
	private byte[] data;
	RelativeLayout activity_welcome_layout_welcome_RelativeLayout;

	public IPQDWelcomeImgAsyncTask(Context context, ImageView image,
			PQDStartUpRoot startUpRoot, PQDLocalMemory localMemory,
			RelativeLayout activity_welcome_layout_welcome_RelativeLayout) {
		this.mContext = context;
		this.startUpRoot = startUpRoot;
		this.mImageView = image;
		this.localMemory = localMemory;
		this.activity_welcome_layout_welcome_RelativeLayout = activity_welcome_layout_welcome_RelativeLayout;
	}

	@Override
	public void run() {
		execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		logoUrl = PQDImageUtil.getWelcomeImgSharedPreferences(
				mContext, "logo_url");
		// Each level of the startup data is checked for null, and when any level is missing
		// welcomeImgUrl keeps its empty default.
		if (startUpRoot != null && startUpRoot.getData()!=null&& startUpRoot.getData().getSplashscreens()!=null&&startUpRoot.getData().getSplashscreens().getSrc()!=null) {
			welcomeImgUrl = startUpRoot.getData().getSplashscreens().getSrc();
		}
		// The cached drawable is looked up in "PowerQ/logo" under the formatted form of the
		// previously stored URL, so it is the image recorded last time.
		if (localMemory != null) {
			bitmapDrawable = localMemory.getDrawable(mContext,
					PQDTextUtil.formatName(logoUrl),
					"PowerQ/logo");
		}
		
		// A download happens only when the URL has changed; a failure is printed and leaves data
		// null.
		if (!welcomeImgUrl.equals(logoUrl)) {
			try {
				data = PQDAsyncImageLoader.getImage(welcomeImgUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return welcomeImgUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null && bitmapDrawable == null) {
			mImageView.setImageDrawable(bitmapDrawable);// 加载本地默认的
		} else if (result == null && bitmapDrawable != null) {
			mImageView.setImageDrawable(bitmapDrawable);
		} else if (result.equals(logoUrl)) {
			mImageView.setImageDrawable(bitmapDrawable);
		} else {
			// data was fetched in doInBackground, off the main thread.
			bitmapDrawable = PQDImageUtil.welcomePictureZoom(data,
					bitmapDrawable, mContext, welcomeImgUrl, localMemory);
			// Records the URL just shown so the next start can skip the download; after a failed
			// download the next start tries again.
			if (data != null) {
				PQDImageUtil.setWelcomeImgSharedPreferences(
						"logo_url", result);
			}
			mImageView.setImageDrawable(bitmapDrawable);
		}
		// String.valueOf on a null splashscreens object yields "null", so this tests whether the
		// object is present; closeable equal to 1 shows the layout, and any other value hides it.
		if (startUpRoot!=null&&startUpRoot.getData()!=null&&!String.valueOf(startUpRoot.getData().getSplashscreens()).equals("null")) {
			if (startUpRoot.getData().getSplashscreens().getCloseable() == 1) {
				activity_welcome_layout_welcome_RelativeLayout.setVisibility(View.VISIBLE);
			} else {
				activity_welcome_layout_welcome_RelativeLayout.setVisibility(View.GONE);
			}
		}

	}

}
