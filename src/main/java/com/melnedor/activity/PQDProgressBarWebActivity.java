/*
 * Hosts a web page in PQDCommonWebView under a title bar with back, close and share buttons,
 * configured from the intent extras read in initdata. The hardware back key and the back button
 * both go through goback, which steps back in the page history and closes the screen only when no
 * history is left. closepage decides what follows. A push-opened page clears
 * PQDConstant.UmengPushValue and, if the app is not open, passes the app's package to
 * startAnotherApp. A page opened from the launch ad starts the guide screen if the guide has not
 * been shown yet.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.analytic.PQDShareModel;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.PQDCommonWebView;
import com.melnedor.activity.views.PQDShareView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 带进度条的网页界面：标题栏有返回、关闭、分享按钮。
 * 打开的地址和分享内容来自intent：URL、TITLE、CANSHARE、SHARE_TITLE、SHARE_DES、SHARE_IMAGE、SHARE_LINK、
 * WELCOMETRUE（从启动广告进入）；推送打开时没有extra，地址在PQDConstant.UmengPushValue里。
 */
public class PQDProgressBarWebActivity extends PQDBaseActivity {
	String URL;
	String TITLE;// 标题

	boolean CANSHARE;
	String SHARE_TITLE;
	String SHARE_DES;
	String SHARE_IMAGE;
	String SHARE_LINK;
	/** 从启动广告进入 */
	boolean WELCOMETRUE;
	/** 推送打开 */
	boolean FROMPUSH;

	protected PQDCommonWebView common_webview;
	protected RelativeLayout title_panel;// 标题栏
	protected RelativeLayout webview_back;// 返回按钮
	protected ImageView webview_back_icon;
	RelativeLayout webview_close, webview_share;// 关闭、分享按钮
	TextView webview_title;
	PQDShareView share_panel;

	/** app包名 */
	private String packageName = "com.melnedor.activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progressbar_webview_layout);
		PushAgent.getInstance(this).onAppStart();
		// initview must come first, because the listeners and initdata use the views it finds.
		initview();
		initlistener();
		initdata();
	}

	private void initview() {
		title_panel = (RelativeLayout) findViewById(R.id.title_panel);
		common_webview = (PQDCommonWebView) findViewById(R.id.common_webview);
		webview_back = (RelativeLayout) findViewById(R.id.webview_back);
		webview_back_icon = (ImageView) findViewById(R.id.webview_back_icon);
		webview_close = (RelativeLayout) findViewById(R.id.webview_close);
		webview_title = (TextView) findViewById(R.id.webview_title);
		webview_share = (RelativeLayout) findViewById(R.id.webview_share);
		share_panel = (PQDShareView) findViewById(R.id.share_panel);
		CommonUtils.setHFontFace(webview_title);
		// 回退过一页后才显示关闭按钮
		webview_close.setVisibility(View.INVISIBLE);
	}

	private void initlistener() {
		webview_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		webview_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closepage();
			}
		});
		webview_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share_panel.showpanel();
			}
		});
	}

	private void initdata() {
		Intent intent = getIntent();
		URL = intent.getStringExtra("URL");
		TITLE = intent.getStringExtra("TITLE");
		CANSHARE = intent.getBooleanExtra("CANSHARE", false);
		SHARE_TITLE = intent.getStringExtra("SHARE_TITLE");
		SHARE_DES = intent.getStringExtra("SHARE_DES");
		SHARE_IMAGE = intent.getStringExtra("SHARE_IMAGE");
		SHARE_LINK = intent.getStringExtra("SHARE_LINK");
		WELCOMETRUE = intent.getBooleanExtra("WELCOMETRUE", false);
		// 推送打开时没有URL，用推送的值
		if ((URL == null || "".equals(URL)) && !"".equals(PQDConstant.UmengPushValue)) {
			URL = PQDConstant.UmengPushValue;
			// FROMPUSH records that the address came from a push, so closepage later clears the
			// shared value.
			FROMPUSH = true;
		}
		// The share model is built only when sharing is allowed; otherwise the share button is
		// hidden and share_panel gets no data.
		if (CANSHARE) {
			PQDShareModel model = new PQDShareModel();
			model.setTitle(SHARE_TITLE);
			model.setDescription(SHARE_DES);
			model.setImage(SHARE_IMAGE);
			model.setUrl(SHARE_LINK);
			share_panel.setdata(model);
		} else {
			webview_share.setVisibility(View.INVISIBLE);
		}
		// A missing or empty title falls back to the app name.
		if (TITLE == null || "".equals(TITLE)) {
			TITLE = getResources().getString(R.string.app_name);
		}
		webview_title.setText(TITLE);
		// With neither a URL nor a push value nothing is loaded, and the page stays blank under
		// the title bar.
		if (URL != null && !"".equals(URL)) {
			common_webview.loadUrl(URL);
		}
	}

	/** 网页能回退就回退一页，否则关闭界面 */
	private void goback() {
		if (common_webview.canGoBack()) {
			common_webview.goBack();
			// The first step back reveals the close button, so the user can leave without walking
			// back through every page.
			if (webview_close.getVisibility() != View.VISIBLE) {
				webview_close.setVisibility(View.VISIBLE);
			}
		} else {
			closepage();
		}
	}

	/**
	 * 关闭界面：推送打开且app未打开时启动欢迎界面；从启动广告进入时，第一次使用还要显示导航页
	 */
	private void closepage() {
		// Pauses the web view before leaving; onResume is where it is resumed.
		common_webview.onPause();
		// The push case takes priority: when FROMPUSH is set, the guide check is skipped even if
		// WELCOMETRUE is also true.
		if (FROMPUSH) {
			if (!PQDConstant.appIsOpen) {
				startAnotherApp(packageName);
			}
			PQDConstant.UmengPushValue = ""; // 重置
		} else if (WELCOMETRUE) {
			// The guide starts only when CacheManager reports it has not been shown; in either
			// case this screen then finishes.
			if (!CacheManager.guideActivityIsShown(this)) {
				Intent intent = new Intent();
				intent.setClass(this, PQDGuideActivity.class);
				startActivity(intent);
			}
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed and routed through goback, so it walks the page history
			// before closing.
			goback();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		common_webview.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before super.onDestroy runs.
		common_webview.destroy();
		super.onDestroy();
	}
}
