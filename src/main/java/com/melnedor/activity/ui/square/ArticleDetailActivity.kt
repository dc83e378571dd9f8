/*
 * Shows one article chosen by the "id" intent extra: it fetches the article, then fills the title,
 * time and HTML body, and plays an optional looping video. The player is configured in initView,
 * fed a URL once the request succeeds, and paused or released by the lifecycle overrides. The
 * comment and share buttons get their listeners only inside the success callback, so they act only
 * after an article has loaded, and they read that response directly.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.allen.library.shape.ShapeTextView
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.player.VideoView
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.comment.SharePanel
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.UIUtils
import com.melnedor.activity.ui.home.EvaluateActivity
import com.melnedor.activity.ui.login.LoginActivity
import com.melnedor.activity.ui.view.MaxLayout
import com.melnedor.activity.ui.view.cache.PreloadManager

class ArticleDetailActivity : CommonActivity() {
    override fun contentViewId() = R.layout.activity_conch_txt_detail
    /**
     * Set from the "id" extra in initData and reused as the "id" extra when opening
     * EvaluateActivity.
     */
    private var id = ""

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "详情"

        // The controller allows seeking by dragging and adds VodControlView's on-demand controls;
        // looping restarts the video whenever it reaches the end.
        val controller = StandardVideoController(this)
        controller.setCanChangePosition(true) //拖动改变位置
        controller.addControlComponent(VodControlView(this))
        findViewById<VideoView>(R.id.mVideoView).setVideoController(controller)
        findViewById<VideoView>(R.id.mVideoView).setLooping(true)
    }

    override fun onStop() {
        super.onStop()
        // The player is paused in onStop and onBackPressed and released in onDestroy, so playback
        // ends whichever way the screen is left.
        findViewById<VideoView>(R.id.mVideoView)?.pause()
    }

    override fun onBackPressed() {
        findViewById<VideoView>(R.id.mVideoView)?.pause()
        super.onBackPressed()
    }

    override fun onDestroy() {
        findViewById<VideoView>(R.id.mVideoView)?.release()
        super.onDestroy()
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
    }

    override fun initData() {
        // A missing extra becomes an empty string, and the request is still sent with it.
        id = intent.getStringExtra("id") ?: ""

        showLoading("加载中")
        // bindToLifecycle ties the subscription to this activity, so its callbacks are bound to
        // the screen's lifetime.
        Configs.Http.api.getArticleInfo(id)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(
                object : AppSubscriber<BaseTResult<MineContent.Article>>() {
                    override fun onSuccess(res: BaseTResult<MineContent.Article>) {
                        hideLoading()
                        // A response that arrives but reports failure shows its message and closes
                        // the screen, so none of the filling below runs.
                        if (!res.isSuccess) {
                            toast(res.msg)
                            finish()
                            return
                        }
                        //填充数据
                        findViewById<TextView>(R.id.tvName).setText(res.data?.title ?: "")
                        findViewById<TextView>(R.id.tvTime).setText(res.data?.createtime_str ?: "")

                        // A null or empty video_file hides the video container and never touches
                        // the player; only a non-empty URL shows it and starts playback.
                        val videoUrl = res.data?.video_file ?: ""
                        if (videoUrl.isEmpty()) {
                            findViewById<MaxLayout>(R.id.mVideoMax).setVisibility(View.GONE)
                        } else {
                            findViewById<MaxLayout>(R.id.mVideoMax).setVisibility(View.VISIBLE)
                            // A preload task is queued from position 0, and the player receives
                            // whatever URL PreloadManager returns for the file, not video_file
                            // itself.
                            PreloadManager.getInstance(getCtx())
                                .addPreloadTask(res.data?.video_file, 0)
                            val playUrl = PreloadManager.getInstance(getCtx()).getPlayUrl(res.data?.video_file ?: "")
                            findViewById<VideoView>(R.id.mVideoView).setUrl(playUrl)
                            findViewById<VideoView>(R.id.mVideoView).start()
                        }
                        // A null body is rendered as empty HTML.
                        UIUtils.loadHtmlByWeb(findViewById(R.id.mWebView), res.data?.info_content ?: "")

                        //评论
                        findViewById<ShapeTextView>(R.id.btnEval).setOnClickListener {
                            // A user who needs to log in gets a dialog whose confirm button only
                            // opens LoginActivity; the evaluation screen is not opened afterwards.
                            if (Configs.SP.needsLogin()) {
                                MessageDialog(getCtx())
                                    .setMessage("需登录后查看，是否登录")
                                    .setRightBtn("登录")
                                    .setEvent(object : MessageDialog.Event {
                                        override fun onTrue() {
                                            startActivity(Intent(getCtx(), LoginActivity::class.java))
                                        }
                                    }).show()
                            } else {
                                val intent = Intent(this@ArticleDetailActivity.getCtx(), EvaluateActivity::class.java)
                                intent.putExtra("id", id)
                                // The enable flag is true only when comment_switch equals 1, so a
                                // null switch counts as disabled.
                                intent.putExtra("type", 3)
                                intent.putExtra("enable", res.data?.comment_switch == 1)
                                startActivity(intent)
                            }
                        }

                        findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
                            // The share panel takes the QR, link and cover from this response,
                            // plus the invite code saved in Configs.SP, read with an empty-string
                            // default and cast to String.
                            SharePanel(this@ArticleDetailActivity.getCtx())
                                .buildData(
                                    SharePanel.ShareData(
                                        res.data?.share_qr ?: "",
                                        res.data?.share_url ?: "",
                                        Configs.SP.get("invite_code", "") as String,
                                        description = res.data?.title ?: "",
                                        shareImage = res.data?.cover_image ?: "",
                                        shareType = 1
                                    )
                                ).show()
                        }
                    }

                    // A network failure leaves the screen open with empty fields, unlike a failed
                    // result, which closes it.
                    override fun onFail(error: NetError) {
                        super.onFail(error)
                        hideLoading()
                    }
                })
    }
}
