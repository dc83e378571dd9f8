/*
 * Manages a user's categories in two flow layouts, one for selected and one for unselected labels,
 * and saves the selected ones on exit. queryData fetches the selected list and then the unselected
 * list. Only on success does it build both LabelAdapters over those two mutable lists. Tapping a
 * label moves it to the other list, redraws both adapters and marks change. The back arrow and
 * system back call update, which finishes at once if nothing changed, or otherwise sends the
 * selected ids through saveCates and finishes after the reply.
 */
package com.melnedor.activity.ui.home

import android.app.Activity
import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Label
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseResult
import kotlinx.android.synthetic.main.activity_label_manager1.*

class LabelManagerActivity1 : CommonActivity() {

    var selectLabels: MutableList<Label> = ArrayList()
    var unselectLabels: MutableList<Label> = ArrayList()
    //修改过,true
    var change = false
    // Assigned only inside queryData's onSuccess, so they stay uninitialized until both requests
    // succeed. Each reload replaces them with new adapters.
    lateinit var selectAdapter: LabelAdapter
    lateinit var unselectAdapter: LabelAdapter


    override fun initView(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener { update() }
        tvTitle.text = "分类"
    }


    override fun bindEvent() {

        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>() {
            override fun onEvent(t: BusEvent?) {
                if (t != null) {
                    if (t.status == 0) {
                        // Status 0 refetches and rebuilds both layouts from the server lists;
                        // change keeps its value.
                        queryData()
                    }
                }
            }
        })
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

                        selectAdapter = LabelAdapter(selectLabels)
                        // The selected layout shows each item's btn image, while the unselected
                        // layout hides it.
                        selectAdapter.setShow(true)
                        labelView.setAdapter(selectAdapter)
                        selectAdapter.setCallback(object : LabelAdapter.Callback {
                            override fun onSelect(data: Label) {
                                // The tapped label moves to the end of the unselected list. Both
                                // adapters are notified because both lists change.
                                selectLabels.remove(data)
                                unselectLabels.add(data)
                                selectAdapter.notifyDataSetChanged()
                                unselectAdapter.notifyDataSetChanged()
                                change = true
                            }
                        })

                        unselectAdapter = LabelAdapter(unselectLabels)
                        unselectAdapter.setShow(false)
                        labelView1.setAdapter(unselectAdapter)
                        unselectAdapter.setCallback(object : LabelAdapter.Callback {
                            override fun onSelect(data: Label) {
                                // Appending puts the label last in selectLabels, which also makes
                                // it last in the order that update sends.
                                selectLabels.add(data)
                                unselectLabels.remove(data)
                                selectAdapter.notifyDataSetChanged()
                                unselectAdapter.notifyDataSetChanged()
                                change = true
                            }
                        })

                    }
                })
    }

    override fun onBackPressed() {
        update()
    }

    private fun update() {
        if (!change) {
            finish()
            return
        }
        val builder = StringBuilder()
        // Ids are joined in selectLabels order. For ids 3 and 7 this builds "3,7,", and the
        // trailing comma is then cut to give "3,7". A null id leaves an empty slot, and an empty
        // list sends no ids.
        selectLabels.forEach { label ->
            val id = label.id ?: ""
            builder.append(id)
            builder.append(",")
        }
        val ids = if (builder.endsWith(",")) builder.substring(0, builder.length - 1) else builder.toString()
        showLoading("加载中")
        Configs.Http.api.saveCates(ids)
                .compose(bindToLifecycle<BaseResult>())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : AppSubscriber<BaseResult>() {
                    override fun onSuccess(res: BaseResult) {
                        // The server message is shown for both successful and unsuccessful
                        // replies. RESULT_OK is set only on success, and the activity finishes in
                        // every case, including network failure.
                        toast(res.msg)
                        hideLoading()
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
        return R.layout.activity_label_manager1
    }
}
