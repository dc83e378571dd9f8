package com.melnedor.activity.ui.login

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.base.AppManager
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeTextView
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.LoginRes
import com.melnedor.activity.tools.StyleString
import com.melnedor.activity.tools.StyleStringBuilder
import com.melnedor.activity.tools.UIUtils
import com.melnedor.activity.ui.MainActivity
import com.melnedor.activity.ui.RuleActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Login with account and password, or with WeChat, QQ or Weibo; links to register and to reset the
 * password. Started with no extras by the "需登录后查看" dialogs, by the logout in settings and by
 * AppSubscriber on a 401.
 */
class LoginActivity : CommonActivity() {

    override fun contentViewId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        // The agreement starts unticked, as on the register screen.
        findViewById<ImageView>(R.id.btnAgree).isSelected = false
        // Each bracketed title is its own clickable span, opening RuleActivity with that
        // document's key and display name.
        val rule = StyleStringBuilder()
            .append(StyleString("我已阅读并同意").setTextColor(UIUtils.getColor(R.color.color_white)))
            .append(StyleString("《用户协议》").setTextColor(UIUtils.getColor(R.color.colorPrimary))
                .setClickable(ruleSpan("user_agreement", "用户协议")))
            .append(StyleString("和").setTextColor(UIUtils.getColor(R.color.color_white)))
            .append(StyleString("《隐私政策》").setTextColor(UIUtils.getColor(R.color.colorPrimary))
                .setClickable(ruleSpan("privacy_agreement", "隐私政策")))
        findViewById<TextView>(R.id.oneKeyLoginRule).text = rule.build()
        // Without LinkMovementMethod the ClickableSpans in this text would not receive taps.
        findViewById<TextView>(R.id.oneKeyLoginRule).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindEvent() {
        // The selected state is the agreement itself: agreed() reads it before any login request.
        findViewById<ImageView>(R.id.btnAgree).setOnClickListener { it.isSelected = !it.isSelected }
        findViewById<ShapeTextView>(R.id.btnLogin).setOnClickListener { login() }
        findViewById<TextView>(R.id.btnRegister).setOnClickListener {
            startActivity(Intent(ctx, RegisterActivity::class.java), false)
        }
        findViewById<TextView>(R.id.btnForget).setOnClickListener {
            startActivity(Intent(ctx, ForgetActivity::class.java), false)
        }
        findViewById<ImageView>(R.id.btnWxLogin).setOnClickListener { loginThird(SHARE_MEDIA.WEIXIN, "微信") }
        findViewById<ImageView>(R.id.btnQQLogin).setOnClickListener { loginThird(SHARE_MEDIA.QQ, "QQ") }
        findViewById<ImageView>(R.id.btnWbLogin).setOnClickListener { loginThird(SHARE_MEDIA.SINA, "微博") }
    }

    override fun initData() {
    }

    private fun ruleSpan(key: String, name: String) = object : ClickableSpan() {
        override fun onClick(v: View) {
            startActivity(Intent(ctx, RuleActivity::class.java).putExtra("key", key).putExtra("name", name), false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the paint set by super but drops the underline it adds to links.
            ds.isUnderlineText = false
        }
    }

    /** False, with a toast, while the agreement box is unticked. */
    private fun agreed(): Boolean {
        if (findViewById<ImageView>(R.id.btnAgree).isSelected) return true
        toast("请先阅读并同意《用户协议》和《隐私政策》")
        return false
    }

    private fun login() {
        // The agreement is checked before the fields, so an unticked box is reported first even
        // when the fields are empty.
        if (!agreed()) return
        val account = findViewById<EditText>(R.id.tvAccount).text.toString()
        if (account.isEmpty()) {
            toast("请填写手机号")
            return
        }
        val password = findViewById<EditText>(R.id.tvPassword).text.toString()
        if (password.isEmpty()) {
            toast("请填写登录密码")
            return
        }
        val params = Configs.Http.params()
        params["account"] = account
        params["password"] = password
        // The request is bound to this screen's lifecycle, so a reply arriving after it is
        // destroyed is dropped. AuthResultSubscriber gets the params it was sent with.
        showLoading("加载中")
        Configs.Http.api.login(params)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(AuthResultSubscriber(this, params))
    }

    /**
     * Asks the platform's app for the user's profile; its openid is then checked with the server,
     * which answers 4001 when no account is bound to it yet (AuthResultSubscriber opens the bind
     * panel with these params).
     */
    private fun loginThird(platform: SHARE_MEDIA, name: String) {
        if (!agreed()) return
        // Checked before asking for the profile, so a missing client gives a toast naming it
        // instead of an SDK error.
        if (!UMShareAPI.get(ctx).isInstall(ctx, platform)) {
            toast("请先安装$name")
            return
        }
        UMShareAPI.get(ctx).getPlatformInfo(ctx, platform, object : UMAuthListener {
            override fun onStart(media: SHARE_MEDIA) {
            }

            override fun onComplete(media: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                val params = Configs.Http.params()
                // The platform name in lower case, e.g. SHARE_MEDIA.WEIXIN gives "weixin", QQ "qq"
                // and SINA "sina".
                params["platform"] = media.name.lowercase()
                // Takes openid, then uid, then an empty string, so the parameter is always
                // present.
                params["openid"] = data["openid"] ?: data["uid"] ?: ""
                params["nickname"] = data["name"] ?: ""
                params["avatar"] = data["iconurl"] ?: ""
                showLoading("加载中")
                Configs.Http.api.loginThird(params)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(AuthResultSubscriber(this@LoginActivity, params))
            }

            override fun onError(media: SHARE_MEDIA, action: Int, t: Throwable) {
                // Shows the SDK's message when it has one, otherwise "<platform name>登录失败".
                toast(t.message ?: "${name}登录失败")
            }

            override fun onCancel(media: SHARE_MEDIA, action: Int) {
                toast("已取消")
            }
        })
    }

    /**
     * Stores the session (token and own invite code), tells the open screens that the account
     * changed (tag 0, status 0: reload), and returns to the main tabs, opening them when they are
     * gone (after a logout).
     */
    fun loginSuccess(res: LoginRes) {
        // Null fields are stored as empty strings, which the rest of the app reads as logged out
        // or as having no code.
        Configs.SP.put("token", res.token ?: "")
        Configs.SP.put("invite_code", res.invite_code ?: "")
        BusProvider.getBus().post(BusEvent(0, 0, null))
        // After a logout the main tabs may already be closed; they are opened again only when
        // AppManager no longer has them.
        if (!AppManager.isLive(MainActivity::class.java)) {
            startActivity(Intent(ctx, MainActivity::class.java))
        }
        // This screen closes in both cases, returning to the main tabs.
        finish()
    }
}
