package com.melnedor.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Sets up the old web screen's WebView (JavaScript on, links open in place) and loads the URL; the
 * progress view shows until the page has loaded.
 */
public class POQDWebViewInit {

	public POQDWebViewInit(WebView webView, final RelativeLayout progressLayout, String url, TextView title) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// This runs for every finished page, including links followed later. The view is
				// never shown again for those.
				progressLayout.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		// The view is shown after the client is set and before loadUrl, so the finish of the first
		// page hides it.
		progressLayout.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}
}
