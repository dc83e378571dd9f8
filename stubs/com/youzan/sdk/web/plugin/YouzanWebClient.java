/* Stand-in for the unserved Youzan shop SDK (com.youzan.sdk.web.plugin): the bridge's WebViewClient, plain WebViewClient behaviour; written from this project's calls. */
package com.youzan.sdk.web.plugin;

import android.webkit.WebViewClient;

public class YouzanWebClient extends WebViewClient {
}
