/*
 * Shows the detail screen for one video. It takes an id from the launching intent, fetches that
 * video's record and then plays it through the preload cache. It also fills in the title, time,
 * view count and an HTML body. A bus event with tag 0 triggers a fresh fetch, which runs showView
 * again. The buttons open comments, share the video with a reward request, and toggle the
 * collected state, each with a login check where needed.
 */
package com.melnedor.activity.ui.video

import android.app.Activity
import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle

import com.blankj.rxbus.RxBus
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.VodControlView
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.comment.SharePanel
import com.melnedor.activity.model.Video
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.UIUtils
import com.melnedor.activity.ui.home.EvaluateActivity
import com.melnedor.activity.ui.login.LoginActivity
import com.melnedor.activity.ui.view.cache.PreloadManager
import kotlinx.android.synthetic.main.activity_video_detail.*

class VideoDetailActivity : CommonActivity() {

    // Set from the "id" extra in bindEvent, or an empty string when the extra is missing;
    // queryData and the share request read it, so reaching them before bindEvent throws
    // UninitializedPropertyAccessException.
    private lateinit var ID: String

    override fun contentViewId(): Int {
        return R.layout.activity_video_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener { finish() }
        tvTitle.text = "视频详情"

        // Seeking is allowed and VodControlView adds the on-demand control bar; looping restarts
        // the video when it ends.
        val controller = StandardVideoController(this)
        controller.setCanChangePosition(true)
        controller.addControlComponent(VodControlView(this))
        mVideoView.setVideoController(controller)
        mVideoView.setLooping(true)
    }

    override fun bindEvent() {
        ID = intent.getStringExtra("id") ?: ""
    }

    override fun initData() {
        queryData()
        // The subscription is registered with this activity as the subscriber; only a non-null
        // BusEvent whose tag is 0 reloads the record, and any other tag is ignored.
        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>() {
            override fun onEvent(t: BusEvent?) {
                if (t != null && t.tag == 0) {
                    queryData()
                }
            }
        })
    }

    private fun queryData() {
        showLoading("加载中")
        // bindToLifecycle ties the request to the activity lifecycle, and applySchedulers sets the
        // threads so the callbacks can touch views.
        Configs.Http.api.queryVideoInfo(ID).compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseTResult<Video>>() {
                override fun onSuccess(res: BaseTResult<Video>) {
                    hideLoading()
                    // A successful reply with null data falls back to an empty Video, while a
                    // rejected reply shows the server message and closes the screen; onFail also
                    // closes it after the base handling.
                    if (res.isSuccess) {
                        showView(res.data ?: Video())
                    } else {
                        toast(res.msg)
                        finish()
                    }
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    hideLoading()
                    finish()
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // Pause when the activity stops and on back, and release on destroy, so playback does not go
        // on in the background.
        if (mVideoView != null) mVideoView.pause()
    }

    override fun onBackPressed() {
        if (mVideoView != null) mVideoView.pause()
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (mVideoView != null) mVideoView.release()
        super.onDestroy()
    }

    private fun showView(video: Video) {
        // The file is queued for preloading at position 0 and then resolved to the URL the video
        // view plays, so playback can use the preloaded data.
        PreloadManager.getInstance(ctx).addPreloadTask(video.video_file, 0)
        val playUrl: String = PreloadManager.getInstance(ctx).getPlayUrl(video.video_file ?: "")
        mVideoView.setUrl(playUrl)
        mVideoView.start()

        tvName.text = video.title ?: ""
        tvTime.text = video.createtime_str ?: ""
        tvView.text = "${video.page_view}观看"

        UIUtils.loadHtmlByWeb(mWebView, video.info_content ?: "")

        // When needsLogin is true, the dialog only offers to open LoginActivity and the comment
        // screen is not opened.
        btnEval.setOnClickListener {
            //留言评论
            if (Configs.SP.needsLogin()) {
                MessageDialog(ctx).setMessage("需登录后查看，是否登录")
                    .setRightBtn("登录")
                    .setEvent(object : MessageDialog.Event {
                        override fun onTrue() {
                            startActivity(Intent(ctx, LoginActivity::class.java))
                        }
                    }).show()
                return@setOnClickListener
            }
            // EvaluateActivity receives the video id, type 2, and enable true only when
            // comment_switch equals 1; any other value opens it read-only by flag.
            val intent = Intent(ctx, EvaluateActivity::class.java)
            intent.putExtra("id", video.id ?: "")
            intent.putExtra("type", 2)
            intent.putExtra("enable", video.comment_switch == 1)
            startActivity(intent)
        }
        btnShare.setOnClickListener {
            ctx.let { ctx ->
                Configs.Http.api.shareReward(Configs.Http.params().also {
                    it["type"] = 2
                    it["id"] = ID
                }).compose(bindToLifecycle()).compose(RxUtils.applySchedulers())
                    .subscribe(object : XSubscriber<BaseResult>() {
                        override fun onSuccess(t: BaseResult) {
                        }

                        override fun onFail(error: NetError) {
                        }
                    })
                SharePanel(ctx).buildData(
                    SharePanel.ShareData(
                        video.share_qr ?: "",
                        video.share_url ?: "", Configs.SP.get("invite_code", "") as String,
                        video.title ?: "", 3, video.cover_image ?: "", 1
                    )
                ).show()
            }
        }

        // An is_collect of 0 shows the empty icon, and every other value shows the selected one.
        ivCollect.setImageResource(if (video.is_collect == 0) R.mipmap.icon_collect_n else R.mipmap.icon_collect_s)
        btnCollect.setOnClickListener {
            //收藏
            if (Configs.SP.needsLogin()) {
                val dialog = MessageDialog(ctx).setMessage("需登录后查看，是否登录")
                    .setRightBtn("登录")
                dialog.setEvent(object : MessageDialog.Event {
                    override fun onTrue() {
                        startActivity(Intent(ctx, LoginActivity::class.java))
                    }
                }).show()
                return@setOnClickListener
            }

            // The collect endpoint is called without saying which state is wanted, so the local
            // flag is flipped only after the server reports success.
            Configs.Http.api.videoCollect(video.id ?: "").compose(bindToLifecycle())
                .compose(RxUtils.applySchedulers()).subscribe(object : XSubscriber<BaseResult>() {
                    override fun onSuccess(res: BaseResult) {
                        if (res.isSuccess) {
                            // The flag is flipped locally: 1 becomes 0 and anything else becomes
                            // 1. For example, 0 turns into 1 and the icon switches to selected;
                            // RESULT_OK tells the caller that the collected state changed.
                            video.is_collect = if (video.is_collect == 1) 0 else 1
                            ivCollect.setImageResource(if (video.is_collect == 0) R.mipmap.icon_collect_n else R.mipmap.icon_collect_s)
                            setResult(Activity.RESULT_OK)
                        } else {
                            toast(res.msg)
                        }
                    }
                })
        }
    }
}
