/*
 * Shows a paged list of videos requested with the is_collect flag, with pull-to-refresh, automatic
 * load-more and an empty-state view. initData and pull-to-refresh call refresh, which resets page
 * to 1 and calls queryData. The load-more listener calls queryData directly with the current page.
 * The shared page counter decides whether a response replaces the list or is appended to it.
 * Opening a video's detail screen with request code 1 and getting back RESULT_OK reloads the list
 * from page 1.
 */
package com.melnedor.activity.ui.mine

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
import com.melnedor.activity.model.Video
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.ui.video.VideoAdapter
import com.melnedor.activity.ui.video.VideoDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CollectActivity : CommonActivity() {


    override fun contentViewId(): Int {
        return R.layout.activity_collect
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText("我的收藏")

        // Replaces the adapter created by the field initializer, so the listeners and the
        // RecyclerView below are all bound to this instance.
        mContentAdapter = VideoAdapter()
        mContentAdapter.loadMoreModule.isAutoLoadMore = true
        mContentAdapter.loadMoreModule.isEnableLoadMore = true
        // Does not reset page, so it fetches the page after the last one that loaded successfully.
        mContentAdapter.loadMoreModule.setOnLoadMoreListener {
            queryData()
        }
        mContentAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as Video
            val intent = Intent(mContentAdapter.context, VideoDetailActivity::class.java)
            intent.putExtra("id", data.id)
            // Request code 1 is what onActivityResult checks before reloading.
            startActivityForResult(intent, 1)
        }
        findViewById<RecyclerView>(R.id.dataView)?.apply {
            adapter = mContentAdapter
            layoutManager = LinearLayoutManager(context)
            // A zero change duration turns off the cross-fade when an item is updated.
            itemAnimator?.changeDuration = 0
        }
        initSkeletonPicInLeft(findViewById<RecyclerView>(R.id.dataView), mContentAdapter)
        findViewById<SmartRefreshLayout>(R.id.refreshView)
            .setOnRefreshListener { refresh() }
    }

    override fun bindEvent() {

    }

    /**
     * Only request 1 with RESULT_OK reloads the list; any other result leaves it as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    override fun initData() {
        refresh()
    }

    private var mContentAdapter = VideoAdapter()
    /**
     * The 1-based page to request next: refresh sets it to 1, and each successful response
     * increments it.
     */
    private var page = 1
    private val pageSize = 10
    private fun refresh() {
        page = 1
        queryData()
    }

    /**
     * The skeleton is shown before every request, and both callbacks hide it again.
     */
    private fun queryData() {
        showSkeleton()
        Configs.Http.api.let { api ->
            val params = Configs.Http.params()
            params["page"] = page
            params["limit"] = pageSize
            params["is_collect"] = 1
            api.queryVideos(params).compose(bindToLifecycle())
                .compose(RxUtils.applySchedulers()).subscribe(object : XSubscriber<BaseListResult<Video>>() {
                    override fun onSuccess(res: BaseListResult<Video>) {
                        val list = res.data ?: arrayListOf()
                        // Page 1 replaces the whole list, while later pages are appended.
                        if (page == 1) {
                            mContentAdapter?.setList(list)
                        } else {
                            mContentAdapter?.addData(list)
                        }
                        // A short page ends paging. For example, 7 items on page 2 disables
                        // load-more, while a full 10 marks the load as complete so another page
                        // can be fetched.
                        if (list.size < pageSize)
                            mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                        else mContentAdapter?.loadMoreModule?.loadMoreComplete()
                        // Advances even after a short page, so the next request always targets the
                        // page after this one.
                        page++

                        if (mContentAdapter.data.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                        }

                        hideSkeleton()
                        // Called on every response, including ones started by load-more.
                        findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()

                    }

                    override fun onFail(error: NetError) {
                        super.onFail(error)
                        // page is not incremented on failure, so a retry asks for the same page. A
                        // failed first page marks no load-more failure and keeps whatever list was
                        // already there.
                        if (page > 1) mContentAdapter.loadMoreModule.loadMoreFail()

                        if (mContentAdapter.data.isNullOrEmpty()) {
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
}
