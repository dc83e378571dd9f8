/*
 * Settings screen that shows the cache size with a button to clear it and opens the privacy and
 * user agreement pages in RuleActivity. It also offers sign-out and account deletion, each behind
 * a confirmation MessageDialog. Sign-out clears the local stores at once, while deletion first
 * calls the unregister API and clears them only when the server reports success. Both paths end
 * with the same steps: clear the stored data, finish MineActivity and MainActivity, then open
 * LoginActivity.
 */
package com.melnedor.activity.ui.mine

import android.comment.lib.XConf
import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.base.AppManager
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.XSubscriber
import android.comment.lib.tools.io.DataCleanManager
import android.comment.lib.tools.other.SPUtil
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs.Http
import com.melnedor.activity.comment.Configs.SP
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.ui.MainActivity
import com.melnedor.activity.ui.RuleActivity
import com.melnedor.activity.ui.login.LoginActivity

class SettingActivity : CommonActivity() {
    override fun contentViewId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            this.finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = "设置"
    }

    override fun bindEvent() {
        // The size is read only once, when events are bound. After that it changes only when a
        // clear blanks it.
        findViewById<TextView>(R.id.tvSize).text = DataCleanManager.getTotalCacheSize(getCtx())
        findViewById<LinearLayout>(R.id.btnClear).setOnClickListener {
            DataCleanManager.clearAllCache(getCtx())
            // After clearing, the label is set to empty text instead of showing a recomputed size.
            findViewById<TextView>(R.id.tvSize).text = ""
        }
        findViewById<LinearLayout>(R.id.btnPrivacy).setOnClickListener {
            // Both agreement buttons reuse RuleActivity and differ only in their key and title
            // extras.
            var intent = Intent(getCtx(), RuleActivity::class.java)
            intent.putExtra("key", "privacy_agreement")
            intent.putExtra("name", "隐私政策")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.btnUser).setOnClickListener {
            var intent = Intent(getCtx(), RuleActivity::class.java)
            intent.putExtra("key", "user_agreement")
            intent.putExtra("name", "用户协议")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.btnLogout).setOnClickListener {
            MessageDialog(getCtx())
                    .setMessage("是否确认退出当前帐号")
                    .setLeftBtn("取消")
                    .setRightBtn("退出")
                    .setEvent(object : MessageDialog.Event {
                        override fun onTrue() {
                            // Stored data is cleared before any screen is opened, so LoginActivity
                            // starts with nothing left from the previous account. The unregister
                            // success branch repeats this sequence, and the two must be changed
                            // together.
                            SP.clear()
                            SPUtil.clear(XConf.getContext(), "AiNovel")
                            // The earlier screens, MineActivity and MainActivity, are closed
                            // through AppManager before the login screen is opened.
                            AppManager.finishActivity(MineActivity::class.java)
                            AppManager.finishActivity(MainActivity::class.java)
                            startActivity(Intent(getCtx(), LoginActivity::class.java), true)
                        }
                    })
                    .showView()

        }
        findViewById<LinearLayout>(R.id.btnUnRegister).setOnClickListener {
            MessageDialog(getCtx())
                    .setMessage("是否确认注销当前帐号")
                    .setLeftBtn("取消")
                    .setRightBtn("注销")
                    .setEvent(object : MessageDialog.Event {
                        override fun onTrue() {
                            // Nothing local is cleared until the server replies. Network errors go
                            // to XSubscriber's default onFail, which leaves the user signed in.
                            Http.api.unregister()
                                    .compose(bindToLifecycle())
                                    .compose(RxUtils.applySchedulers())
                                    .subscribe(object : XSubscriber<BaseResult>(){

                                        override fun onSuccess(res: BaseResult) {
                                            if (res.isSuccess) {
                                                SP.clear()
                                                SPUtil.clear(XConf.getContext(), "AiNovel")
                                                AppManager.finishActivity(MineActivity::class.java)
                                                AppManager.finishActivity(MainActivity::class.java)
                                                startActivity(Intent(getCtx(), LoginActivity::class.java), true)
                                            } else {
                                                // A reply that isn't a success shows the server's
                                                // message and keeps the account signed in locally.
                                                toast(res.msg)
                                            }
                                        }
                                    })
                        }
                    })
                    .showView()
        }
    }

}
