/*
 * Shows the signed-in user's point balance and a paged log of point entries, and links to a rules
 * page and to TaskActivity. Each onResume fetches the user info for the balance and restarts the
 * log at page 1, and the adapter's load-more callback requests the later pages. The field page is
 * shared by refresh, queryData and both result handlers: it holds the page that the next queryData
 * call asks for, and it advances only after a successful response.
 */
package com.melnedor.activity.ui.mine

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs.Http
import com.melnedor.activity.model.LogInfo
import com.melnedor.activity.model.User
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.ui.RuleActivity

class ScoreCenterActivity : CommonActivity(){
    override fun contentViewId(): Int {
        return R.layout.activity_score_center
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            this.finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = "积分中心"
        findViewById<TextView>(R.id.tvRight).let {
            it.text = "规则说明"
            it.visibility = View.VISIBLE
            // Opens RuleActivity with the same title text shown on this button as "name" and
            // "score_rule" as "key".
            it.setOnClickListener {
                var intent = Intent(getCtx(), RuleActivity::class.java)
                intent.putExtra("name", "规则说明")
                intent.putExtra("key", "score_rule")
                startActivity(intent)
            }
        }
    }

    override fun bindEvent() {
        // Auto load-more fires queryData when the list nears its end; a short page switches it
        // off, and the next page-1 result turns it back on.
        dataAdapter.loadMoreModule.isAutoLoadMore = true
        dataAdapter.loadMoreModule.isEnableLoadMore = true
        dataAdapter.loadMoreModule.setOnLoadMoreListener {
            queryData()
        }
        findViewById<RecyclerView>(R.id.dataView)?.let {
            it.adapter = dataAdapter
            it.layoutManager = LinearLayoutManager(it.context)
            // A zero change duration makes rows that are rebound after setList or addData redraw
            // without the default cross-fade.
            it.itemAnimator?.changeDuration = 0
        }
        initSkeletonPicInLeft(findViewById<RecyclerView>(R.id.dataView), dataAdapter)
        findViewById<ShapeTextView>(R.id.btnTask).setOnClickListener {
            startActivity(Intent(getCtx(), TaskActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including back from TaskActivity or the rules page,
        // so both the balance and the log are reloaded each time. The two requests are independent
        // and may finish in either order.
        queryUser()
        refresh()
    }

    private fun queryUser(){
        Http.api.getUserInfo()
                .compose(bindToLifecycle())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : XSubscriber<BaseTResult<User>>(){

                    override fun onSuccess(res: BaseTResult<User>) {
                        if (res.isSuccess) {
                            // A response that isn't a success leaves the previous balance text in
                            // place. A null user or null score shows "0".
                            findViewById<TextView>(R.id.tvScore).text = res.data?.score ?: "0"
                        }
                    }

                })
    }

    //region 查询积分
    private var page = 1
    /**
     * Used both as the limit sent to the server and as the threshold below which a page counts as
     * the last one.
     */
    private val pageSize = 10
    private fun refresh() {
        // Resetting to 1 makes the success handler replace the list instead of appending to it.
        page = 1
        queryData()
    }
    private val dataAdapter = object : BaseQuickAdapter<LogInfo, BaseViewHolder>(R.layout.adapter_score_log_item, null), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: LogInfo) {
            // A null memo or date is set as empty text, so a recycled row never keeps another
            // entry's values.
            holder.setText(R.id.tvTitle, item.memo ?: "")
                    .setText(R.id.tvDate, item.createtime ?: "")
                    .setText(R.id.tvScore, item.score)
        }
    }
    private fun queryData(){
        Http.api.logInfo(Http.params().also {
            it.put("page", page)
            it.put("limit", pageSize)
        })
                .compose(bindToLifecycle())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : XSubscriber<BaseListResult<LogInfo>>(){

                    override fun onSuccess(res: BaseListResult<LogInfo>) {
                        // A null list is treated as an empty page. On page 1 this clears the
                        // adapter and shows the empty view.
                        val data = res.data ?: mutableListOf()
                        if (page == 1) {
                            dataAdapter.setList(data)
                        } else {
                            dataAdapter.addData(data)
                        }
                        // With pageSize 10: page 1 returns 10 rows, so load more completes and
                        // page becomes 2. Page 2 returns 4 rows, so they are appended, load more
                        // is switched off and page becomes 3.
                        if (data.size < pageSize) {
                            dataAdapter.loadMoreModule.isEnableLoadMore = false
                        } else {
                            dataAdapter.loadMoreModule.loadMoreComplete()
                        }
                        // This is the only increment. A failed request leaves page unchanged, so
                        // the next load-more retries the same page.
                        page++
                        if (dataAdapter.data.isEmpty()) {
                            findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                        }
                        // The skeleton is hidden on success and on failure, so it doesn't stay
                        // over the list after the first response.
                        hideSkeleton()
                    }

                    override fun onFail(error: NetError) {
                        super.onFail(error)
                        // Only a load-more request (page above 1) is marked failed. After a page-1
                        // failure the existing rows are kept, and the empty view appears only if
                        // there are none.
                        if (page > 1) dataAdapter.loadMoreModule.loadMoreFail()
                        if (dataAdapter.data.isEmpty()) {
                            findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                        }
                        hideSkeleton()
                    }
                })
    }
    //endregion
}
