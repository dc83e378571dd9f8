/*
 * Loads one content item by the "id" extra and shows its title, time and HTML body, then wires the
 * comment and share buttons to the loaded data. A loading indicator is shown before the request
 * and hidden in both callbacks. The button listeners are set only inside the successful branch, so
 * until the data arrives the buttons do nothing. A response that is not successful shows its
 * message and closes the screen.
 */
package com.melnedor.activity.ui.home

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allen.library.shape.ShapeTextView
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.comment.SharePanel
import com.melnedor.activity.model.ContentInfo
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.UIUtils
import com.melnedor.activity.ui.login.LoginActivity

class HomeContentDetailActivity: CommonActivity() {
    private var id: String = ""

    override fun contentViewId(): Int {
        return R.layout.activity_home_content_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "详情"
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        id = intent.getStringExtra("id") ?: ""

        showLoading("加载中")

        Configs.Http.api.queryContentInfo(id)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : AppSubscriber<BaseTResult<ContentInfo>>() {
                override fun onSuccess(res: BaseTResult<ContentInfo>) {
                    hideLoading()
                    if (res.isSuccess) {
                        findViewById<TextView>(R.id.tvName).text = res.data?.title?: ""
                        findViewById<TextView>(R.id.tvTime).text = res.data?.createtime_str?: ""
                        // A missing body loads an empty string into the web view.
                        UIUtils.loadHtmlByWeb(findViewById(R.id.mWebView), res.data?.info_content?: "")

                        // The listener keeps this response, so comment_switch is read as it was
                        // when the page loaded.
                        findViewById<ShapeTextView>(R.id.btnEval).setOnClickListener {
                            // When login is needed, the tap only shows the dialog; confirming
                            // opens LoginActivity, and the user must tap again afterwards to reach
                            // the comments.
                            if (Configs.SP.needsLogin()) {
                                MessageDialog(ctx)
                                    .setMessage("需登录后查看，是否登录")
                                    .setRightBtn("登录")
                                    .setEvent(object : MessageDialog.Event {
                                        override fun onTrue() {
                                            startActivity(Intent(ctx, LoginActivity::class.java))
                                        }
                                    })
                                    .show()
                                return@setOnClickListener
                            }

                            // The send bar in EvaluateActivity is enabled only when comment_switch
                            // equals 1; any other value, including null, shows the comments
                            // read-only.
                            startActivity(
                                Intent(ctx, EvaluateActivity::class.java)
                                .putExtra("id", id)
                                .putExtra("type", 1)
                                .putExtra("enable", res.data?.comment_switch == 1)
                            )
                        }
                        findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
                            // The request uses Configs.Http.params() with type 1 and this content
                            // id added.
                            val params = Configs.Http.params()
                            params["type"] = 1
                            params["id"] = id
                            // Share reward request; its result and errors are ignored
                            Configs.Http.api.shareReward(params)
                                .compose(bindToLifecycle())
                                .compose(RxUtils.applySchedulers())
                                .subscribe(object : XSubscriber<BaseResult>() {
                                    override fun onFail(error: NetError) {
                                    }

                                    override fun onSuccess(res: BaseResult) {
                                    }
                                })

                            // The panel opens at once, without waiting for the reward request.
                            // Missing fields fall back to empty strings, and the invite code is
                            // read from Configs.SP and cast to String.
                            SharePanel(ctx)
                                .buildData(
                                    SharePanel.ShareData(
                                        res.data?.share_qr ?: "",
                                        res.data?.share_url ?: "",
                                        Configs.SP.get("invite_code", "") as String,
                                        res.data?.title ?: "",
                                        3,
                                        res.data?.cover_image ?: "",
                                        1
                                    )
                                )
                                .show()
                        }
                    } else {
                        // A reply that is not successful shows its message and closes the screen
                        // before any button is wired.
                        toast(res.msg)
                        finish()
                    }
                }

                // On a network failure only the loading indicator is hidden; the screen stays open
                // with empty fields and buttons that do nothing.
                override fun onFail(error: NetError) {
                    super.onFail(error)

                    hideLoading()
                }
            })
    }
}
