/*
 * Wraps BaseQuickAdapter with load-more support, starting from an empty list and routing every
 * bind to the abstract onBindMyViewHolder with the holder's layout position. The refresh overloads
 * replace the whole list and switch an empty view on or off, while append only adds items and
 * leaves the empty view as it is.
 */
package android.comment.lib.ui.recycle.adapter

import android.comment.lib.ui.recycle.holder.CommonViewHolder
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 通用加载更多适配器
 */
abstract class CommonLoadMoreAdapter<Data> : BaseQuickAdapter<Data?, CommonViewHolder>, LoadMoreModule {
    /**
     * Layout id for the empty view; 0 means refresh(List) never touches the empty view.
     */
    private var mEmptyView = 0

    constructor(layout: Int) : super(layout, ArrayList()) {}
    constructor(layout: Int, emptyView: Int) : this(layout) {
        mEmptyView = emptyView
    }

    override fun convert(holder: CommonViewHolder, item: Data?) {
        onBindMyViewHolder(holder, item, holder.layoutPosition)
    }

    abstract fun onBindMyViewHolder(holder: CommonViewHolder?, item: Data?, position: Int)
    fun refresh(data: List<Data?>) {
        setList(data)
        if (mEmptyView > 0) {
            if (data.isEmpty()) {
                setEmptyView(mEmptyView)
            } else {
                removeEmptyView()
            }
        }
    }

    fun refresh(data: List<Data?>, emptyView: View) {
        setList(data)
        if (data.isEmpty()) {
            setEmptyView(emptyView)
        } else {
            removeEmptyView()
        }
    }

    fun append(data: List<Data?>) {
        addData(data)
    }

    fun append(data: Data?) {
        addData(data)
    }

}
