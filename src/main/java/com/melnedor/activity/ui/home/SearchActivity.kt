/*
 * Shows a searchable, paged list of content items filtered by a category and a typed keyword.
 * Loading starts by fetching the user's labels, which fill a spinner whose selection sets the
 * category and asks for a first page. Pressing Enter in the search field or scrolling to the end
 * of the list asks for more results. Every content query reads cateID, the current field text and
 * page, and each successful query advances page so the adapter's load-more listener fetches the
 * next one. The skeleton is shown before each request and hidden on success or failure, and at
 * that point the empty view and the list swap visibility.
 */
package com.melnedor.activity.ui.home

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.HomeContent
import com.melnedor.activity.model.Label
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseListResult

class SearchActivity : CommonActivity() {

    private var mContentAdapter: ContentAdapter? = null

    /**
     * Sent as cate_id. It starts as the "id" extra, is replaced by the first label once labels
     * arrive, and then by each spinner choice.
     */
    private var cateID = ""

    /**
     * Next page to request, counting from 1. refresh resets it to 1, and it only grows after a
     * successful response, so a failed request is retried at the same page.
     */
    private var page = 1
    private val pageSize = 10

    override fun initView(bundle: Bundle?) {
        intent.getStringExtra("id").apply {
            cateID = this ?: ""
        }
        findViewById<TextView>(R.id.ivReturn).setOnClickListener { finish() }
    }

    override fun bindEvent() {

        Glide.with(findViewById<ImageView>(R.id.ivHeadBg)).load(Configs.SP.getHeadImage()).into(findViewById<ImageView>(R.id.ivHeadBg))

        // Start a new search when Enter is pressed in the search field
        findViewById<EditText>(R.id.tvSearch).setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event!!.action == KeyEvent.ACTION_DOWN)) {
                refresh()
                return@setOnKeyListener true
            }
            false
        }

        mContentAdapter = ContentAdapter()
        mContentAdapter?.loadMoreModule?.isAutoLoadMore = true;
        mContentAdapter?.loadMoreModule?.isEnableLoadMore = true;
        // Load-more calls queryData without resetting page, so it continues from wherever the last
        // success left off.
        mContentAdapter?.loadMoreModule?.setOnLoadMoreListener { queryData() }
        mContentAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as HomeContent
            val intent = Intent(adapter.context,HomeContentDetailActivity::class.java)
            intent.putExtra("id",item.id)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.dataView)?.apply {
            adapter = mContentAdapter
            layoutManager = LinearLayoutManager(context)
            // A zero change duration makes item updates redraw without the change animation.
            itemAnimator?.changeDuration = 0
        }

        // Relies on mContentAdapter having been assigned earlier in this method.
        initSkeletonPicInTop(findViewById(R.id.dataView), mContentAdapter!!)
    }

    override fun initData() {
        queryCate()
    }

    private fun queryCate() {
        Configs.Http.api.queryUserLabel()
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : AppSubscriber<BaseListResult<Label>>() {

                override fun onSuccess(res: BaseListResult<Label>) {
                    // A missing data list is treated as empty, which hides the spinner in
                    // initSpinner.
                    val list = res.data ?: arrayListOf()
                    initSpinner(list)
                }

            })
    }

    private fun refresh() {
        page = 1
        queryData()
    }

    private fun queryData() {
        showSkeleton()
        // The keyword is read from the field at request time, so a load-more page uses whatever
        // text is there now rather than the text of the first search.
        Configs.Http.api.queryContentList(Configs.Http.params()
            .apply {
                this["cate_id"] = cateID
                this["keyword"] = findViewById<EditText>(R.id.tvSearch).text.toString()
                this["page"] = page
                this["limit"] = pageSize
            })
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<HomeContent>>() {

                override fun onSuccess(res: BaseListResult<HomeContent>) {
                    val list = res.data ?: arrayListOf()
                    // Page 1 replaces the adapter contents and later pages append to them. For
                    // example, 10 items on page 1 and then 4 on page 2 leave 14 items, with
                    // load-more off and page at 3.
                    if (page == 1) {
                        mContentAdapter?.setList(list)
                    } else {
                        mContentAdapter?.addData(list)
                    }
                    // A short page means there is nothing more to load
                    if (list.size < pageSize) {
                        // Turning load-more off here means it stays off until the next page-1
                        // result turns it back on.
                        mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                    } else {
                        mContentAdapter?.loadMoreModule?.loadMoreComplete()
                    }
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
                    // Only a load-more request (page above 1) marks the footer as failed. A failed
                    // first page just shows the empty view when nothing is listed.
                    if (page > 1) mContentAdapter?.loadMoreModule?.loadMoreFail()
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

    private fun initSpinner(cates: List<Label>) {
        // With no labels the spinner is hidden and no query starts here, so cateID keeps the
        // intent value until the user presses Enter.
        if (cates.isEmpty()) {
            findViewById<Spinner>(R.id.spinnerView).visibility = View.GONE
            return
        }
        // The first label overrides any category passed in the intent.
        cateID = cates[0].id ?: ""
        val dropData = ArrayList<String>()
        for (task in cates) {
            dropData.add(task.name ?: "")
        }
        findViewById<Spinner>(R.id.spinnerView).visibility = View.VISIBLE
        val dropAdapter = ArrayAdapter(ctx, R.layout.item_select, dropData)
        dropAdapter.setDropDownViewResource(R.layout.item_dropdown)
        findViewById<Spinner>(R.id.spinnerView).prompt = "类目选择"
        findViewById<Spinner>(R.id.spinnerView).adapter = dropAdapter
        findViewById<Spinner>(R.id.spinnerView).setSelection(0)
        findViewById<Spinner>(R.id.spinnerView).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each selection replaces the category and restarts at page 1, so setList discards the
            // previous results.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                cateID = cates[position].id ?: ""
                refresh()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_search
    }

}
