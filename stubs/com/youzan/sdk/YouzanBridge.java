/* Stand-in for the unserved Youzan shop SDK (com.youzan.sdk): the web bridge; create() really sets the given client on the WebView and add() keeps the events, which no shop service ever fires here; written from this project's calls. */
package com.youzan.sdk;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.web.event.ShareDataEvent;

import java.util.ArrayList;
import java.util.List;

public class YouzanBridge {

    private final List<ShareDataEvent> events = new ArrayList<ShareDataEvent>();

    private YouzanBridge() {
    }

    public static Builder build(Activity activity, WebView webView) {
        return new Builder(webView);
    }

    public void add(ShareDataEvent event) {
        events.add(event);
    }

    public static class Builder {

        private final WebView webView;
        private WebViewClient webClient;

        private Builder(WebView webView) {
            this.webView = webView;
        }

        public Builder setWebClient(WebViewClient webClient) {
            this.webClient = webClient;
            return this;
        }

        public YouzanBridge create() {
            if (webClient != null) {
                webView.setWebViewClient(webClient);
            }
            return new YouzanBridge();
        }
    }
}
