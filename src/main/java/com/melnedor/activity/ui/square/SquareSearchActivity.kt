/*
 * Shows a paged list of content items filtered by the text in the search field, with a skeleton
 * placeholder while requests run. refresh resets the page counter to 1 and calls queryData, and it
 * runs when Enter is pressed and each time the screen resumes. The adapter's load-more listener
 * calls queryData directly, so it fetches the next page. The success callback replaces or appends
 * rows, moves the page counter forward and switches between the empty view and the list. Tapping a
 * row either offers login or opens the detail screen with the item's id.
 */
package com.melnedor.activity.ui.square

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.ui.login.LoginActivity

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber

import kotlinx.android.synthetic.main.activity_square_search.*

class SquareSearchActivity : CommonActivity() {
    private var mContentAdapter: SquareAdapter? = null
    // Next page to request: refresh resets it to 1 and only a successful response increments it,
    // so after a failure the next load-more retries the same page.
    private var page = 1
    // Serves both as the request limit and as the end-of-list test in onSuccess.
    private var pageSize = 10;

    override fun contentViewId(): Int = R.layout.activity_square_search

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivHeadBg).run {
            Glide.with(this).load(Configs.SP.getHeadImage()).into(this)
        }

        ivReturn.run {
            setOnClickListener { finish() }
        }
        mContentAdapter =
            SquareAdapter().apply {
                loadMoreModule.isAutoLoadMore = true
                loadMoreModule.isEnableLoadMore = true
                // Does not reset page, so it continues from the last page that loaded.
                loadMoreModule.setOnLoadMoreListener { queryData() }
                setOnItemClickListener { adapter, view, position ->
                    if (Configs.SP.needsLogin()) {
                        MessageDialog(ctx).setMessage("需登录后查看，是否登录")
                            .setRightBtn("登录").setEvent(object : MessageDialog.Event {
                                override fun onTrue() {
                                    startActivity(Intent(ctx, LoginActivity::class.java))
                                }
                            }).show()
                    } else {
                        val mConch = adapter?.getItem(position) as MineContent
                        Intent(this.context, SquareContentDetailActivity::class.java).run {
                            // The detail screen receives the item's id under the key "id".
                            putExtra("id", mConch.id)
                            startActivity(this)
                        }
                    }
                }
            }
        dataView?.run {
            adapter = mContentAdapter
            this?.layoutManager = LinearLayoutManager(ctx)
            this.itemAnimator?.changeDuration = 0
        }
        //需要渲染出骨架的view
        initSkeletonPicInLeft(dataView, mContentAdapter!!)
        // Keeps the placeholder hidden after setup until queryData calls showSkeleton.
        hideSkeleton()

        findViewById<EditText>(R.id.tvSearch).run{
            setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN){
                    refresh()

                    return@OnKeyListener true
                }
                return@OnKeyListener false
            })
        }
    }

    override fun initData() {
    }

    override fun bindEvent() {
    }

    override fun onResume() {
        // Returning from login or a detail screen reloads from page 1 with the current keyword.
        super.onResume()
        //刷新
        refresh()
    }

    private fun refresh(){
        page = 1;

        //获取列表
        queryData()
    }
    private fun queryData() {
        //显示骨架

        showSkeleton()

        Configs.Http.api.getConchList(Configs.Http.params().apply {
            put("keyword",tvSearch.text.toString())//关键词
            put("page", page)
            put("limit", pageSize)
        }).compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<MineContent>>(){
                override fun onSuccess(res: BaseListResult<MineContent>) {
                    val content = res.data ?: arrayListOf()

                    // Page 1 replaces the list and later pages append; for example, the first
                    // success sets page to 2, so the next load-more requests page 2.
                    if (page == 1) {
                        mContentAdapter?.setList(content)
                    } else {
                        mContentAdapter?.addData(content)
                    }

                    // For example, 10 results mark this load as complete so more can follow, while
                    // 7 results turn load-more off.
                    if (content.size < pageSize) {
                        mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                    } else {
                        mContentAdapter?.loadMoreModule?.loadMoreComplete()
                    }

                    page++

                    mContentAdapter?.data.run {
                        if (this == null || this.isEmpty()) {
                            emptyView.visibility = View.VISIBLE
                            dataView.visibility = View.GONE
                        } else {
                            emptyView.visibility = View.GONE
                            dataView.visibility = View.VISIBLE
                        }
                    }

                    hideSkeleton()
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    // Marks the load-more as failed; page is left unchanged.
                    mContentAdapter?.loadMoreModule?.loadMoreFail()

                    mContentAdapter?.data.run {
                        if (this == null || this.isEmpty()) {
                            emptyView.visibility = View.VISIBLE
                            dataView.visibility = View.GONE
                        } else {
                            emptyView.visibility = View.GONE
                            dataView.visibility = View.VISIBLE
                        }
                    }

                    hideSkeleton()
                }
            })

    }
}
