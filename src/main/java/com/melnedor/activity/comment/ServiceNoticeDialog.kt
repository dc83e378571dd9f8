/*
 * Presents the service and privacy agreements. Two links open RuleActivity with a key and a
 * display name, Cancel calls AppManager.appExit, and Ok passes the tapped view's id to
 * simpleCallback.
 */
package com.melnedor.activity.comment

import android.comment.lib.common.base.AppManager
import android.comment.lib.common.imp.ISimpleCallback
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.melnedor.activity.R
import com.melnedor.activity.ui.RuleActivity

/**服务协议*/
class ServiceNoticeDialog(context: Context,var simpleCallback:ISimpleCallback<Int>) : BaseDialog(context) {

    override fun reader(context: Context, view: View) {
        findViewById<TextView>(R.id.btnService).setOnClickListener {
            // Each link sends a different value under the extras key and name.
            context.startActivity(Intent(context,RuleActivity::class.java).apply {
                putExtra("key","user_agreement")
                putExtra("name","用户协议")
            })
        }
        findViewById<TextView>(R.id.btnPrivacy).setOnClickListener {
            context.startActivity(Intent(context,RuleActivity::class.java).apply {
                putExtra("key","privacy_agreement")
                putExtra("name","隐私政策")
            })
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // Declining calls appExit with the dialog's context before dismissing.
            AppManager.appExit(context)
            dismiss()
        }
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            // The callback receives the btnOk view id, not a separate choice code.
            simpleCallback.result(it.id)
            dismiss()
        }
    }

    override fun getView(): Int = R.layout.dialog_service_agreement

}
