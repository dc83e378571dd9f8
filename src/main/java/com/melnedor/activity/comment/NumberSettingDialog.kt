/*
 * Asks for a text value in the description field of number_setting_dialog and hands it to a
 * DialogEvent. Ok with empty input shows the field's hint as a toast and keeps the dialog open;
 * otherwise it reports the text and dismisses. Cancel reports and dismisses.
 */
package com.melnedor.activity.comment

import android.comment.lib.tools.other.ToastHelper
import android.content.Context
import android.view.View
import android.widget.EditText

import com.allen.library.shape.ShapeTextView
import com.melnedor.activity.R

class NumberSettingDialog(context: Context) : BaseDialog(context) {


    override fun reader(context: Context, view: View) {
        setCancelable(false)
        findViewById<ShapeTextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.btnOk)?.setOnClickListener {
            val string = findViewById<EditText?>(R.id.description)?.text.toString()
            // The input is passed on as typed, with no trimming or number parsing.
            if (string.isEmpty()) {
                ToastHelper.DEFAULT.show(findViewById<EditText>(R.id.description)?.hint?.toString())
                return@setOnClickListener
            }
            listener?.onTrue(string)
            dismiss()
        }
    }

    interface DialogEvent {
        fun onTrue(value: String)

        fun onCancel() {}
    }

    private var listener: DialogEvent? = null

    fun showView(listener: DialogEvent) {
        if (!isShowing) {
            // The listener is replaced only when the dialog is not already showing.
            this.listener = listener
            show()
        }
    }

    override fun getView(): Int {
        return R.layout.number_setting_dialog
    }
}
