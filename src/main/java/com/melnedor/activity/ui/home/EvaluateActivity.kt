/*
 * Shows a paged list of comments for the item given by the intent extras "id" and "type", and can
 * let the user post a new comment. queryData asks for page `page` with ten entries. On success it
 * replaces the list on the first page or appends to it on later ones, then moves `page` forward;
 * the adapter's load-more listener calls queryData again for the next page. The send bar is
 * visible only when the "enable" extra is true. Pressing Enter in the input calls sendComment,
 * which posts the text with the same id and mode.
 */
package com.melnedor.activity.ui.home

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Evaluate
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseResult

class EvaluateActivity: CommonActivity() {
    /**
     * Sent as "id" in both the list query and the post; it is empty when the extra is missing.
     */
    private var id: String = ""
    private var type: Int = 1
    /**
     * The next page to request. It starts at 1 and grows only after a successful response, so a
     * failed load asks for the same page again.
     */
    private var page: Int = 1
    private val pageSize: Int = 10

    private var enable: Boolean = true

    /**
     * Each row shows the avatar, nickname, time and content; a missing user or field is shown as
     * an empty string.
     */
    private val adapter = object : BaseQuickAdapter<Evaluate, BaseViewHolder>(R.layout.adapter_evaluate), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Evaluate) {
            ImageHelper.loader.net(holder.getView<ImageView>(R.id.ivAvatar), item.user_arr?.avatar?:"", Configs.avatar)
            holder.setText(R.id.tvName, item.user_arr?.nickname?: "")
            holder.setText(R.id.tvTime, item.createtime?: "")
            holder.setText(R.id.tvContent, item.info?: "")
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_evaluate
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = "评价"
        // With auto load-more on, reaching the end of the list fires the listener, which fetches
        // the next page through queryData.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            queryData()
        }
        findViewById<RecyclerView>(R.id.dataView).adapter = adapter
        findViewById<RecyclerView>(R.id.dataView).layoutManager = LinearLayoutManager(ctx)
        findViewById<RecyclerView>(R.id.dataView).itemAnimator?.changeDuration = 0

        // The skeleton set up here is removed by hideSkeleton in both the success and the failure
        // callback of queryData.
        initSkeletonPicInTop(findViewById<RecyclerView>(R.id.dataView), adapter)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }

        // Only ACTION_DOWN sends, so one Enter press posts once even though a key-up event
        // follows; returning true consumes the key.
        findViewById<EditText>(R.id.tvContentView).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                sendComment()
                true
            } else {
                false
            }
        }
    }

    override fun initData() {
        id = intent.getStringExtra("id") ?: ""
        type = intent.getIntExtra("type", 1)
        enable = intent.getBooleanExtra("enable", true)
        // When commenting is disabled, the whole send bar is removed from the layout and only the
        // list remains.
        findViewById<LinearLayout>(R.id.sendView).visibility = if (enable) View.VISIBLE else View.GONE

        queryData()
    }

    private fun queryData() {
        val arr = ArrayMap<String, Any>()
        arr["id"] = id
        arr["mode"] = type
        arr["page"] = page
        arr["limit"] = pageSize
        Configs.Http.api.queryComment(arr)
            .compose(RxUtils.applySchedulers())
            .subscribe(object: XSubscriber<BaseListResult<Evaluate>>() {
                override fun onSuccess(res: BaseListResult<Evaluate>) {
                    // A null data field counts as an empty page, so the page-1 branch clears the
                    // list and load-more is turned off.
                    val list = res.data ?: mutableListOf()
                    if (page == 1) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                    // With pageSize 10, a reply of 7 items disables load-more. A reply of 10 marks
                    // this load complete and allows another request. If the last page holds
                    // exactly 10 items, one more request returns 0 items and then disables
                    // load-more.
                    if (list.size < pageSize) {
                        adapter.loadMoreModule.isEnableLoadMore = false
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    page += 1
                    // The check uses all the data in the adapter, not just this page, so an empty
                    // later page keeps the list visible.
                    if (adapter.data.isEmpty()) {
                        findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.dataView).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.emptyView).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.dataView).visibility = View.VISIBLE
                    }

                    hideSkeleton()
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    // The page counter is left unchanged, so retrying load-more asks for the same
                    // page.
                    adapter.loadMoreModule.loadMoreFail()

                    if (adapter.data.isEmpty()) {
                        findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.dataView).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.emptyView).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.dataView).visibility = View.VISIBLE
                    }

                    hideSkeleton()
                }
            })
    }

    private fun sendComment() {
        // Only an empty string is rejected; text made only of spaces is still sent.
        if (findViewById<EditText>(R.id.tvContentView).text.toString().isEmpty()) {
            toast("说点啥在发送")
            return
        }

        val arr = ArrayMap<String, Any>()
        arr["id"] = id
        arr["mode"] = type
        arr["info"] = findViewById<EditText>(R.id.tvContentView).text.toString()
        Configs.Http.api.sendComment(arr)
            .compose(RxUtils.applySchedulers())
            .subscribe(object: XSubscriber<BaseResult>() {
                // The server message is shown for both outcomes. The input is cleared only when
                // isSuccess is true, and the list is not reloaded, so the new comment does not
                // appear here.
                override fun onSuccess(res: BaseResult) {
                    toast(res.msg)
                    if (res.isSuccess) {
                        findViewById<EditText>(R.id.tvContentView).setText("")
                    }
                }
            })
    }
}
