/*
 * Shows article HTML passed in through loadDataWithBaseURL, which appends a script. That script
 * trims header spacing, can remove the header image, and registers each image in the arcCon
 * element with the BaseJSInterface bridge so tapping an image opens it. Scroll bars are off, the
 * cache and history are cleared on construction, and the layout is single column. When a page
 * finishes, the optional onLoadFinishedS listener gets the view's height, and load progress goes
 * to the host activity.
 */
package com.melnedor.activity.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnedor.activity.Interface.WebBaseInterfaceforJS;
import com.melnedor.activity.application.PQDApplication;

import java.util.ArrayList;

public class PQDNewsWebView extends WebView {
	/**
	 * Listener called when a page finishes loading; height is this view's height in pixels at that
	 * moment.
	 */
	public interface onLoadFinishedS {
		public void onok(int height);

	}

	onLoadFinishedS mOnLoadFinishedS;
	private Context context;

	private Activity mActivity;
	private PQDApplication app;

	private static final String DEFAULT_URL = "http://www.newsportal.example/";
	/**
	 * Read only inside loadDataWithBaseURL, so it must be set before the content is loaded to take
	 * effect.
	 */
	private boolean RemoveNewsHeader = false;

	ArrayList<String> webViewImageList = new ArrayList<String>();

	public PQDNewsWebView(Context context) {
		this(context, null);

	}

	public void setOnLoadFinishedS(onLoadFinishedS mOnLoadFinishedS) {
		this.mOnLoadFinishedS = mOnLoadFinishedS;
	}

	/** WebViewClient 辅助类 */
	private WebViewClientBase mWebViewClientBase = new WebViewClientBase();

	/** WebChromeClient 辅助类 */
	private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

	public PQDNewsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity or this cast throws ClassCastException; progress reports
		// go to it.
		mActivity = (Activity) context;
		init(context);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void init(Context context) {
		this.context = context;
		WebSettings webSetting = this.getSettings();
		webSetting.setJavaScriptEnabled(true);
		// Registered before any load, so the injected script's window.BaseJSInterface calls
		// resolve.
		this.addJavascriptInterface(new WebBaseInterfaceforJS(context, "", ""), "BaseJSInterface");
		webSetting.setSupportZoom(true); // 接受缩放按钮
		webSetting.setUseWideViewPort(true); // 使用透视格式
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		setVerticalScrollBarEnabled(false);
		setVerticalScrollbarOverlay(false);
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		// clearCache(true) empties the application's shared WebView cache, disk files included,
		// and the new view starts with no back history.
		this.clearCache(true);
		this.clearHistory();
		this.setWebViewClient(mWebViewClientBase);
		this.setWebChromeClient(mWebChromeClientBase);
		onResume();
	}

	public void removeNewsHeader(boolean remove) {
		RemoveNewsHeader = remove;

	}

	private void addImageClickListner() {
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);

	}

	// Appends a script that adjusts the page layout and registers the article images with BaseJSInterface
	@Override
	public void loadDataWithBaseURL(String baseUrl,
			String data_src,
			String mimeType,
			String encoding,
			String historyUrl) {
		String loadcode = "";
		// The header image is removed only when removeNewsHeader(true) was called beforehand.
		if (RemoveNewsHeader) {
			loadcode += "$('.headImg').remove();";
		}
		// These jQuery calls assume the page provides $ and the targeted classes; selectors that
		// match nothing change nothing.
		loadcode += "$('.rs-header').css('marginTop','0');";
		loadcode += "$('.zb-header').css('marginTop','0');";
		loadcode += "$('.zb-header .row').css('marginBottom','10px');";
		loadcode += "$('.zb-header .row').css('paddingLeft','10px');";
		// The image list in BaseJSInterface is cleared first, so it holds only this page's images
		// in document order, and each image's click opens its own src through openImage. The page
		// needs an element with id arcCon, or the script stops at getElementsByTagName.
		loadcode += "var arcCon = document.getElementById('arcCon');" +
				"var arcImg = arcCon.getElementsByTagName('img');" +
				"window.BaseJSInterface.clearWebImage();" +
				"for(var i=0; i<arcImg.length; i++){" +
				"    window.BaseJSInterface.addWebImage(arcImg[i].src);" +
				"\tarcImg[i].onclick=function()" +
				"\t{" +
				"\t\twindow.BaseJSInterface.openImage(this.src);" +
				"\t}" +
				"}";
		// Appended after the markup, so the elements the script looks up already exist when it
		// runs.
		data_src += "<script>" + loadcode + "</script>";
		super.loadDataWithBaseURL(baseUrl, data_src, mimeType, encoding, historyUrl);
	}

	/**
	 * WebViewClient基类
	 * */
	private class WebViewClientBase extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mOnLoadFinishedS != null) {
				// Passes the view's own height, not the content height; nothing is sent when no
				// listener is set.
				mOnLoadFinishedS.onok(PQDNewsWebView.this.getHeight());
			}

			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

	}

	public interface OnScrollChangedCallback {
		public void onScroll(int dx, int dy);
	};

	int old_l = 0;
	int old_t = 0;
	boolean isMoved = false;

	private OnScrollChangedCallback mOnScrollChangedCallback;

	public OnScrollChangedCallback getOnScrollChangedCallback() {
		return mOnScrollChangedCallback;
	}

	public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
		mOnScrollChangedCallback = onScrollChangedCallback;
	}

	/**
	 * WebChromeClient基类
	 * */
	private class WebChromeClientBase extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only forwards progress, scaled by 1000, to the host activity; this view draws no bar
			// of its own.
			mActivity.setProgress(newProgress * 1000);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			super.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
	}
}
