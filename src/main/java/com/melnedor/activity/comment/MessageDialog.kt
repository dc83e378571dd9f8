/*
 * A confirm dialog on BaseDialog using the message_dialog layout. Setters return the dialog so
 * calls can chain, then showView shows it once. Both buttons report to the Event listener, if one
 * is set, and then dismiss.
 */
package com.melnedor.activity.comment

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.melnedor.activity.R

class MessageDialog(context: Context) : BaseDialog(context) {

    override fun reader(context: Context, view: View) {
        // Back and outside taps cannot close it, so the listener hears every close through one of
        // the two buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.btnOk)?.setOnClickListener {
            listener?.onTrue()
            dismiss()
        }
    }

    fun setRightBtn(btn: String): MessageDialog {
        findViewById<TextView>(R.id.btnOk).text = btn
        return this
    }

    fun setLeftBtn(btn: String): MessageDialog {
        findViewById<TextView>(R.id.btnCancel).text = btn
        return this
    }

    fun setGravity(gravity: Int): MessageDialog {
        findViewById<TextView>(R.id.description).gravity = gravity
        return this
    }

    fun setLabel(title: String): MessageDialog {
        findViewById<TextView>(R.id.tvTitle).text = title
        return this
    }

    fun setMessage(message: String): MessageDialog {
        findViewById<TextView>(R.id.description)?.text = message
        return this
    }

    /**
     * Toggles leftView; GONE also frees its space in the layout.
     */
    fun setSingleBtn(singleBtn: Boolean): MessageDialog {
        if (singleBtn) {
            findViewById<LinearLayout>(R.id.leftView)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.leftView)?.visibility = View.VISIBLE
        }
        return this
    }

    interface Event {
        fun onTrue()
        /**
         * The default body lets callers implement only onTrue.
         */
        fun onCancel() {}
    }

    private var listener: Event? = null

    fun setEvent(listener: Event?):MessageDialog {
        this.listener = listener
        return this;
    }


    fun showView() {
        // Skips show when the dialog is already on screen.
        if (!isShowing) {
            show()
        }
    }

    override fun getView(): Int {
        return R.layout.message_dialog
    }
}
