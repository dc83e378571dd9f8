package com.melnedor.activity.ui.home

import android.comment.lib.ui.recycle.adapter.MJBaseAdapter
import android.comment.lib.ui.recycle.holder.XViewHolder
import android.content.Context
import android.view.View
import android.widget.TextView
import com.melnedor.activity.R
import com.melnedor.activity.model.Label

/**
 * Grid of categories on the category manager: the chosen ones (draggable, with the remove button
 * shown) and the others (show = false).
 */
class DragSwipeLabelAdapter(ctx: Context) : MJBaseAdapter<Label>(ctx, R.layout.label_adapter) {

    /** Whether every item shows its button. */
    var show = true
        set(value) {
            field = value
            // Every row's button depends on show, so the whole list is redrawn rather than one
            // item.
            notifyDataSetChanged()
        }

    override fun convert(mContext: Context?, holder: XViewHolder?, t: Label, position: Int) {
        holder?.getView<TextView>(R.id.nameView)?.text = t.name ?: ""
        holder?.getView<View>(R.id.btn)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Both updateData overloads erase to the same JVM signature taking a java.util.List, so this
     * one needs its own JVM name.
     */
    @JvmName("updateLabels")
    fun updateData(data: List<Label>) {
        updateData(data.toMutableList())
    }

    /**
     * Removes the first label equal to the given one. An absent label leaves the list unchanged
     * but still redraws.
     */
    fun remove(label: Label) {
        (resources as MutableList<Label>).remove(label)
        notifyDataSetChanged()
    }
}
