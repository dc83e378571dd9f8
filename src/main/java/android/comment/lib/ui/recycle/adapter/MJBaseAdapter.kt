/*
 * Generic RecyclerView adapter that inflates one layout per row and hands binding to the
 * subclass's convert. It keeps a MutableList that callers can replace or extend, and every change
 * calls notifyDataSetChanged so all rows rebind. Click and long-click handlers are set on each row
 * at bind time and report that row's position to the listener held when the click happens.
 */
package android.comment.lib.ui.recycle.adapter

import android.comment.lib.ui.recycle.holder.XViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用适配器
 */
abstract class MJBaseAdapter<T> : RecyclerView.Adapter<XViewHolder> {
    private var mContext: Context
    private var mData: MutableList<T>
    private var mLayoutId: Int
    private var mItemClickListener: OnItemClickListener? = null
    private var mLongItemClickListener: OnLongItemClickListener? = null

    constructor(mContext: Context, mLayoutId: Int) {
        this.mContext = mContext
        mData = ArrayList<T>()
        this.mLayoutId = mLayoutId
    }

    constructor(mContext: Context, mDatas: MutableList<T>, mLayoutId: Int) {
        this.mContext = mContext
        // The caller's list is kept as is, not copied, so appendData and appendItem change the
        // caller's list too.
        mData = mDatas
        this.mLayoutId = mLayoutId
    }

    fun updateData(data: MutableList<T>) {
        // Replaces the reference outright; later appendData and appendItem calls mutate this new
        // list.
        mData = data
        notifyDataSetChanged()
    }

    fun appendData(data: List<T>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun appendItem(data:T){
        mData.add(data)
        notifyDataSetChanged()
    }
    fun getItem(position:Int):T{
        return mData[position]
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)
        return XViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: XViewHolder, position: Int) {
        convert(mContext, holder, mData[position], position)
        // The position passed to listeners is the one captured when this row was last bound.
        holder.itemView.setOnClickListener { v ->
            if (null != mItemClickListener) {
                mItemClickListener!!.onItemClick(v, position)
            }
        }
        holder.itemView.setOnLongClickListener { v ->
            if (null != mLongItemClickListener) {
                mLongItemClickListener!!.onLongItemClick(v, position)
            }
            // Returning true consumes the long press even when no listener is set.
            true
        }
    }

    protected abstract fun convert(mContext: Context?, holder: XViewHolder?, t: T, position: Int)
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    fun setOnLongItemClickListener(listener: OnLongItemClickListener) {
        mLongItemClickListener = listener
    }

    /**
     * Read-only view of the same backing list, not a copy.
     */
    val resources: List<T>
        get() = mData

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnLongItemClickListener {
        fun onLongItemClick(view: View, position: Int)
    }
}
