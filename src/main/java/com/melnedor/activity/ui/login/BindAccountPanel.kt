/*
 * Bottom dialog that links a third-party sign-in to a phone account, either by logging into an
 * existing account (type 0) or by registering a new one with an SMS code (type 1). The caller
 * passes the third-party fields through setParams and a result callback through setEvent before
 * the user submits. initView wires the mode tabs, the code button and submit. submit checks the
 * inputs, builds one request map and sends it to login or register, passing the LoginRes to Event
 * only when the server marks it successful. Dismissing the dialog always stops the SMS countdown.
 */
package com.melnedor.activity.ui.login

import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.comment.lib.tools.other.CountDownButtonHelper
import android.comment.lib.tools.other.ToastHelper
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

import com.allen.library.shape.ShapeLinearLayout
import com.allen.library.shape.ShapeTextView
import com.melnedor.activity.R
import com.melnedor.activity.comment.BaseBottomDialog
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.LoginRes
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult

import io.reactivex.Flowable

class BindAccountPanel(ctx: Context) : BaseBottomDialog(ctx) {

    private var countDownButtonHelper: CountDownButtonHelper? = null
    /**
     * Optional. When it is null, a successful bind still closes the dialog but nothing receives
     * the result.
     */
    private var event: Event? = null
    /**
     * 0 binds an existing account and 1 registers a new one. It drives switchView and decides
     * which endpoint submit calls.
     */
    private var type = 0
    /**
     * Must hold non-empty "platform" and "openid" strings, or submit closes the dialog with a
     * toast. nickname and avatar are passed through as given, even when absent.
     */
    private var params = arrayMapOf<String, Any>()

    override fun reader(context: Context, view: View) {
        // Made non-cancelable before the base setup, so back presses and outside taps do not close
        // the dialog.
        setCancelable(false)
        super.reader(context, view)
    }

    fun setParams(params: ArrayMap<String, Any>): BindAccountPanel {
        this.params = params
        return this
    }

    fun setEvent(event: Event): BindAccountPanel {
        this.event = event
        return this
    }

    override fun dismiss() {
        // Stops the countdown so its timer does not keep running on the button after the dialog
        // closes.
        countDownButtonHelper?.stop(true)
        super.dismiss()
    }

    private fun getCode() {
        val mobile = findViewById<EditText>(R.id.tvAccount).text.toString()
        if (mobile.isEmpty()) {
            ToastHelper.getDEFAULT().show("请填写手机号")
            return
        }
        // The countdown starts as soon as the request is sent. A rejected or failed request stops
        // it early so the user can ask again.
        countDownButtonHelper?.start(false)
        Configs.Http.api.sendSms(mobile)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseResult>() {

                override fun onSuccess(res: BaseResult) {
                    // Results that arrive after the dialog has closed are ignored.
                    if (!isShowing) {
                        return
                    }
                    if (!res.isSuccess) {
                        countDownButtonHelper?.stop(true)
                    }
                    ToastHelper.getDEFAULT().show(res.msg)

                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    if (!isShowing) {
                        return
                    }
                    countDownButtonHelper?.stop(true)
                }

            })
    }

    override fun initView(ctx: Context, mContentView: View) {
        countDownButtonHelper = CountDownButtonHelper(findViewById<Button>(R.id.codeBtn), "获取验证码", "", 60, 1)
        type = 0
        switchView()
        findViewById<ImageView>(R.id.btnCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btnOld).setOnClickListener {
            type = 0
            switchView()
        }
        findViewById<TextView>(R.id.btnNew).setOnClickListener {
            type = 1
            switchView()
        }
        findViewById<Button>(R.id.codeBtn).setOnClickListener { getCode() }
        findViewById<ShapeTextView>(R.id.btnSubmit).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val mobile = findViewById<EditText>(R.id.tvAccount).text.toString()
        if (mobile.isEmpty()) {
            ToastHelper.getDEFAULT().show("请填写手机号")
            return
        }
        val code = findViewById<EditText>(R.id.tvCode).text.toString()
        // The SMS code is required only when registering. In bind mode its row is hidden and its
        // value is not sent.
        if (code.isEmpty() && type == 1) {
            ToastHelper.getDEFAULT().show("请填写验证码")
            return
        }
        val password = findViewById<EditText>(R.id.tvPassword).text.toString()
        if (password.isEmpty()) {
            ToastHelper.getDEFAULT().show("请填写登录密码")
            return
        }
        // Missing third-party identity cannot be fixed in this dialog, so the dialog closes
        // instead of just warning.
        if (params["platform"] as String? == null || (params["platform"] as String).isEmpty()) {
            ToastHelper.getDEFAULT().show("三方登录信息丢失，请重试")
            dismiss()
            return
        }

        if (params["openid"] as String? == null || (params["openid"] as String).isEmpty()) {
            ToastHelper.getDEFAULT().show("三方登录信息丢失，请重试")
            dismiss()
            return
        }

        val map = ArrayMap<String, Any?>().apply {
            this["platform"] = params["platform"]
            this["nickname"] = params["nickname"]
            this["avatar"] = params["avatar"]
            this["openid"] = params["openid"]
            // Both endpoints receive the third-party fields plus is_bind = 1. The mode-specific
            // fields are added to this same map inside flatMap.
            this["is_bind"] = 1
        }

        // The button is disabled and loading is shown until a response arrives, so a second tap
        // cannot send a duplicate request. Both callbacks re-enable the button.
        findViewById<ShapeTextView>(R.id.btnSubmit).isEnabled = false
        showLoading("加载中")
        // flatMap checks the type field when the stream runs and picks login or register from it.
        Flowable.just(type)
            .flatMap {
                // Type 0 binds to an existing account, otherwise a new account is registered
                if (type == 0) {
                    map["account"] = mobile
                    map["password"] = password
                    Configs.Http.api.login(map as ArrayMap<String, Any>)
                } else {
                    map["password"] = password
                    // Registration sends the same password again as its confirmation.
                    map["re_password"] = password
                    map["mobile"] = mobile
                    map["code"] = code
                    Configs.Http.api.register(map as ArrayMap<String, Any>)
                }
            }
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseTResult<LoginRes>>() {

                override fun onSuccess(res: BaseTResult<LoginRes>) {
                    ToastHelper.getDEFAULT().show(res.msg)
                    hideLoading()
                    findViewById<ShapeTextView>(R.id.btnSubmit).isEnabled = true
                    // After an unsuccessful result the dialog stays open with the server's message
                    // so the user can correct the input.
                    if (res.isSuccess) {
                        event?.onSuccess(res.data!!)
                        dismiss()
                    }
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    findViewById<ShapeTextView>(R.id.btnSubmit).isEnabled = true
                    hideLoading()
                }

            })

    }

    private fun switchView() {
        findViewById<TextView>(R.id.btnOld).isSelected = type == 0
        findViewById<TextView>(R.id.btnNew).isSelected = type == 1
        // The code row is visible only in register mode, which matches the validation in submit.
        findViewById<ShapeLinearLayout>(R.id.codeView).visibility = if (type == 0) View.GONE else View.VISIBLE
    }

    override fun getView(): Int {
        return R.layout.bind_account_panel
    }

    /**
     * Receives the login result after a successful bind or registration, just before the dialog
     * closes.
     */
    interface Event {
        fun onSuccess(res: LoginRes)
    }

}
