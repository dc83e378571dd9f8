/*
 * Resets a password by mobile number. The code button requests an SMS with the "changepwd" type
 * and starts a countdown on the button. Submit checks the four fields in order and then posts them
 * to the forget endpoint. Both requests are tied to the activity lifecycle and use the shared
 * schedulers. The countdown stops when the SMS request fails or the server rejects it, the submit
 * button stays disabled until the reply or failure arrives, and a successful reset closes the
 * screen.
 */
package com.melnedor.activity.ui.login

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.comment.lib.tools.other.CountDownButtonHelper
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.net.BaseResult
import kotlinx.android.synthetic.main.activity_register.*

class ForgetActivity : CommonActivity() {

    // Assigned in initView and read by getCode, so it throws if used before initView runs.
    private lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun initView(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener { finish() }
        tvTitle.text = ""
        countDownButtonHelper =
            CountDownButtonHelper(codeBtn, "获取验证码", "", 60, 1)
    }

    override fun initData() {
    }

    override fun bindEvent() {
        codeBtn.setOnClickListener { getCode() }
        btnSubmit.setOnClickListener { submit() }
    }

    override fun contentViewId(): Int = R.layout.activity_register

    private fun getCode() {
        val mobile = tvAccount.text.toString()
        if (mobile.isEmpty()) {
            toast("请填写手机号")
            return
        }
        // Started before the reply arrives; the non-success branch and onFail below both stop it.
        countDownButtonHelper.start(false)
        Configs.Http.api.sendSms(mobile, "changepwd")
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
        // Compares the typed text; since password is already non-empty, an empty confirmation
        // fails here.
        if (!TextUtils.equals(password, password1)) {
            toast("密码不一致")
            return
        }
        var params = ArrayMap<String, Any>()
        params["newpassword"] = password
        // Both new-password fields carry password, which equals password1 by the check above.
        params["newpassword2"] = password
        params["mobile"] = mobile
        params["captcha"] = code
        // Stays disabled until onSuccess or onFail re-enables it, so a second tap can't send a
        // duplicate reset.
        btnSubmit.isEnabled = false
        showLoading("加载中")
        Configs.Http.api
            .forget(params)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseResult>() {
                override fun onSuccess(res: BaseResult) {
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
