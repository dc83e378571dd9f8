/*
 * Shows a surrounding-area detail item as a two-page ViewPager, with the detail fragment on page 0
 * and its comment list on page 1. The item ID comes from the launching intent, defaults to "51",
 * and is replaced by a pending push value when there is one. Both fragments get the same ID. When
 * Back is pressed for a screen opened from a push, the welcome screen is launched if the app was
 * not already open, and the push value is cleared.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.melnedor.activity.adapters.PQDCommonViewPagerAdapter;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.exactivity.RightSlidingFragmentActivity;
import com.melnedor.activity.fragments.PQDSurrondingDetialFragment;
import com.melnedor.activity.fragments.PQDSurroundCommentListFragment;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 类描述: 周边详情界面 <br>
 */
public class PQDSurrondDetialActivity extends RightSlidingFragmentActivity {
	/** 数据源 详情的唯一 ID */
	public String SURROND_ID;

	/**是否要移除头部图标*/
	public boolean RMOVE_HEAD_IMG = false;
	/**app包名*/
	private String packageName = "com.melnedor.activity";

	ViewPager news_detial_viewpager;
	PQDCommonViewPagerAdapter adapter = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detial_layout);

		// Above API 9 the thread policy is set to permitAll, which allows disk and network work on
		// the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			try {
				StrictMode.setThreadPolicy(policy);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		PushAgent.getInstance(this).onAppStart();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras the bundle is null; the exception is caught, SURROND_ID stays null, and
		// the check below sets it to "51". A missing key also gives "51", and an int 123 becomes
		// "123".
		try {
			SURROND_ID = "" + bundle.getInt("SURROND_ID", 51);
			RMOVE_HEAD_IMG = bundle.getBoolean("RMOVE_HEAD_IMG", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (SURROND_ID == null) {
			SURROND_ID = "51";
		}
		// 如果推送消息存在的话则直接用推送的值作为ID
		if (!"".equals(PQDConstant.UmengPushValue)) {
			// A non-empty push value always wins over the intent's ID.
			SURROND_ID = PQDConstant.UmengPushValue;
		}

		// initview must run first because initdata attaches the adapter to the pager it finds.
		initview();
		initdata();
	}

	/** 界面初始化 */
	private void initview() {
		news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
	}

	/** 切换页面，回到第一页时更新评论数量 */
	public void setpager(int position){
		news_detial_viewpager.setCurrentItem(position);
		// Only a return to page 0 refreshes the comment count. adapter must already be set by
		// initdata, or this throws.
		if (position == 0 && (PQDSurrondingDetialFragment) adapter.getItem(0) != null) {
			// 第一个界面回来的时候需要更新界面的评论数量
			PQDSurrondingDetialFragment fra = (PQDSurrondingDetialFragment) adapter.getItem(0);
			fra.uptCommentCount();
		}
	}

	/** 数据初始化，顺便传值下来 评论流程里 */
	private void initdata() {
		// Tab order fixes the page indexes: 0 is the detail and 1 is the comment list. Both
		// receive SURROND_ID, with COMMENT_TYPE 3 for the list. Any cast or lookup failure is only
		// printed.
		adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), this, false);
		adapter.addTab(PQDSurrondingDetialFragment.class, null);
		adapter.addTab(PQDSurroundCommentListFragment.class, null);
		try {
			((PQDSurrondingDetialFragment) adapter.getItem(0)).NEWS_ID = SURROND_ID;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			((PQDSurroundCommentListFragment) adapter.getItem(1)).ArticleID = SURROND_ID;
			((PQDSurroundCommentListFragment) adapter.getItem(1)).COMMENT_TYPE = 3;
		} catch (Exception e) {
			e.printStackTrace();
		}
		news_detial_viewpager.setAdapter(adapter);
		news_detial_viewpager.setCurrentItem(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The push value is reset so that later opens use the intent's ID. After finish, Back
		// still falls through to super.onKeyDown, while Menu returns true and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 推送消息返回，app未打开时启动欢迎界面
			if (!"".equals(PQDConstant.UmengPushValue)) {
				if (!PQDConstant.appIsOpen) {
					startAnotherApp(packageName);
				}
				PQDConstant.UmengPushValue = ""; // 重置
				finish();
			} else {
				finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * SSO 授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// There is no null check on data here; the handler for requestCode is called even when
		// data is null.
		UMSsoHandler ssoHandler = PQDUmengRecommendFriendShare.mController
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void startAnotherApp(String packageName) {
		try {
			// getPackageInfo throws if the package is not installed; that is caught and printed,
			// so nothing is launched. Otherwise an explicit-component ACTION_VIEW intent opens the
			// welcome activity.
			PackageInfo packageinfo = getPackageManager().getPackageInfo(packageName, 0);
			if (packageinfo != null) {
				// 已安装时启动欢迎界面
				ComponentName resolveActivity = new ComponentName(packageName, "com.melnedor.activity.PQDWelcomeTestActivity");
				Intent intent = new Intent();
				intent.setComponent(resolveActivity);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Matches MobclickAgent.onPause below so the analytics library can track this screen's
		// sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
