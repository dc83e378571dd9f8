/*
 * Full-screen guide overlay that shows one or two hint images chosen by the TIP_ID extra. Each tap
 * advances to the next image, and after the last one the panel fades out and the activity
 * finishes. initTipNum sets the page count in TIP_NUM, and dotip counts it down.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 引导提示的activity
 * 
 * 
 */

public class PQDTipActivity extends Activity implements View.OnClickListener {

	ImageView user_tip_img;
	RelativeLayout user_tip_img_panel;

	public static final int TIP_PQDNewsActivity = 1;
	public static final int TIP_PQDReadingPlazaActivity = 3;
	public static final int TIP_PQDSurroundActivity = 4;
	public static final int TIP_PQDPublishedActivity = 5;

	int TIP_ID = 1;
	int TIP_NUM = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must run before setContentView; here both also run before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_tip_layout);

		user_tip_img = (ImageView) findViewById(R.id.user_tip_img);
		user_tip_img_panel = (RelativeLayout) findViewById(R.id.user_tip_img_panel);
		// A missing extra defaults to 1, the news guide.
		TIP_ID = getIntent().getIntExtra("TIP_ID", 1);

		initTipNum();
		user_tip_img.setOnClickListener(this);

		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		
	}
	
	

	/**
	 * The news guide has two pages and IDs 3, 4 and 5 have one. Any other ID, 2 included, keeps
	 * TIP_NUM at 1 and the layout's own image.
	 */
	private void initTipNum() {
		switch (TIP_ID) {
		case TIP_PQDNewsActivity:
			TIP_NUM = 2;
			user_tip_img.setImageResource(R.drawable.zhiyin_1);
			user_tip_img.setScaleType(ImageView.ScaleType.FIT_START);
			break;
		case TIP_PQDReadingPlazaActivity:
			   TIP_NUM = 1;
			   user_tip_img.setImageResource(R.drawable.zhiyin_3);
			   user_tip_img.setScaleType(ImageView.ScaleType.FIT_START);
			   break;
		 case TIP_PQDPublishedActivity:
		     TIP_NUM = 1;
			 user_tip_img.setImageResource(R.drawable.zhiyin_5);
			 user_tip_img.setScaleType(ImageView.ScaleType.FIT_START);
			 break;
		case TIP_PQDSurroundActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.drawable.zhiyin_4);
			user_tip_img.setScaleType(ImageView.ScaleType.FIT_START);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_tip_img:
			dotip();
			break;
		default:
			break;
		}
	}

	/**
	 * Trace for the news guide: TIP_NUM goes from 2 to 1 on the first tap and shows the second
	 * image aligned to the bottom, then reaches 0 and fades. Taps during the fade push it below 0,
	 * which triggers nothing more.
	 */
	private void dotip() {

		TIP_NUM--;
		if (TIP_NUM == 1 && TIP_ID == TIP_PQDNewsActivity) {
			user_tip_img.setImageResource(R.drawable.zhiyin_2);
			user_tip_img.setScaleType(ImageView.ScaleType.FIT_END);
		}
		if (TIP_NUM == 0) {
			hideTIip();
		}
	}

	private void hideTIip() {
		// Fades from fully opaque to transparent over 500 ms. setFillAfter keeps the panel
		// invisible until onAnimationEnd finishes the activity.
		AlphaAnimation aani = new AlphaAnimation(1, 0);
		aani.setDuration(500);
		aani.setFillAfter(true);
		user_tip_img_panel.startAnimation(aani);
		aani.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				PQDTipActivity.this.finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume here is paired with the pause call below, so the analytics agent can track
		// this screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
