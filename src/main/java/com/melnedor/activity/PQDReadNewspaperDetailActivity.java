/*
 * Shows one web page, whose address arrives in the launching intent's "URL" extra, inside a
 * WebView with JavaScript enabled, a suffixed user agent and a script bridge. A link to the same
 * host as that address opens in a new instance of this activity with a slide transition. A link to
 * any other host goes to an external viewer, so the WebView itself never follows a clicked link. A
 * loading button and progress bar show between each page's start and finish, and Back closes only
 * the top instance.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.melnedor.activity.Interface.WebReadNewspaperInterfaceforJS;
import com.melnedor.activity.base.PQDNewsBaseActivity;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.PQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.progress.CircularProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;

public class PQDReadNewspaperDetailActivity extends PQDNewsBaseActivity{

	@ViewInject(id = R.id.activity_read_newspaper_webview_layout_webview )
	WebView activity_read_newspaper_webview_layout_webview;

	String urlString = "";
	Button fragment_local_layout_default_Button;
	
	/**
	 * Each instance appends its starting address here in onCreate; the list is static, so all
	 * instances share it.
	 */
	public static ArrayList<String> loadHistoryUrls=new ArrayList<String>();
	CircularProgressBar activity_subscribe_webview_layout_Progessbar;
	
	@SuppressLint("NewApi") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newspaper_webview_layout);
	    PQDActivityManager.getInstance().addActivity(this);
		PushAgent.getInstance(this).onAppStart();
		Intent i = getIntent();
		Bundle b = i.getExtras();
		// Without extras urlString stays empty; Uri.parse("").getHost() is then null, so every
		// link on such a page is sent to an external viewer.
		if (b != null) {
			urlString =b.getString("URL");
		}
		loadHistoryUrls.add(urlString);
		activity_read_newspaper_webview_layout_webview.loadUrl(urlString);
		fragment_local_layout_default_Button = (Button) findViewById(R.id.btn_news_loading);
		activity_subscribe_webview_layout_Progessbar = (CircularProgressBar) findViewById(R.id.activity_subscribe_webview_layout_Progessbar);
		WebSettings settings = activity_read_newspaper_webview_layout_webview.getSettings();
		settings.setJavaScriptEnabled(true);
		//获取默认的userAgentString
		String UserAgentOldString = settings.getUserAgentString();
		//在默认的user-agent后面追加自定义的ua
		String UserAgentNewString = UserAgentOldString+"/PowerQD/2.0.0";
		settings.setUserAgentString(UserAgentNewString);
		
		activity_read_newspaper_webview_layout_webview.getSettings().setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		activity_read_newspaper_webview_layout_webview.getSettings().setDefaultTextEncodingName("UTF-8");
		
		// Scripts in the page reach this bridge object under the global name BaseJSInterface; it
		// is given both this activity and the WebView.
		activity_read_newspaper_webview_layout_webview.addJavascriptInterface(new WebReadNewspaperInterfaceforJS(PQDReadNewspaperDetailActivity.this,activity_read_newspaper_webview_layout_webview), "BaseJSInterface");
		activity_read_newspaper_webview_layout_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		activity_read_newspaper_webview_layout_webview.setWebViewClient(new WebViewClient(){

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Hosts are compared, ignoring case, against the address this instance was
					// opened with, not the page now shown. A link whose host differs from it, or
					// any link when that address has no host, is handed to ACTION_VIEW.
					String currentHost = Uri.parse(urlString).getHost();
					if (currentHost == null || !currentHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
						try {
							// If no app can handle the intent, the exception is swallowed and the
							// link does nothing; returning true still keeps the WebView where it
							// is.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
						}
						return true;
					}
					// A same-host link opens a new detail activity carrying the link in the same
					// "URL" extra that onCreate reads, so each click adds one instance to the back
					// stack.
					Intent intent = new Intent();
					Bundle bd = new Bundle();
					bd.putString("URL", url);
					intent.putExtras(bd);
					intent.setClass(PQDReadNewspaperDetailActivity.this, PQDReadNewspaperDetailActivity.class);
					startActivity(intent);
					PQDReadNewspaperDetailActivity.this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);			
									return true;
				}


				@Override
				public void onPageFinished(WebView view, String url) {
					fragment_local_layout_default_Button.setVisibility(View.GONE);
					activity_subscribe_webview_layout_Progessbar.setVisibility(View.GONE);
					super.onPageFinished(view, url);
				}


				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					fragment_local_layout_default_Button.setVisibility(View.VISIBLE);
					activity_subscribe_webview_layout_Progessbar.setVisibility(View.VISIBLE);
					super.onPageStarted(view, url, favicon);
				}
				
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the Umeng SSO handler that the shared share controller has
		// registered for this request code, if any; other results go only to super.
		UMSsoHandler ssoHandler = PQDUmengRecommendFriendShare.mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onPause() {
		// Pausing the WebView here and resuming it in onResume keeps its processing in step with
		// the activity; the Umeng analytics calls are paired the same way.
		activity_read_newspaper_webview_layout_webview.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity instead of stepping through WebView history; because
		// same-host links open new instances, this returns to the previous page's instance.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键关闭当前页面
			PQDReadNewspaperDetailActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		activity_read_newspaper_webview_layout_webview.onResume();
		MobclickAgent.onResume(this);
		
	}
}
