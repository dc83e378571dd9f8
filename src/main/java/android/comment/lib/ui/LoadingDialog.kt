/*
 * Shows a loading dialog styled with the library wait-dialog theme; its single TextView title is
 * inflated once in init and then driven by both setTitle overloads.
 */
package android.comment.lib.ui

import android.app.Dialog
import android.comment.lib.R
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/** 等待对话框  */
class LoadingDialog(context: Context) : Dialog(context, R.style.Common_Widget_APP_WaitDialog) {
    private lateinit var title: TextView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.common_wait_dialog, null)
        title = root.findViewById(R.id.title)
        setContentView(root)
    }

    override fun setTitle(message: CharSequence?) {
        // Null or empty text sets the title to GONE, so it takes no layout space.
        title.visibility = if (!TextUtils.isEmpty(message)) View.VISIBLE else View.GONE
        title.text = message
    }

    override fun setTitle(titleResId: Int) {
        title.visibility = View.VISIBLE
        title.setText(titleResId)
    }
}
