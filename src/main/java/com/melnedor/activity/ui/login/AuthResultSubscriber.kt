/*
 * Handles the login reply by first hiding the loading indicator, then choosing by code: on 1 the
 * data goes to LoginActivity.loginSuccess, on 4001 BindAccountPanel opens with the original
 * request params, and on any other code the server message is toasted. A network failure runs the
 * base handling and then hides the loading indicator.
 */
package com.melnedor.activity.ui.login

import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import androidx.collection.ArrayMap
import com.melnedor.activity.model.LoginRes
import com.melnedor.activity.net.BaseTResult

class AuthResultSubscriber constructor(private val activity: LoginActivity, private val params: ArrayMap<String, Any>): XSubscriber<BaseTResult<LoginRes>>() {

    override fun onSuccess(res: BaseTResult<LoginRes>) {
        activity.hideLoading()
        when (res.code) {
            1 -> {
                // The data is asserted non-null, so a code-1 reply without data throws here.
                activity.loginSuccess(res.data!!)
            }
            // 4001: let the user bind an account via the panel
            4001 -> {
                BindAccountPanel(activity.ctx)
                    .setParams(params)
                    .setEvent(BindAccountListener(activity))
                    .show()
            }
            else -> {
                activity.toast(res.msg)
            }
        }
    }

    override fun onFail(error: NetError) {
        super.onFail(error)
        activity.hideLoading()
    }

}
