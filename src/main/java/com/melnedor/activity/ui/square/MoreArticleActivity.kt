/*
 * Shows a paged list of articles that supports pull-to-refresh and automatic load-more, and opens
 * ArticleDetailActivity when a row is tapped. refresh and the load-more listener both go through
 * queryData, which requests the page held in the shared page counter. The success callback
 * replaces or appends rows depending on that counter, then advances it. Both callbacks switch
 * between the empty view and the list and stop the skeleton and the refresh indicator.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.BaseListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MoreArticleActivity : CommonActivity() {
    override fun contentViewId() = R.layout.activity_more_article

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "更多文章"
        // Load-more fires automatically near the end of the list and requests the current value of
        // page.
        dataAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            isEnableLoadMore = true
            setOnLoadMoreListener { queryData() }
        }
        // The tapped row's article id is passed as the "id" extra that ArticleDetailActivity
        // reads.
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as (MineContent.Article)
            startActivity(Intent(ctx, ArticleDetailActivity::class.java).also { it.putExtra("id", info.id) })
        }
        findViewById<RecyclerView>(R.id.dataView)?.also {
            it.adapter = dataAdapter
            it.layoutManager = LinearLayoutManager(it.context)
            // A zero change duration removes the cross-fade when rows are rebound.
            it.itemAnimator?.changeDuration = 0
        }
        initSkeletonPicInLeft(findViewById(R.id.dataView), dataAdapter)
        findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener { refresh() }
    }

    override fun initData() {
        refresh()
    }

    override fun bindEvent() {

    }

    /**
     * Resetting page to 1 makes the next success replace the list instead of appending to it.
     */
    private fun refresh() {
        page = 1
        queryData()
    }

    //适配器
    private val dataAdapter = object : BaseQuickAdapter<MineContent.Article, BaseViewHolder>(R.layout.adapter_home_content),
        LoadMoreModule {
        // Null cover, time or title fields are shown as empty strings.
        override fun convert(holder: BaseViewHolder, item: MineContent.Article) {
            ImageHelper.getLoader().net(holder.getView(R.id.ivImg), item.cover_image ?: "", Configs.option)
            holder.setText(R.id.tvTime, item.createtime_str ?: "").setText(R.id.tvTitle, item.title ?: "")
        }
    }

    /**
     * page always holds the next page to request; a successful first load leaves it at 2.
     */
    private var page = 1
    private val pageSize = 10
    private fun queryData() {
        // The skeleton is shown for every query, load-more included, and hidden in both callbacks.
        showSkeleton()
        Configs.Http.api.getArticleList(
            Configs.Http.params().apply {
                put("page", page)
                put("limit", pageSize)
                put("is_recommend", 0)
                put("keyword", "")
            }
        )
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(
                object : XSubscriber<BaseListResult<MineContent.Article>>() {
                    override fun onSuccess(res: BaseListResult<MineContent.Article>) {
                        val list = res.data ?: ArrayList()
                        // Example: page 1 with 10 rows sets the list; page 2 with 10 more rows
                        // appends them, giving 20.
                        if (page == 1) dataAdapter.setList(list)
                        else dataAdapter.addData(list)
                        // A short page ends paging: 7 rows against a pageSize of 10 disable
                        // load-more. A full page of 10 keeps it on, so a following page of 0 rows
                        // is what turns it off.
                        if (list.size < pageSize) {
                            dataAdapter.loadMoreModule.isEnableLoadMore = false
                        } else {
                            dataAdapter.loadMoreModule.loadMoreComplete();
                        }

                        // page advances only on success, so a failed page is requested again with
                        // the same number.
                        page++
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

                    override fun onFail(error: NetError) {
                        super.onFail(error)
                        // page is above 1 only after at least one success, so the failure belongs
                        // to a load-more request; a failed first load or refresh only updates the
                        // views.
                        if (page > 1) dataAdapter.loadMoreModule.loadMoreFail()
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
                }
            )
    }
}
