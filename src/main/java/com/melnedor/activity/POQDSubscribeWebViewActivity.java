/*
 * Displays the page named by the "urlValue" extra in a WebView and sets up the title bar, bottom
 * bars and comment box from the other extras ("titleName", "Visibility", "styleValue", "collect",
 * "contype"). At creation a background jsoup fetch of the same page reads the comment count into
 * the comment button. Some modes also fetch the page title and a share image, storing them in
 * static POQDConstant fields that sharing code reads. A global layout listener treats a shrunken
 * root view as the soft keyboard and swaps the share and collect buttons for a send button that
 * posts the typed comment as an HTTP GET. The back key closes the screen, and the menu key copies
 * the page URL to the clipboard.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.melnedor.views.POQDWebViewInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("JavascriptInterface")
public class POQDSubscribeWebViewActivity extends POQDBaseActivity {
	WebView webView;
	@ViewInject(id = R.id.activity_title_layout_RelativeLayout)
	RelativeLayout activity_title_layout_RelativeLayout;
	// 左上角返回键
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@ViewInject(id = R.id.activity_subscribe_webview_share_button)
	ImageView activity_subscribe_webview_share_button;
	@ViewInject(id = R.id.activity_subscribe_webview_Progessbar_Layout)
	RelativeLayout activity_subscribe_webview_Progessbar_Layout;
	UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	@ViewInject(id = R.id.activity_title_layout_comment_imageView)
	Button activity_title_layout_comment_imageView;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_back)
	Button activity_subscribe_webview_bottom_back;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_next)
	Button activity_subscribe_webview_bottom_next;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_refresh)
	Button activity_subscribe_webview_bottom_refresh;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_layout)
	RelativeLayout activity_subscribe_webview_bottom_layout;
	@ViewInject(id = R.id.activity_subscribe_webview_layout_title)
	LinearLayout activity_subscribe_webview_layout_title;
	@ViewInject(id = R.id.activity_subscribe_webview_layout_bottom_layout)
	RelativeLayout activity_subscribe_webview_layout_bottom_layout;
	@ViewInject(id = R.id.activity_subscribe_webview_collect_button)
	ImageView activity_subscribe_webview_collect_button;
	@ViewInject(id = R.id.activity_subscribe_webview_send_button)
	Button activity_subscribe_webview_send_button;
	@ViewInject(id = R.id.activity_subscribe_webview_EditText)
	EditText activity_subscribe_webview_EditText;
	/**
	 * Page address from the "urlValue" extra; it is loaded in the web view, fetched by each
	 * background task and copied by the menu key.
	 */
	String urlString;
	MyCommentTask commentTask;
	MyGetTitleNameTask titleNameTask;
	MyGetImageUrlTask getImageUrlTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_webview_layout);
		// Registers this activity with the app-wide PQDActivityManager singleton.
		PQDActivityManager.getInstance().addActivity(this);
		webView = (WebView) findViewById(R.id.activity_subscribe_webview_layout_WebView);
		// Root view whose height is compared against the window's root view to detect the soft
		// keyboard.
		final View activityRootView = findViewById(R.id.activityRoot);
		activity_subscribe_webview_layout_title.setVisibility(View.VISIBLE);
		activity_subscribe_webview_EditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Runs on every focus change, gaining or losing, because hasFocus is not
						// checked; an empty LoginUserID means no one is logged in, so the login
						// screen opens.
						if (POQDConstant.LoginUserID.equals("")) {
							POQDActivityMethod.doActivity(
									POQDSubscribeWebViewActivity.this,
									PQDLoginActivity.class);
						}
					}
				});
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// 计算根视图与当前视图的高度差
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						// Example: window root 1920 px and activityRoot 1100 px give a difference
						// of 820, so keyboard mode; a difference of 75 keeps the normal buttons.
						if (heightDiff > 100) { // 如果高度差超过100像素，就很有可能是有软键盘...
							activity_subscribe_webview_share_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_collect_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_send_button
									.setVisibility(View.VISIBLE);
							// A new listener is set on every layout pass while the keyboard is up;
							// each one replaces the previous, so one click sends one request.
							activity_subscribe_webview_send_button
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Length above 4 means at least 5 characters: "abcd"
											// is rejected with the toast, "abcde" is sent.
											if (activity_subscribe_webview_EditText
													.getText().toString()
													.length() > 4) {
												String editString = "";
												// Line breaks are dropped and the text is percent-encoded
												// as UTF-8, so it can sit inside a single-line GET URL.
												editString = Uri.encode(activity_subscribe_webview_EditText
														.getText()
														.toString()
														.replaceAll("\n", "")// 去除换行符
														.replaceAll("\r", ""));
												// The request URL is the first constant part, the
												// encoded comment, the second part, the current news
												// id, the third part, then the user id.
												POQDHttpUtils
														.asynGet(
																POQDSubscribeWebViewActivity.this,
																POQDSubscribeWebViewActivity.this,
																POQDConstant.USER_COMMENTONEPART
																		+ editString
																		+ POQDConstant.USER_COMMENTTWOPART
																		+ POQDConstant.LoginNewsID
																		+ POQDConstant.USER_COMMENTHREEPART
																		+ POQDConstant.LoginUserID);
												// The box is cleared as soon as the request is
												// started, not when a response arrives.
												activity_subscribe_webview_EditText
														.setText(null);
											} else {
												// A duration of 0 is Toast.LENGTH_SHORT; the message
												// says a comment must have at least 5 characters.
												Toast.makeText(
														POQDSubscribeWebViewActivity.this,
														"评论的内容不能小于5个字", 0)
														.show();
											}

										}
									});
						} else {
							// No keyboard: share and collect come back and the send button is
							// hidden.
							activity_subscribe_webview_share_button
									.setVisibility(View.VISIBLE);
							activity_subscribe_webview_send_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_collect_button
									.setVisibility(View.VISIBLE);
						}
					}
				});
		// Precondition: extras must be present, and "titleName" must be non-null because it is
		// compared with equals below.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		urlString = bundle.getString("urlValue");
		String titleName = bundle.getString("titleName");
		String Visibility = bundle.getString("Visibility");
		String styleValue = bundle.getString("styleValue");
		String collect = bundle.getString("collect");
		String contype = bundle.getString("contype");
		// The comment count is fetched in every display mode.
		commentTask = new MyCommentTask();
		commentTask.execute(urlString);
		// Any non-null "collect" value, whatever its content, shows the collected icon.
		if (collect != null) {
			activity_subscribe_webview_collect_button
					.setBackgroundResource(R.drawable.collected);
		}
		// The chain below applies only its first matching case; "关于我们" means "About us" and gets a
		// plain page with no bottom bars.
		if (titleName.equals("关于我们")) {
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			activity_title_layout_titlename.setVisibility(View.VISIBLE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			activity_subscribe_webview_bottom_layout.setVisibility(View.GONE);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_titlename.setText("关于我们");
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lParamsWebView = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// setMargins takes pixels, so the web view starts 150 px down.
			lParamsWebView.setMargins(0, 150, 0, 0);
			webView.setLayoutParams(lParamsWebView);
		} else if (Visibility != null && styleValue == null) {
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			activity_title_layout_more_share
					.setBackgroundResource(R.drawable.share);
		} else if (styleValue == null && contype == null && Visibility == null) {
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.VISIBLE);
			activity_title_layout_comment_imageView.setVisibility(View.VISIBLE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			activity_title_layout_titlename.setText(getResources().getText(
					R.string.app_name));
		} else if (titleName.equals("订阅标题")) {
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
		} else if (titleName.equals("订阅内容") && contype.equals("1")) {
			// The title is blanked first; MyGetTitleNameTask fills it later only if it finds
			// non-empty text.
			activity_title_layout_titlename.setText("");
			titleNameTask = new MyGetTitleNameTask();
			titleNameTask.execute(urlString);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.VISIBLE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			new POQDViewSetOnClickListener(this,
					activity_title_layout_more_share,
					"activity_title_layout_more_share");
		} else if (titleName.equals("订阅内容") && contype.equals("2")) {
			// The same color int is applied to the title layout further down, so both match.
			webView.setBackgroundColor(-16777216);
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.VISIBLE);
			new POQDViewSetOnClickListener(this,
					activity_title_layout_backimg,
					"activity_title_layout_titlename");
			RelativeLayout.LayoutParams lParamsWebView = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			lParamsWebView.setMargins(0, 100, 0, 0);
			webView.setLayoutParams(lParamsWebView);
			activity_title_layout_RelativeLayout.setBackgroundColor(-16777216);
			activity_title_layout_titlename.setText("");
			new POQDViewSetOnClickListener(this,
					activity_title_layout_more_share,
					"activity_title_layout_more_share");
		} else if (titleName.equals("订阅标题")) {
			activity_title_layout_titlename.setText("");
			titleNameTask = new MyGetTitleNameTask();
			titleNameTask.execute(urlString);
			getImageUrlTask = new MyGetImageUrlTask();
			getImageUrlTask.execute(urlString);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			new POQDViewSetOnClickListener(this,
					activity_title_layout_more_share,
					"activity_title_layout_more_share");
		} else {
			activity_title_layout_titlename.setText(titleName);
		}
		// Runs after the chain and can override what it set. Example: "关于我们" with styleValue "3"
		// first gets a 150 px top margin, then the margin is reset to 0.
		if (styleValue != null) {
			if (styleValue.equals("0")) {

				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.VISIBLE);
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
				// Style "0" shows the back, next and refresh bar, handed to
				// POQDViewSetOnClickListener together with the web view.
				new POQDViewSetOnClickListener(
						POQDSubscribeWebViewActivity.this,
						activity_subscribe_webview_bottom_back,
						activity_subscribe_webview_bottom_next,
						activity_subscribe_webview_bottom_refresh, webView,
						"webView");
			} else if (styleValue.equals("1")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView.setVisibility(View.GONE);

			} else if (styleValue.equals("2")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lParamsWebView = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lParamsWebView.setMargins(0, 150, 0, 0);
				webView.setLayoutParams(lParamsWebView);
			} else if (styleValue.equals("3")) {
				// Style "3" hides the title bar controls and both bottom bars.
				activity_title_layout_backimg.setVisibility(View.GONE);
				activity_title_layout_titlename.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lParamsWebView = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lParamsWebView.setMargins(0, 0, 0, 0);
				webView.setLayoutParams(lParamsWebView);
			}
		}
		// Forces the back image visible in every mode, including style "3", which hid it above.
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.activity_subscribe_webview_layout_WebView);
		// Runs after all layout parameters above are set, and passes the progress layout and title
		// view along with the URL.
		new POQDWebViewInit(webView,
				activity_subscribe_webview_Progessbar_Layout, urlString,
				activity_title_layout_titlename);
		new POQDViewSetOnClickListener(this, webView,
				activity_title_layout_backimg, "activity_title_layout_titlename");
		new POQDViewSetOnClickListener(this,
				activity_subscribe_webview_share_button,
				"activity_title_layout_more_share");
		new POQDViewSetOnClickListener(this,
				activity_subscribe_webview_collect_button,
				"activity_subscribe_webview_collect_button");
		new POQDViewSetOnClickListener(this,
				activity_title_layout_comment_imageView,
				"activity_title_layout_comment_imageView");
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSuccessfulBoolean = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The web view is paused before finish() so it stops its work while the activity is
			// being destroyed.
			webView.onPause();
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu puts the current page URL on the clipboard and shows a "copied" toast.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(urlString);
			Toast.makeText(getApplication(), "已复制到剪切板", Toast.LENGTH_LONG)
					.show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return isSuccessfulBoolean;
	}

	/**
	 * Downloads the page with jsoup off the main thread and extracts a number from the element
	 * with id "comments".
	 */
	class MyCommentTask extends AsyncTask<String, Void, String> {
		String commentWords;
		Document doc;

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];

			try {
				doc = Jsoup.connect(url).get();
				Element element = doc.getElementById("comments");
				// Each run of digits in the element's HTML overwrites commentWords, so the last
				// one wins. Example: "... 3 replies ... 15" yields "15". Digits in attributes
				// count too.
				String regex = "\\d+";
				Pattern p = Pattern.compile(regex);
				if (element != null) {
					Matcher m = p.matcher(element.toString());
					while (m.find()) {
						commentWords = m.group();
					}
				} else {
					// No "comments" element gives an empty string, which onPostExecute ignores.
					commentWords = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// After any exception this returns whatever commentWords already held, which is null
			// on a first run.
			return commentWords;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The button text changes only for a non-empty count, for example "15 评论".
			if (commentWords != null && !commentWords.equals("")) {
				activity_title_layout_comment_imageView.setText(commentWords
						+ " 评论");
			}
		}
	}

	/**
	 * Fetches the page and takes the text of the first element with class "mid_title" as the
	 * screen title and share text.
	 */
	class MyGetTitleNameTask extends AsyncTask<String, Void, String> {
		String commentWords;
		Document doc;

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			try {
				doc = Jsoup.connect(url).get();
				Elements element = doc.getElementsByClass("mid_title");
				Iterator<Element> it = element.iterator();
				if (it.hasNext()) {
					Element ee = it.next();
					String bString = ee.attr("h2");
					bString = ee.text();
					// These static fields are shared app-wide; the title fills both the share
					// title and the share content, and the fetched URL becomes the share link.
					POQDConstant.ShareTitleString = ee.text();
					POQDConstant.ShareContent = ee.text();
					POQDConstant.ShareLinkUrl = url;
					commentWords = ee.text();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return commentWords;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty result leaves the title blank, as set in onCreate.
			if (commentWords != null && !commentWords.equals("")) {
				activity_title_layout_titlename.setText(result);
			}
		}
	}

	/**
	 * Fetches the page and builds the share image URL from the first <b> element's image.
	 */
	class MyGetImageUrlTask extends AsyncTask<String, Void, String> {
		String comment;
		Document doc;

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			try {
				doc = Jsoup.connect(url).get();
				Elements element = doc.getElementsByTag("b");
				Iterator<Element> it = element.iterator();
				if (it.hasNext()) {
					Element elements = it.next();
					// Elements.attr returns the first matching img's src, or an empty string when
					// there is none, in which case ShareImageUrl becomes the base URL alone.
					String linkHref = elements.select("img").attr("src");
					POQDConstant.ShareImageUrl = POQDConstant.POQDSharePictureDetailsUrl
							+ linkHref;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// comment is never assigned in this class, so the result is null; the task's only
			// output is ShareImageUrl.
			return comment;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
