/*
 * Binds Label items into a flow layout, inflating each from label_adapter with its name and a btn
 * image whose visibility follows one shared show flag. Item clicks are forwarded to an optional
 * Callback.
 */
package com.melnedor.activity.ui.home

import android.view.View
import android.widget.ImageView
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter
import com.melnedor.activity.R
import com.melnedor.activity.model.Label

class LabelAdapter(var data: List<Label>) : FlowLayoutAdapter<Label>(
        data) {

    /**
     * Applies to every item at once; setShow redraws all items so the change shows immediately.
     */
    private var show = true

    private var callback: Callback? = null

    fun setShow(show: Boolean) {
        this.show = show
        notifyDataSetChanged()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }


    override fun bindDataToView(holder: FlowLayoutAdapter.ViewHolder, position: Int, bean: Label) {

        holder.setText(R.id.nameView, bean.name ?: "")

        holder.getView<ImageView>(R.id.btn).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onItemClick(position: Int, bean: Label) {
        callback?.onSelect(bean)
    }

    override fun getItemLayoutID(position: Int, bean: Label): Int = R.layout.label_adapter

    interface Callback {
        fun onSelect(data: Label)
    }
}
