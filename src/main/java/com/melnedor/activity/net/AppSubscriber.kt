/*
 * Sends a 401 network error to onLoginTimeout and passes all other errors to XSubscriber.
 */
package com.melnedor.activity.net

import android.comment.lib.XConf
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent

import com.melnedor.activity.comment.Configs
import com.melnedor.activity.ui.login.LoginActivity

/**
 * @Description:统一处理请求error
 */
abstract class AppSubscriber<T>:XSubscriber<T>(){
    override fun onFail(error: NetError) {
        if (error.type == 401){
            onLoginTimeout()
        } else super.onFail(error)
    }

    /**
     * Open so subclasses can replace it; it clears the saved token and opens LoginActivity, with
     * NEW_TASK because the start may come from a non-Activity context.
     */
    open fun onLoginTimeout() {
        Configs.SP.put("token","")
        val intent = Intent(XConf.context, LoginActivity::class.java)
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        XConf.context.startActivity(intent)
    }
}
