/*
 * Shows a banner carousel above a paged list of content items, with pull-to-refresh, load-more, an
 * empty state and header buttons that open other screens. Banner data is loaded once in initData.
 * The list is loaded by refresh(), which runs on a pull, on a bus event with status 0, and each
 * time the fragment becomes visible. queryData and the load-more listener share the page counter,
 * which a successful response advances. The banner's autoplay is started and stopped alongside the
 * fragment's resume, pause, visibility and view-destruction callbacks.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.common.fragment.CommonFragment
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.melnedor.activity.R
import com.melnedor.activity.comment.BannerImageAdapter
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

import com.melnedor.activity.ui.login.LoginActivity

class SquareFragment : CommonFragment() {

    /**
     * Restarts banner autoplay when the fragment returns to the foreground; onPause and
     * onDestroyView stop it again.
     */
    override fun onResume() {
        super.onResume()
        view!!.findViewById<Banner<*,*>>(R.id.mBanner)?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<Banner<*,*>>(R.id.mBanner)?.stop()
    }
    override fun onPause() {
        super.onPause()
        view!!.findViewById<Banner<*,*>>(R.id.mBanner)?.stop()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Draws the stored head image into the header background view.
        Glide.with(view!!.findViewById<ImageView>(R.id.ivHeadBg)).load(Configs.SP.headImage).into(view!!.findViewById<ImageView>(R.id.ivHeadBg))
        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>(){
            override fun onEvent(t: BusEvent?) {
                // status 0 asks for a reload of the list
                if(t?.status==0){
                    refresh()
                }
            }
        })
        // The adapter must exist before the skeleton setup below, which takes it non-null.
        mContentAdapter = SquareContentAdapter()
        mContentAdapter?.let {
            it.loadMoreModule.isAutoLoadMore = true
            it.loadMoreModule.isEnableLoadMore = true
            // Load-more calls queryData without resetting page, so it asks for the page after the
            // last one that loaded.
            it.loadMoreModule.setOnLoadMoreListener {
                queryData()
            }
        }
        view!!.findViewById<RecyclerView>(R.id.dataView)?.apply {
            adapter = mContentAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator?.changeDuration = 0
        }

        // Skeleton rows are shown by showSkeleton in queryData and removed by hideSkeleton after
        // every response.
        initSkeletonPicInLeft(
            view!!.findViewById<RecyclerView>(R.id.dataView),
            mContentAdapter!!)

        view!!.findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            refresh()
        }
        view!!.findViewById<ImageView>(R.id.ivLogo).setOnClickListener {
            // When login is needed, a dialog is shown first and only its confirm action opens the
            // login screen; otherwise the user centre opens directly.
            if(Configs.SP.needsLogin){
                MessageDialog(ctx)
                    .setMessage("需登录后查看，是否登录")
                    .setRightBtn("登录")
                    .setEvent(object : MessageDialog.Event {
                        override fun onTrue() {
                            startActivity(Intent(ctx, LoginActivity::class.java))
                        }
                    })
                    .show()
            }else{
                startActivity(Intent(ctx, SquareCenterActivity::class.java))
            }
        }
        view!!.findViewById<ImageView>(R.id.ivRight).setOnClickListener {
            startActivity(Intent(ctx, SquareSearchActivity::class.java))
        }
        // A tap on the empty-state text opens the same search screen as the right header icon.
        view!!.findViewById<TextView>(R.id.emptyView).setOnClickListener {
            startActivity(Intent(ctx, SquareSearchActivity::class.java))
        }
    }

    override fun contentViewId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Each time the fragment becomes visible, the list reloads from page 1. The view may not exist
     * yet when this is called, so the banner lookups use a safe call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            refresh()
        }
        if (isVisibleToUser) {
            view?.findViewById<Banner<*,*>>(R.id.mBanner)?.start()
        } else {
            view?.findViewById<Banner<*,*>>(R.id.mBanner)?.stop()
        }
    }

    /**
     * Only the banner is fetched here; the list arrives through refresh().
     */
    override fun initData() {
        queryBanner()
    }
    override fun rxBusEnable(): Boolean {
        return true
    }
    override fun bindEvent() {
    }

    /**
     * With page at 1, the success path replaces the adapter contents instead of appending.
     */
    private fun refresh(){
        page = 1
        queryData()
    }
    private fun queryBanner(){
        Configs.Http.api.queryBanner(3).compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : AppSubscriber<BaseListResult<com.melnedor.activity.model.Banner>>(){
                override fun onSuccess(res: BaseListResult<com.melnedor.activity.model.Banner>) {
                    view!!.findViewById<Banner<String,BannerImageAdapter>>(R.id.mBanner)!!.let {
                        val urlList: MutableList<String> = mutableListOf()
                        // A null cover becomes an empty string, so urlList keeps the same length
                        // and order as res.data and a banner position indexes the matching item.
                        res.data?.forEach { banner ->
                            urlList.add(banner.cover_image ?: "")
                        }
                        it.setAdapter(BannerImageAdapter(urlList))
                        // Inside the listener, the inner lambda parameter data (res.data) shadows
                        // the listener's own data argument. The position is used to pick the item
                        // from the response list.
                        it.setOnBannerListener { data, position ->
                            res.data?.let {
                                    data->
                                data[position]?.let {
                                        item->
                                    if(item.jump_switch == 1){
                                        // Here it is the Banner view from the outer let, because
                                        // the inner lambdas name their parameters. Only items with
                                        // jump_switch equal to 1 open the article screen.
                                        val intent = Intent(it.context, ArticleDetailActivity::class.java)
                                        intent.putExtra("id",item.re_id)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
    private fun queryData(){
        showSkeleton()
        // Requests page number page with pageSize rows per page.
        Configs.Http.api.getConchList(Configs.Http.params().apply {
            put("page", page)
            put("limit", pageSize)
            put("is_recommend", 0)
            put("keyword", "")
            put("is_sub", "1")
        }).compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<MineContent>>() {
                override fun onSuccess(res: BaseListResult<MineContent>) {
                    (res.data ?: ArrayList()).let {
                        // The first page replaces any rows already shown; later pages are
                        // appended.
                        if (page == 1) {
                            mContentAdapter?.setList(it)
                        } else {
                            mContentAdapter?.addData(it)
                        }

                        // A page shorter than pageSize is taken as the last one and turns
                        // load-more off, e.g. 7 rows with a limit of 10. A full page, such as
                        // one returned after a refresh, switches load-more back on.
                        if (it.size < pageSize) {
                            mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                        } else {
                            mContentAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                    // Advanced only on success, e.g. after page 1 loads it becomes 2, so the next
                    // load-more asks for page 2.
                    page += 1
                    // The empty state depends on all rows held by the adapter, not just this
                    // response. An empty later page therefore keeps earlier rows visible.
                    if(mContentAdapter?.data.isNullOrEmpty()){
                        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        view!!.findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    }else{
                        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        view!!.findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }
                    hideSkeleton()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }

                // page is not advanced here, so a retry requests the same page again. Rows that
                // are already shown stay as they are.
                override fun onFail(error: NetError) {
                    super.onFail(error)
                    // page above 1 means a load-more request failed, so only the load-more footer
                    // gets the failure state.
                    if (page > 1) mContentAdapter?.loadMoreModule?.loadMoreFail()
                    if(mContentAdapter?.data.isNullOrEmpty()){
                        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        view!!.findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    }else{
                        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        view!!.findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }
                    // The skeleton and the refresh spinner are cleared on both the success and
                    // failure paths.
                    hideSkeleton()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }

            })
    }
    private var mContentAdapter: SquareContentAdapter? = null
    /**
     * Holds the next page to request. It starts at 1, is reset by refresh() and is advanced after
     * each successful load.
     */
    private var page = 1
    /**
     * Used both as the request limit and as the threshold below which a page counts as the last
     * one.
     */
    private val pageSize = 10
}
