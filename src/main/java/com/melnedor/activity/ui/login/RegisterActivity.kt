/*
 * Registers an account by mobile number. initView sets up the code-button countdown, and initData
 * builds the agreement line with two clickable spans that open RuleActivity. Submit validates the
 * fields and the agreement toggle before posting to the register endpoint. The agreement state
 * lives only in btnAgree.isSelected, which is flipped by tapping either the box or the text. The
 * SMS and register requests are bound to the lifecycle and share the scheduler setup, the
 * countdown stops on SMS failure, and a successful registration closes the screen.
 */
package com.melnedor.activity.ui.login

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.comment.lib.tools.other.CountDownButtonHelper
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.collection.ArrayMap
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.LoginRes
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.StyleString
import com.melnedor.activity.tools.StyleStringBuilder
import com.melnedor.activity.tools.UIUtils
import com.melnedor.activity.ui.RuleActivity
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : CommonActivity() {

    // Assigned in initView and read by getCode, which stops it on any SMS failure or rejected
    // reply.
    private lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun initView(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener { finish() }
        tvTitle.text = ""
        countDownButtonHelper =
            CountDownButtonHelper(codeBtn, "获取验证码", "", 60, 1)
    }

    override fun bindEvent() {
        codeBtn.setOnClickListener { getCode() }
        btnSubmit.setOnClickListener { submit() }
    }

    override fun initData() {
        // Starts unticked, so submit refuses until the user taps the box or the agreement text.
        btnAgree.isSelected = false
        btnAgree.setOnClickListener { btnAgree.isSelected = !btnAgree.isSelected }
        // The pieces are appended in display order; each clickable piece opens RuleActivity with a
        // key and a display name passed as extras.
        var rule = StyleStringBuilder()
            .append(
                StyleString("我已阅读并同意")
                    .setTextColor(UIUtils.getColor(R.color.color_white))
            )
            .append(
                StyleString("《用户协议》")
                    .setTextColor(UIUtils.getColor(R.color.color_white))
                    .setClickable(object : ClickableSpan() {
                        override fun onClick(v: View) {
                            var intent = Intent(ctx, RuleActivity::class.java)
                            intent.putExtra("key", "user_agreement")
                            intent.putExtra("name", "用户协议")
                            startActivity(intent, false)
                        }

                        // Runs after super, so these values replace the default link color,
                        // underline and background.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = UIUtils.getColor(R.color.white)
                            ds.isUnderlineText = false // 去除超链接的下划线
                            ds.bgColor = UIUtils.getColor(R.color.transparent) // 设置背景色
                        }
                    })
            )
            .append(
                StyleString("和")
                    .setTextColor(UIUtils.getColor(R.color.color_white))
            )
            .append(
                StyleString("《隐私政策》")
                    .setTextColor(UIUtils.getColor(R.color.colorPrimary))
                    .setClickable(object : ClickableSpan() {
                        override fun onClick(v: View) {
                            var intent = Intent(ctx, RuleActivity::class.java)
                            intent.putExtra("key", "privacy_agreement")
                            intent.putExtra("name", "隐私政策")
                            startActivity(intent, false)
                        }

                        // Applies the same draw overrides as the user-agreement span.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = UIUtils.getColor(R.color.white)
                            ds.isUnderlineText = false // 去除超链接的下划线

                            ds.bgColor = UIUtils.getColor(R.color.transparent) // 设置背景色
                        }
                    })
            )
        oneKeyLoginRule.text = rule.build()
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links do
        // nothing.
        oneKeyLoginRule.movementMethod = LinkMovementMethod.getInstance()
        // A plain tap on the text flips the toggle, just as btnAgree's own listener does.
        oneKeyLoginRule.setOnClickListener { btnAgree.isSelected = !btnAgree.isSelected }
    }

    override fun contentViewId(): Int = R.layout.activity_register

    private fun getCode() {
        val mobile = tvAccount.text.toString()
        if (mobile.isEmpty()) {
            toast("请填写手机号")
            return
        }
        countDownButtonHelper.start(false)
        // Unlike ForgetActivity, no SMS type argument is passed here.
        Configs.Http.api.sendSms(mobile)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseResult>() {
                override fun onSuccess(res: BaseResult) {
                    if (!res.isSuccess) {
                        countDownButtonHelper.stop(true)
                    }
                    toast(res.msg)
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    countDownButtonHelper.stop(true)
                }
            })
    }

    private fun submit() {
        val mobile = tvAccount.text.toString()
        if (mobile.isEmpty()) {
            toast("请填写手机号")
            return
        }
        val code = tvCode.text.toString()
        if (code.isEmpty()) {
            toast("请填写验证码")
            return
        }
        val password = tvPassword.text.toString()
        if (password.isEmpty()) {
            toast("请设置登录密码")
            return
        }
        val password1 = tvPassword1.text.toString()
        if (!TextUtils.equals(password, password1)) {
            toast("密码不一致")
            return
        }
        // A submit needs the agreement box ticked.
        if (!btnAgree.isSelected) {
            toast("请先阅读并同意《用户协议》和《隐私政策》")
            return
        }
        var params = ArrayMap<String, Any>()
        params["password"] = password
        // re_password repeats password, which equals password1 by the earlier check.
        params["re_password"] = password
        params["mobile"] = mobile
        params["code"] = code
        // Re-enabled in both onSuccess and onFail, which blocks duplicate registrations while the
        // request runs.
        btnSubmit.isEnabled = false
        showLoading("加载中")
        Configs.Http.api
            .register(params)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseTResult<LoginRes>>() {
                // The message is toasted on every reply; only a successful one closes the screen,
                // and the LoginRes data is not read here.
                override fun onSuccess(res: BaseTResult<LoginRes>) {
                    toast(res.msg)
                    hideLoading()
                    btnSubmit.isEnabled = true
                    if (res.isSuccess) finish()
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    btnSubmit.isEnabled = true
                    hideLoading()
                }
            })
    }
}
