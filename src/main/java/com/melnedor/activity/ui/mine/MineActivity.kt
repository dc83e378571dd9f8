/*
 * A profile screen that wires each entry to a screen, a dialog or a network call, and reloads the
 * signed-in user's data from the server on every resume. queryData stores the result in the user
 * field and switches between the login entry and the user view, and between the bind button and
 * the already-bound label. The share handler reads that same field, so what it shares depends on
 * the most recent successful load. The bind handler flips the bind views itself after a successful
 * call, using the same two views that queryData sets from pid.
 */
package com.melnedor.activity.ui.mine

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.allen.library.shape.ShapeTextView
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.comment.NumberSettingDialog
import com.melnedor.activity.comment.SharePanel
import com.melnedor.activity.model.User
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.ui.login.LoginActivity

/**
 * Profile screen. Every visit reloads the user, and most entries ask for login first. Each of
 * those checks opens a dialog that leads to LoginActivity when Configs.SP.needsLogin() returns true.
 */
class MineActivity : CommonActivity() {

    /**
     * The layout must contain every view ID looked up below, because findViewById is called on it
     * without null checks.
     */
    override fun contentViewId(): Int {
        return R.layout.activity_mine
    }

    /**
     * Only the back arrow is set up here; every other listener is attached in bindEvent.
     */
    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }
    }

    override fun bindEvent() {

        // The bind entry is gated by login like most entries. When logged in, it collects a value
        // and sends it as an invite code.
        findViewById<ShapeTextView>(R.id.btnBind).apply {
            setOnClickListener {
                // needsLogin is read at click time, not at setup time, so logging in later takes
                // effect without rebuilding the listeners.
                if (Configs.SP.needsLogin()) {
                    MessageDialog(ctx)
                        .setMessage("需登录后查看，是否登录")
                        .setRightBtn("登录")
                        .setEvent(object : MessageDialog.Event {
                            // The login prompt only starts LoginActivity. Once the user returns,
                            // onResume reruns queryData and refreshes the screen.
                            override fun onTrue() {
                                startActivity(Intent(ctx, LoginActivity::class.java))
                            }
                        })
                        .show()
                } else {
                    // The string typed into NumberSettingDialog is passed to bindInviteCode
                    // unchanged; no check is made here on whether it is empty or its format valid.
                    NumberSettingDialog(ctx).showView(object : NumberSettingDialog.DialogEvent {
                        override fun onTrue(value: String) {
                            // bindToLifecycle ties the request to this activity's lifecycle, and
                            // applySchedulers sets the threads it runs and reports on.
                            Configs.Http.getApi().bindInviteCode(value)
                                .compose(bindToLifecycle())
                                .compose(RxUtils.applySchedulers())
                                .subscribe(object : XSubscriber<BaseResult>() {
                                    override fun onSuccess(res: BaseResult) {
                                        // On success the labels switch straight away, without
                                        // reloading the user. The user field keeps its old pid
                                        // until the next queryData.
                                        if (res.isSuccess) {
                                            this@MineActivity.findViewById<TextView>(R.id.btnHasBind).visibility =
                                                View.VISIBLE
                                            this@MineActivity.findViewById<ShapeTextView>(R.id.btnBind).visibility =
                                                View.GONE
                                        } else {
                                            // A rejected bind shows the server's message and
                                            // leaves both bind views unchanged.
                                            toast(res.msg)
                                        }
                                    }
                                })
                        }
                    })
                }
            }
        }


        // The user view and the login entry have no login gate. queryData shows only one of them
        // at a time.
        findViewById<LinearLayout>(R.id.userView).setOnClickListener {
            startActivity(Intent(ctx, UserInfoActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.tvLogin).setOnClickListener {
            startActivity(Intent(ctx, LoginActivity::class.java))
        }
        // Collect, feedback, score centre, task and share all use the same login check and prompt.
        // Only the screen or action reached when logged in differs.
        findViewById<LinearLayout>(R.id.btnCollect).setOnClickListener {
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
            } else {
                startActivity(Intent(ctx, CollectActivity::class.java))
            }
        }
        findViewById<LinearLayout>(R.id.btnFeedback).setOnClickListener {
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
            } else {
                startActivity(Intent(ctx, FeedbackActivity::class.java))
            }
        }
        // The shared header's right icon is made visible here and turned into the settings entry,
        // which opens without a login check.
        findViewById<ImageView>(R.id.ivRight).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_01_7szx)
            setOnClickListener { startActivity(Intent(ctx, SettingActivity::class.java)) }

        }
        findViewById<LinearLayout>(R.id.btnScoreCenter).setOnClickListener {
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
            } else {
                startActivity(Intent(ctx, ScoreCenterActivity::class.java))
            }
        }
        findViewById<LinearLayout>(R.id.btnTask).setOnClickListener {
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
            } else {
                startActivity(Intent(ctx, TaskActivity::class.java))
            }
        }


        // Sharing takes two steps: first the download URL is fetched, then the share panel is
        // built from it.
        findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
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
            } else {
                Configs.Http.getApi().getDowUrl()
                    .compose(bindToLifecycle())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(object : XSubscriber<BaseTResult<String>>() {
                        override fun onSuccess(res: BaseTResult<String>) {
                            // A null or empty URL ends here silently, so no panel opens and no
                            // message is shown.
                            if (res.data.isNullOrEmpty()) return
                            // user can be null here if no load has succeeded yet. The nickname is
                            // then passed as null and the avatar as an empty string. The invite
                            // code comes from Configs.SP, not from user, with an empty-string
                            // default.
                            SharePanel(ctx)
                                .buildData(
                                    SharePanel.ShareData(
                                        "",
                                        res.data ?: "",
                                        Configs.SP.get("invite_code", "") as String,
                                        user?.nickname,
                                        4,
                                        user?.avatar ?: "",
                                        0
                                    )
                                ).show()
                        }
                    })
            }
        }


    }

    /**
     * Null until queryData first succeeds. A failed reload keeps the previous value, which onFail
     * and the share panel then read.
     */
    private var user: User? = null

    /**
     * Reloading on every resume means that coming back from login, user info or settings shows
     * fresh data without any extra callback.
     */
    override fun onResume() {
        super.onResume()
        queryData()
    }

    private fun queryData() {
        Configs.Http.getApi().getUserInfo()
            .compose(this.bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseTResult<User>>() {
                override fun onSuccess(res: BaseTResult<User>) {
                    // Assigned even when isSuccess is false, so res.data may be null here. Every
                    // read below falls back through ?. and ?:.
                    user = res.data
                    ImageHelper.loader.net(
                        findViewById<ImageFilterView>(R.id.ivAvatar),
                        user?.avatar ?: "", Configs.avatar
                    )
                    findViewById<TextView>(R.id.tvName).text = user?.nickname ?: ""
                    findViewById<TextView>(R.id.tvInvite).text =
                        "我的邀请码：" + (user?.invite_code ?: "")
                    // A missing score shows as "0" instead of an empty field.
                    findViewById<TextView>(R.id.tvScore).text = user?.score ?: "0"
                    // A null or zero pid counts as not bound and shows the bind button. For
                    // example, pid 0 shows btnBind, while pid 12 shows btnHasBind and hides
                    // btnBind.
                    if ((user?.pid ?: 0) == 0) {
                        findViewById<TextView>(R.id.btnHasBind).visibility = View.GONE
                        findViewById<ShapeTextView>(R.id.btnBind).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.btnHasBind).visibility = View.VISIBLE
                        findViewById<ShapeTextView>(R.id.btnBind).visibility = View.GONE
                    }
                    // Which of the login entry and the user view is shown depends only on
                    // isSuccess. The fields above are filled either way, using their fallbacks
                    // when data is missing.
                    if (res.isSuccess) {
                        findViewById<LinearLayout>(R.id.tvLogin).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.userView).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.tvLogin).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.userView).visibility = View.GONE
                    }
                }

                // Any network error shows the login entry. The bind views follow the pid of the
                // last successful load, or the not-bound state if there has never been one.
                override fun onFail(error: NetError) {
                    findViewById<LinearLayout>(R.id.tvLogin).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.userView).visibility = View.GONE
                    if ((user?.pid ?: 0) == 0) {
                        findViewById<TextView>(R.id.btnHasBind).visibility = View.GONE
                        findViewById<ShapeTextView>(R.id.btnBind).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.btnHasBind).visibility = View.VISIBLE
                        findViewById<ShapeTextView>(R.id.btnBind).visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Left empty: data loading happens in onResume through queryData.
     */
    override fun initData() {
    }


}
