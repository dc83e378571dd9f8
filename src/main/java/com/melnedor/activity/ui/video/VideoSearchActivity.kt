/*
 * Searches videos by the keyword typed in tvSearch and shows the results in a paged list that
 * opens the detail screen on click. Pressing Enter calls refresh, which resets the page to 1, and
 * load-more calls queryData for the next page. Every request sends the current field text with
 * page and limit. A skeleton covers each request and is hidden on success and on failure. Nothing
 * loads until the first Enter, because initData and bindEvent are empty.
 */
package com.melnedor.activity.ui.video

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Video
import com.melnedor.activity.net.BaseListResult

class VideoSearchActivity : CommonActivity() {
    /**
     * Created in initView, and it must exist before the skeleton is attached.
     */
    private var mContentAdapter: VideoAdapter? = null

    /**
     * Page counted from 1, reset by refresh and advanced only after a successful response.
     */
    private var page = 1
    /**
     * Sent as the limit, and a shorter response disables load-more.
     */
    private var pageSize = 10
    override fun contentViewId() = R.layout.activity_video_search

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.ivReturn).setOnClickListener {
            finish()
        }
        Glide.with(findViewById<ImageView>(R.id.ivHeadBg))
            .load(Configs.SP.headImage)
            .into(findViewById<ImageView>(R.id.ivHeadBg))

        mContentAdapter = VideoAdapter()
        mContentAdapter?.loadMoreModule?.isAutoLoadMore = true  //自动加载
        mContentAdapter?.loadMoreModule?.isEnableLoadMore = true
        // Load-more runs queryData with the page the last success already advanced.
        mContentAdapter?.loadMoreModule?.setOnLoadMoreListener {
            queryData()
        }
        mContentAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Video
            val intent = Intent(adapter.context, VideoDetailActivity::class.java)
            intent.putExtra("id", item.id)
            startActivity(intent)
        }

        findViewById<RecyclerView>(R.id.dataView)?.run {
            adapter = mContentAdapter
            layoutManager = LinearLayoutManager(ctx)
            itemAnimator?.changeDuration = 0
        }

        // The non-null assertion relies on the adapter assigned above, and the skeleton is hidden
        // right away so the screen stays empty until a search.
        initSkeletonPicInLeft(findViewById<RecyclerView>(R.id.dataView), mContentAdapter!!)
        hideSkeleton()
        // Only the Enter key-down is consumed and starts a search, and every other key event
        // returns false so the field handles it normally.
        findViewById<EditText>(R.id.tvSearch).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                refresh()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Left empty because results load only when a search is entered.
     */
    override fun initData() {
    }

    override fun bindEvent() {
    }

    private fun refresh() {
        page = 1
        queryData()
    }

    private fun queryData() {
        // The skeleton is also shown for load-more requests, not only for new searches.
        showSkeleton()
        Configs.Http.api.queryVideos(Configs.Http.params().apply {
            // The keyword is read from the field on every call, including load-more.
            put("keyword", findViewById<EditText>(R.id.tvSearch).text.toString())
            put("page", page)
            put("limit", pageSize)
        })
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<Video>>() {
                override fun onSuccess(res: BaseListResult<Video>) {
                    val data = res.data ?: arrayListOf()
                    if (page == 1) {
                        mContentAdapter?.setList(data)
                    } else {
                        mContentAdapter?.addData(data)
                    }

                    // With pageSize 10, if page 2 returns 6 items, they are appended, load-more is
                    // disabled and page becomes 3.
                    if (data.size < pageSize) {
                        mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                    } else {
                        mContentAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // Advanced only here, so a failed request keeps the same page number.
                    page++
                    if (mContentAdapter?.data.isNullOrEmpty()) {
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
                    // Only a failed later page marks the load-more footer as failed, and a page-1
                    // failure leaves the load-more state unchanged.
                    if (page > 1) {
                        mContentAdapter?.loadMoreModule?.loadMoreFail()
                    }
                    // Results already shown stay visible, and the empty view appears only if the
                    // adapter holds nothing.
                    if (mContentAdapter?.data.isNullOrEmpty()) {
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

}
