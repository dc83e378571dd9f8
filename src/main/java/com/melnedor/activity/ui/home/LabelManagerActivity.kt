/*
 * Lets the user sort categories into a selected grid and an unselected grid, and saves the
 * selected ones on exit. Loading runs two requests in sequence and then fills both
 * DragSwipeLabelAdapter grids; a bus event with status 0 reloads them. Tapping a label moves it
 * between the two adapters, and finishing a drag in the selected grid also sets change. Leaving
 * through update either just finishes or first sends the selected ids with saveCates.
 */
package com.melnedor.activity.ui.home

import android.app.Activity
import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.ui.recycle.adapter.MJBaseAdapter
import android.comment.lib.ui.recycle.swipehelper.DragSwipeHelper
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.rxbus.RxBus
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Label
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseResult
import kotlinx.android.synthetic.main.activity_label_manager.*

class LabelManagerActivity : CommonActivity() {

    private var selectLabels: List<Label> = ArrayList()
    private var unselectLabels: List<Label> = ArrayList()
    //修改过,true
    private var change = false

    private val selectAdapter by lazy { DragSwipeLabelAdapter(ctx) }

    private val unselectAdapter by lazy { DragSwipeLabelAdapter(ctx) }


    override fun initView(savedInstanceState: Bundle?) {
        // The back arrow and system back both go through update, so moves made on this screen are
        // saved before leaving.
        ivReturn.setOnClickListener { update() }
        tvTitle.text = "分类"
    }


    override fun bindEvent() {

        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>() {
            override fun onEvent(t: BusEvent?) {
                if (t != null) {
                    // Other statuses are ignored. Status 0 refetches both lists and replaces the
                    // grids' contents, and change keeps its value.
                    if (t.status == 0) {
                        queryData()
                    }
                }
            }
        })

        selectAdapter.setOnItemClickListener(object : MJBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val label = selectAdapter.getItem(position)
                // Removing from one adapter and appending to the other moves the tapped label to
                // the end of the unselected grid.
                selectAdapter.remove(label)
                unselectAdapter.appendItem(label)
                change = true
            }

        })
        labelView.layoutManager = GridLayoutManager(ctx, 4)
        labelView.adapter = selectAdapter
        val itemTouchHelper = DragSwipeHelper<Label>()
        // Only the selected grid is attached for dragging. A finished drag counts as a change even
        // if the order ends up the same.
        itemTouchHelper.attachDragRecyclerView(labelView, selectAdapter)
        itemTouchHelper.setEvent(object : DragSwipeHelper.Event {
            override fun onStart() {
            }

            override fun onFinish() {
                change = true
            }

        })

        unselectAdapter.setOnItemClickListener(object : MJBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val label = unselectAdapter.getItem(position)
                selectAdapter.appendItem(label)
                unselectAdapter.remove(label)
                change = true
            }
        })
        labelView1.layoutManager = GridLayoutManager(ctx, 4)
        labelView1.adapter = unselectAdapter
        unselectAdapter.show = false
    }


    override fun initData() {
        queryData()
    }

    private fun queryData() {
        Configs.Http.api.queryUserCate()
                .flatMap {
                    selectLabels = it.data
                            ?: ArrayList()
                    Configs.Http.api.queryNoSelectCate()
                }
                .compose(bindToLifecycle<BaseListResult<Label>>())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : AppSubscriber<BaseListResult<Label>>() {
                    override fun onSuccess(res: BaseListResult<Label>) {
                        unselectLabels = res.data ?: ArrayList()
                        selectAdapter.updateData(selectLabels)
                        unselectAdapter.updateData(unselectLabels)
                    }
                })
    }

    override fun onBackPressed() {
        update()
    }

    private fun update() {
        // With no taps or drags since opening, the activity finishes without a request and without
        // setting a result.
        if (!change) {
            finish()
            return
        }
        val builder = StringBuilder()
        // Ids are read from the adapter's resources rather than selectLabels, because taps and
        // drags never touch selectLabels.
        val resource = selectAdapter.resources
        for (label in resource) {
            val id = label.id ?: ""
            builder.append(id)
            builder.append(",")
        }
        // For example, ids 3 and 7 build "3,7," and become "3,7". A null id leaves an empty slot,
        // as in "3,,7", and an empty grid sends no ids.
        val ids = if (builder.endsWith(",")) builder.substring(0, builder.length - 1) else builder.toString()
        showLoading("加载中")
        Configs.Http.api.saveCates(ids)
                .compose(bindToLifecycle<BaseResult>())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : AppSubscriber<BaseResult>() {
                    override fun onSuccess(res: BaseResult) {
                        hideLoading()
                        // RESULT_OK is set only when the server reports success; the activity
                        // finishes either way, including on network failure.
                        if (res.isSuccess) {
                            setResult(Activity.RESULT_OK)
                        }
                        finish()
                    }

                    override fun onFail(error: NetError) {
                        super.onFail(error)
                        hideLoading()
                        finish()
                    }
                })

    }

    override fun contentViewId(): Int {
        return R.layout.activity_label_manager
    }
}
