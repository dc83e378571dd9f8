/*
 * Full-screen viewer for one image, whose URL arrives in the "pic_url" extra. A PhotoView displays
 * it through a private FinalBitmap with its own disk cache under the app's files directory, and
 * the save icon hands the same URL to a PQDNetImageView. findViewById must run first, because
 * initPhoto and the listeners use the fields it assigns.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.activity.views.PQDNetImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PhotoDetail extends Activity {
	private FinalBitmap finalBitmap;
	private PhotoView imageView;
	private PQDNetImageView mNetImageView;
	private ImageView photo_detail_tv_back_imageView,photo_detail_tv_save_imageView;

    @Override 
    protected void onCreate(Bundle bundle) { 
    	super.onCreate(bundle); 
    	setContentView(R.layout.photo_detail); 		
    	PQDActivityManager.getInstance().addActivity(this);
    	findViewById();
    	initPhoto();
    	// The back icon reuses the listener registered for the title bar key.
    	new POQDViewSetOnClickListener(PhotoDetail.this,photo_detail_tv_back_imageView,"activity_title_layout_titlename");
    	photo_detail_tv_save_imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The URL is read from the intent at click time, so each tap hands the same
				// address to the network image view.
				mNetImageView.setImageUrl(getIntent().getExtras().getString("pic_url"), PhotoDetail.this);
			}
		});

    } 
    
    private void initPhoto() {
		// 初始化
		finalBitmap = FinalBitmap.create(getApplicationContext());
		// Three loader threads; the disk cache is 10 * 1024 * 1024 = 10485760 bytes, that is 10
		// MB.
		finalBitmap.configBitmapLoadThreadSize(3);// 线程池中线程个数
		finalBitmap.configDiskCachePath(getApplicationContext().getFilesDir()
				.toString());
		finalBitmap.configDiskCacheSize(10 * 1024 * 1024);// 缓存大小
		finalBitmap.configLoadingImage(R.drawable.waiting); // 设置等待时候的图片
		finalBitmap.display(imageView, getIntent().getExtras().getString("pic_url"));

	}

	/**
	 * Takes no arguments, so it overloads Activity.findViewById(int) rather than overriding it.
	 */
	private void findViewById() {
		imageView = (PhotoView) findViewById(R.id.iv_photo_detail);
		mNetImageView = (PQDNetImageView)findViewById(R.id.photo_detail_niv_test);
		photo_detail_tv_save_imageView = (ImageView)findViewById(R.id.photo_detail_tv_save_imageView);
		// FIT_CENTER scales the whole image to fit inside the view, keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		photo_detail_tv_back_imageView=(ImageView)findViewById(R.id.photo_detail_tv_back_imageView);
	}
}
