package com.melnedor.activity.ui

import android.comment.lib.common.activity.CommonActivity
import android.os.Bundle
import android.webkit.WebView
import com.melnedor.activity.R

/**
 * Shows the web page whose URL is passed as the extra "path".
 */
class WebActivity : CommonActivity() {

    override fun contentViewId(): Int = R.layout.web_activity

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
    }

    override fun initData() {
        // A missing "path" extra falls back to an empty string, because loadUrl takes a non-null
        // String.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("path") ?: "")
    }

    override fun bindEvent() {
    }
}
