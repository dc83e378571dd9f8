/*
 * Shows a titled page whose HTML body comes from the server. initView puts the "name" extra into
 * the title and stores the "key" extra. initData fetches the config for that key and loads it into
 * the WebView. A missing extra becomes an empty string.
 */
package com.melnedor.activity.ui

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.XSubscriber
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.UIUtils

class RuleActivity : CommonActivity() {

    private var key = ""

    override fun contentViewId(): Int {
        return R.layout.rule_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("name") ?: ""
        key = intent.getStringExtra("key") ?: ""
    }

    override fun initData() {
        // Relies on initView having set key first, because the request depends on it.
        // bindToLifecycle ties the subscription to this activity.
        Configs.Http.api.getConfig(key)
            .compose(RxUtils.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(object :XSubscriber<BaseTResult<String>>(){
                override fun onSuccess(res: BaseTResult<String>) {
                    // A reply with null data still loads, as an empty string passed through
                    // UIUtils.getNewContent.
                    val result = res.data ?: ""
                    findViewById<WebView>(R.id.mWebView).loadDataWithBaseURL(
                        "",
                        UIUtils.getNewContent(result),
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            })
    }

    override fun bindEvent() {

    }

}
