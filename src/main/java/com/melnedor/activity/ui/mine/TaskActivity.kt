/*
 * Shows the task centre: a list of tasks loaded from queryTask, where each row's button label
 * comes from its finish flag, type and step progress. Tapping a type 1 row calls the sign API, and
 * on success marks the row's step_num as 1 and sets RESULT_OK. Tapping any other row posts a
 * switch-to-home bus event and closes both this screen and MineActivity. A skeleton placeholder
 * covers the list from bindEvent onward and is hidden when the load succeeds or fails.
 */
package com.melnedor.activity.ui.mine

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.base.AppManager
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Task
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseResult

/**
 * 任务中心
 */
class TaskActivity : CommonActivity() {
    override fun contentViewId(): Int = R.layout.activity_task

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = "任务中心"
    }


    /**
     * Created as a field initializer, so the adapter already exists when bindEvent attaches it and
     * registers the click handler.
     */
    private val dataAdapter: BaseQuickAdapter<Task, BaseViewHolder> =
        object : BaseQuickAdapter<Task, BaseViewHolder>(R.layout.adapter_task_item), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: Task) {
                // The intro and award are joined with " +", e.g. intro "Read" and award "10" give
                // "Read +10"; if both are null the text is " +".
                holder.setText(
                    R.id.tvName,
                    item.name ?: ""
                ).setText(R.id.tvIntro, (item.intro ?: "") + " +" + (item.award ?: ""))
                // A nonzero is_finish() always shows "已完成". Otherwise, type 1 shows "签到" until
                // step_num is nonzero. Other types show "做任务" at step 0, progress such as "2/5"
                // while step_num is below target_num, and "已完成" once step_num reaches or passes
                // target_num.
                if (item.is_finish() == 0) {
                    if (item.type == 1) {
                        if (item.step_num == 0)
                            holder.setText(R.id.tvBtn, "签到")
                        else
                            holder.setText(R.id.tvBtn, "已完成")
                    } else {
                        if (item.step_num == 0) {
                            holder.setText(R.id.tvBtn, "做任务")
                        } else
                            if (item.step_num < item.target_num) {
                                holder.setText(R.id.tvBtn, "${item.step_num}/${item.target_num}")
                            } else
                                holder.setText(R.id.tvBtn, "已完成")
                    }
                } else
                    holder.setText(R.id.tvBtn, "已完成")
            }
        }

    override fun bindEvent() {
        findViewById<RecyclerView>(R.id.dataView)?.apply {
            adapter = dataAdapter
            layoutManager = LinearLayoutManager(context)
            // A zero change duration removes the change animation when a row is rebound.
            itemAnimator?.changeDuration = 0
        }
        //签到
        dataAdapter.setOnItemClickListener { _, _, position ->
            val item = dataAdapter.getItem(position)
            if (item.type == 1) {
                Configs.Http.api.sign().compose(bindToLifecycle()).compose(RxUtils.applySchedulers()).subscribe(object : XSubscriber<BaseResult>() {
                    override fun onSuccess(result: BaseResult) {
                        if (result.isSuccess()) {
                            toast("签到成功")
                            setResult(RESULT_OK)
                            // This only updates the model; convert produces "已完成" for this type 1
                            // row the next time the row is bound.
                            dataAdapter.getItem(position).step_num = 1
                        } else
                            toast(result.msg)
                    }
                })
            } else {
                // The event is posted before both activities finish, so a subscriber can switch to
                // the home tab.
                BusProvider.getBus().post(BusEvent.switchTabHome())
                AppManager.finishActivity(MineActivity::class.java)
                finish()
            }
        }
        // The skeleton stays visible until one of the initData callbacks calls hideSkeleton.
        initSkeletonPicInLeft(findViewById<RecyclerView>(R.id.dataView),dataAdapter)
    }

    override fun initData() {
        //加载任务列表
        Configs.Http.api.queryTask().compose(bindToLifecycle()).compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<Task>>() {
                override fun onSuccess(result: BaseListResult<Task>) {
                    hideSkeleton()
                    // setList replaces every row with the loaded tasks.
                    dataAdapter.setList(result.data)
                }

                override fun onFail(error: NetError) {
                    // The base failure handling still runs; hiding the skeleton afterwards keeps
                    // the screen from staying in its placeholder state.
                    super.onFail(error)
                    hideSkeleton()
                }
            })
    }
}
