/*
 * Shows a web page in a full-screen web view with back, close and share buttons, and pauses and
 * resumes the web view along with the screen. onCreate looks up the views first, then attaches the
 * button handlers, then sets up sharing, the title and the page, because the later two steps use
 * the views found in the first. startAnotherApp opens a screen with a fixed class name inside
 * another installed package.
 */
package com.melnedor.mqtt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDShareModel;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.PQDCommonWebView;
import com.melnedor.activity.views.PQDShareView;

public class PushLinkActivity extends PQDBaseActivity {
	public static final String INTENT_URL = "URL";
	String URL;
	PQDCommonWebView common_webview;
	RelativeLayout webview_back, webview_close,webview_share;// 返回、关闭、分享按钮
	TextView webview_title;// 标题栏
	String TITLE;// 标题
	PQDShareView share_panel;
	
	boolean CANSHARE ;
	String SHARE_TITLE ;
	String SHARE_DES ;
	String SHARE_IMAGE ;
	String SHARE_LINK ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview_layout);
		// These three steps must stay in this order, because the listeners and the data step use
		// views that are only assigned in initview.
		initview();
		initlistener();
		initdata();
	}

	private void initview() {
		common_webview = (PQDCommonWebView) findViewById(R.id.common_webview);
		webview_back = (RelativeLayout) findViewById(R.id.webview_back);
		webview_close = (RelativeLayout) findViewById(R.id.webview_close);
		webview_title = (TextView) findViewById(R.id.webview_title);
		webview_share=(RelativeLayout) findViewById(R.id.webview_share);
		share_panel=(PQDShareView) findViewById(R.id.share_panel);
		CommonUtils.setHFontFace(webview_title);
	}

	private void initlistener() {
		webview_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				common_webview.onPause();
				// Back first steps through the web view's own page history, and the screen closes
				// only when there is no earlier page.
				if (common_webview.canGoBack()) {
					common_webview.goBack();
					// After any back step the close button is shown, so the user can leave at once
					// instead of stepping back page by page.
					if(webview_close.getVisibility()!=View.VISIBLE){
						webview_close.setVisibility(View.VISIBLE);
					}

				} else {
					finish();
				}
			}
		});
		webview_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				common_webview.onPause();
				finish();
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
		getIntent();
		CANSHARE=false;
		// The flag is set false on the line above, so this test takes the else branch: the share
		// button is hidden and the panel gets no model.
		if (CANSHARE){
	        PQDShareModel model=new PQDShareModel();
			model.setTitle(SHARE_TITLE);
			model.setDescription(SHARE_DES);
			model.setImage(SHARE_IMAGE);
			model.setUrl(SHARE_LINK);
			share_panel.setdata(model);
		}else {
			webview_share.setVisibility(View.INVISIBLE);
		}

		webview_title.setText("掌上青岛");
		// The page loaded is the shared link constant, under a fixed title string.
		common_webview.loadUrl(PQDConstant.ShareLinkUrl);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the web view stops page media and scripts while the screen is not shown; the
		// page and its state are kept.
		common_webview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		common_webview.onResume();
	}

	@Override
	public void startAnotherApp(String packagename) {
		// 判断包是否存在后，尝试启动第三方应用
		try {
			// getPackageInfo throws when the package is not installed, and the catch below takes
			// that case, so nothing is launched.
			PackageInfo pkinfo = getPackageManager().getPackageInfo(
					packagename, 0);
			if (pkinfo != null) {
				// The class name is fixed, so the launch works only if the target package has an
				// activity with exactly this name. Any launch failure is also caught and only
				// printed.
				ComponentName componentName = new ComponentName(packagename,
						"com.melnedor.activity.PQDWelcomeTestActivity");
				Intent intent = new Intent();
				intent.setComponent(componentName);
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
