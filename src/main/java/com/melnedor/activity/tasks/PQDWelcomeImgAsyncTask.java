/*
 * Loads the welcome-screen background image off the main thread and then shows it. doInBackground
 * reads the image URL saved on the last launch and the splash URL from the startup config. It
 * loads the drawable cached for the saved URL, and downloads new bytes only when the two URLs
 * differ. onPostExecute either shows the cached drawable or builds one from the new bytes and
 * saves the new URL. It then shows or hides the close layout from the splash closeable flag. The
 * constructor does not start the task; iPQDAsyncTaskRun does.
 */
package com.melnedor.activity.tasks;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnedor.activity.Interface.PQDAsyncTaskInterface;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.utils.PQDAsyncImageLoader;
import com.melnedor.activity.utils.PQDImageUtil;
import com.melnedor.activity.utils.PQDLocalMemory;
import com.melnedor.activity.utils.PQDTextUtil;

/**
 * 欢迎页背景图获取、处理异步任务
 */
public class PQDWelcomeImgAsyncTask extends AsyncTask<Void, Void, String> implements PQDAsyncTaskInterface
{
	/**
	 * 欢迎页背景句柄
	 */
	private Context mContext;
	/**
	 * 后台抛出欢迎页背景地址，默认为空
	 */
	private String welcomeImgUrl = "";	
	/**
	 * 欢迎页背景图片控件
	 */
	private ImageView mImageView;
	/**
	 * 欢迎页背景图片
	 */
	private BitmapDrawable bitmapDrawable;
	/**
	 * Raw image bytes, set only when the splash URL changed; null if no download happened or the
	 * download threw.
	 */
	private byte[] data;
	/**
	 * 内存对象
	 */
	private PQDLocalMemory localMemory;
	/**
	 * 欢迎页地址
	 */
	private String logoUrl;
	/**
	 * Startup config; it may be null, and both background and post-execute steps check it before
	 * use.
	 */
	private PQDStartUpRoot iAnalyticClass;
	/**
	 * 欢迎页可关闭时显示的布局
	 */
	RelativeLayout activity_welcome_layout_welcome_RelativeLayout;
	/**
	 * 构造函数，不自动执行
	 */
	public PQDWelcomeImgAsyncTask(Context context, ImageView image, PQDStartUpRoot iAnalyticClass,
								  PQDLocalMemory lMemory, RelativeLayout activity_welcome_layout_welcome_RelativeLayout)
	{
		mContext = context;
		this.iAnalyticClass = iAnalyticClass;
		mImageView = image;
		localMemory = lMemory;
		this.activity_welcome_layout_welcome_RelativeLayout = activity_welcome_layout_welcome_RelativeLayout;
	}
	/**
	 * 重构异步执行方法，无返回
	 */
	public void iPQDAsyncTaskRun() 
	{
		execute();
	}
	/**
	 * 欢迎页逻辑代码，异步线程加载
	 */
	@Override
	protected String doInBackground(Void... params) {
		// The "logo_url" key must match the one written in onPostExecute, or each launch would
		// download the image again.
		logoUrl = PQDImageUtil.getWelcomeImgSharedPreferences(mContext, "logo_url");
		if (iAnalyticClass != null && iAnalyticClass.getData() != null && iAnalyticClass.getData().getSplashscreens() != null)
		{
			if (iAnalyticClass.getData().getSplashscreens().getSrc() != null)
			{
				// Without a splash source, welcomeImgUrl keeps its initial "".
				welcomeImgUrl = iAnalyticClass.getData().getSplashscreens().getSrc();
			}
		}
		if (localMemory != null) 
		{
			if ("PowerQ/logo" != null) 
			{
				bitmapDrawable = localMemory.getDrawable(mContext, PQDTextUtil.formatName(logoUrl), "PowerQ/logo");
			}
		}
		// An unchanged URL skips the download and reuses the drawable cached for that URL.
		if (!welcomeImgUrl.equals(logoUrl)) {
			try {
				data = PQDAsyncImageLoader.getImage(welcomeImgUrl);
			} catch (Exception e) {
				// A failed download leaves data null, so onPostExecute does not save the new URL.
				e.printStackTrace();
			}
		}
		// The returned URL becomes onPostExecute's result and is compared with logoUrl again
		// there.
		return welcomeImgUrl;
	}
	/**
	 * 异步线程操作后的返回内容，主要是欢迎页背景的获取、处理
	 */
	@Override
	protected void onPostExecute(String result) 
	{
		if (result == null && bitmapDrawable == null)
		{
			mImageView.setImageDrawable(bitmapDrawable);
		}else if(result == null && bitmapDrawable != null) 
		{
			mImageView.setImageDrawable(bitmapDrawable);
		}
		else if(result.equals(logoUrl)) 
		{
			// Same URL as last launch, so the cached drawable is shown without decoding anything.
			mImageView.setImageDrawable(bitmapDrawable);
		}else {
			// data was fetched in doInBackground, off the main thread.
			bitmapDrawable = PQDImageUtil.welcomePictureZoom(data, bitmapDrawable, mContext, welcomeImgUrl,
					localMemory);
			// Remembers the new URL so the next launch uses the cached image; after a failed
			// download the next launch tries again.
			if (data != null) {
				PQDImageUtil.setWelcomeImgSharedPreferences("logo_url", result);
			}
			mImageView.setImageDrawable(bitmapDrawable);
		}
		// String.valueOf turns a null splash object into "null", so this returns early when there
		// is no splash config or no data.
		if (iAnalyticClass == null || iAnalyticClass.getData() == null || String.valueOf(iAnalyticClass.getData().getSplashscreens()).equals("null"))
		{
			return;
		}
		// A closeable value of 1 shows the close layout; any other value hides it.
		if (iAnalyticClass.getData().getSplashscreens().getCloseable() == 1)
		{
			activity_welcome_layout_welcome_RelativeLayout.setVisibility(View.VISIBLE);
		}else {
			activity_welcome_layout_welcome_RelativeLayout.setVisibility(View.GONE);
		}
	}


}
