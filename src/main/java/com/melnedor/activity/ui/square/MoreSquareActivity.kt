/*
 * Shows a paged list of content items fetched with getConchList, with pull-to-refresh, automatic
 * load-more and a skeleton while loading. refresh resets the page counter to 1 and calls
 * queryData. On success, page 1 replaces the adapter's list and later pages are appended, then the
 * counter advances. A page shorter than pageSize turns load-more off. Opening an item starts the
 * detail screen, and a RESULT_OK return from it reloads from page 1.
 */
package com.melnedor.activity.ui.square

import android.app.Activity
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

import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.BaseListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MoreSquareActivity : CommonActivity() {

    override fun contentViewId() = R.layout.activity_more_square

    /**
     * Shared by the RecyclerView, the load-more module and the skeleton helper; its accumulated
     * data, not the last page, decides whether the empty view is shown.
     */
    private val dataAdapter = SquareAdapter()

    /**
     * Next page to request: reset to 1 by refresh and incremented only in onSuccess, so a failed
     * request retries the same page.
     */
    private var page = 1
    private val pageSize = 10

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvTitle).text = "更多海螺号"
    }

    override fun bindEvent() {
        dataAdapter.loadMoreModule.isAutoLoadMore = true
        dataAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more sends the already advanced page, e.g. once page 1 has succeeded, page is 2.
        dataAdapter.loadMoreModule.setOnLoadMoreListener { queryData() }
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MineContent
            val intent = Intent(ctx, SquareContentDetailActivity::class.java)
            intent.putExtra("id", item.id)
            // Request code 1 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 1)
        }
        findViewById<RecyclerView>(R.id.dataView)?.apply {
            this.adapter = dataAdapter
            this.layoutManager = LinearLayoutManager(context)
            // A zero change duration makes item updates redraw without the change animation.
            itemAnimator?.changeDuration = 0
        }
        initSkeletonPicInLeft(findViewById(R.id.dataView), dataAdapter)
        findViewById<SmartRefreshLayout>(R.id.refreshView)
            .setOnRefreshListener { refresh() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    override fun initData() {
        refresh()
    }

    private fun refresh() {
        // Resetting first makes onSuccess see page == 1 and replace the list with setList instead
        // of appending.
        this.page = 1
        queryData()
    }

    private fun queryData() {
        // Shown for every request, load-more included; both callbacks hide it again.
        showSkeleton()
        Configs.Http.api
            .getConchList(Configs.Http.params().apply {
                put("page", this@MoreSquareActivity.page)
                put("limit", this@MoreSquareActivity.pageSize)
                put("is_recommend", 0)
                put("keyword", "")
            })
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<MineContent>>() {
                override fun onSuccess(res: BaseListResult<MineContent>) {
                    // Null data counts as an empty page, so a null first page clears the list.
                    val data = res.data ?: mutableListOf()
                    if (page == 1) {
                        dataAdapter.setList(data)
                    } else {
                        dataAdapter.addData(data)
                    }
                    // E.g. 7 items against a pageSize of 10 ends paging, while exactly 10 keeps it
                    // on, and a following empty page then turns it off.
                    if (data.size < pageSize) {
                        dataAdapter.loadMoreModule.isEnableLoadMore = false
                    } else {
                        dataAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // Advances after every successful response, even an empty one.
                    this@MoreSquareActivity.page++
                    if (dataAdapter.data.isEmpty()) {
                        findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }

                    hideSkeleton()
                    // Called even when the request came from load-more rather than
                    // pull-to-refresh.
                    findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }

                // On failure the page counter is left untouched and a pending load-more is marked
                // failed, and the skeleton and pull-to-refresh spinner are still cleared so the
                // screen does not stay in a loading state.
                override fun onFail(error: NetError) {
                    super.onFail(error)
                    if (dataAdapter.loadMoreModule.isLoading) {
                        dataAdapter.loadMoreModule.loadMoreFail()
                    }
                    if (dataAdapter.data.isEmpty()) {
                        findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }

                    hideSkeleton()
                    findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }
            })
    }

}
