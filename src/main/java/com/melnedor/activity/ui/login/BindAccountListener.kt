/*
 * Completes login through LoginActivity.loginSuccess once BindAccountPanel reports a successful
 * bind.
 */
package com.melnedor.activity.ui.login

import com.melnedor.activity.model.LoginRes

class BindAccountListener constructor(private val activity: LoginActivity): BindAccountPanel.Event {

    override fun onSuccess(res: LoginRes) {
        activity.loginSuccess(res)
    }
}
