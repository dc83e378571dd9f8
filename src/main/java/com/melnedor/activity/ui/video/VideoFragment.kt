/*
 * Shows a paged list of videos under a banner carousel, with a search entry that opens
 * VideoSearchActivity. initData loads the banner once, and bindEvent triggers the first list load.
 * Refresh, pull-to-refresh, load-more and qualifying bus events all go through queryData, which
 * shares the page counter: refresh resets it to 1, and each successful response advances it and
 * either replaces or appends to the adapter's list. Banner autoplay starts on resume and when the
 * fragment becomes visible, and stops on pause, on view destruction and when it is hidden. Both
 * network calls are bound to the fragment lifecycle.
 */
package com.melnedor.activity.ui.video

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

import com.allen.library.shape.ShapeLinearLayout
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.melnedor.activity.R
import com.melnedor.activity.comment.BannerImageAdapter
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Video
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class VideoFragment : CommonFragment() {

    /**
     * Created in initView and shared by the load-more callback, item clicks and both queryData
     * callbacks.
     */
    private var mContentAdapter: VideoAdapter? = null

    /**
     * Next page to request, counted from 1, so after a success it is one past the last loaded
     * page.
     */
    private var page = 1
    /**
     * Sent as the request limit, and also used as the end-of-data threshold: a response shorter
     * than this disables load-more.
     */
    private val pageSize = 10

    override fun contentViewId() = R.layout.fragment_video


    override fun rxBusEnable(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // The safe call keeps this harmless if the layout has no mBanner.
        requireView().findViewById<Banner<*, *>>(R.id.mBanner)?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<Banner<*, *>>(R.id.mBanner)?.stop()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<Banner<*, *>>(R.id.mBanner)?.stop()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The header background comes from the image stored in Configs.SP.headImage.
        Glide.with(requireView().findViewById<ImageView>(R.id.ivHeadBg))
            .load(Configs.SP.headImage)
            .into(requireView().findViewById<ImageView>(R.id.ivHeadBg))

        // A non-null BusEvent with status 0 reloads the list from page 1, while null events and
        // other statuses are ignored.
        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>() {
            override fun onEvent(t: BusEvent?) {
                t?.let {
                    if (t.status == 0) {
                        refresh()
                    }
                }
            }
        })

        requireView().findViewById<ShapeLinearLayout>(R.id.searchView).setOnClickListener {
            startActivity(Intent(ctx, VideoSearchActivity::class.java))
        }

        mContentAdapter = VideoAdapter()
        mContentAdapter?.loadMoreModule?.isAutoLoadMore = true  //自动加载
        mContentAdapter?.loadMoreModule?.isEnableLoadMore = true
        // Auto load-more calls queryData with the page already advanced by the previous success.
        mContentAdapter?.loadMoreModule?.setOnLoadMoreListener {
            queryData()
        }
        mContentAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Video
            val intent = Intent(adapter.context, VideoDetailActivity::class.java)
            intent.putExtra("id", item.id)
            startActivity(intent)
        }

        requireView().findViewById<RecyclerView>(R.id.dataView)?.run {
            adapter = mContentAdapter
            layoutManager = LinearLayoutManager(context)
            // A zero change duration lets changed items redraw without the change animation.
            itemAnimator?.changeDuration = 0
        }

        // Both queryData callbacks call finishRefresh, so the spinner stops whether the request
        // succeeds or fails.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            refresh()
        }
    }

    override fun bindEvent() {
        // The first list load starts here with page 1.
        refresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // This uses the nullable view because the visibility hint can arrive before the view
            // exists.
            view?.findViewById<Banner<*, *>>(R.id.mBanner)?.start()
        } else {
            view?.findViewById<Banner<*, *>>(R.id.mBanner)?.stop()
        }
    }

    override fun initData() {
        queryBanner()
    }

    /**
     * 获取banner数据
     */
    private fun queryBanner() {
        // Builds the carousel from the response, and a failure leaves the banner unset.
        Configs.Http.api.queryBanner(2)
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : AppSubscriber<BaseListResult<com.melnedor.activity.model.Banner>>() {
                override fun onSuccess(res: BaseListResult<com.melnedor.activity.model.Banner>) {
                    val banner = requireView().findViewById<Banner<Any, BannerImageAdapter>>(R.id.mBanner)
                    // A null cover_image becomes "", which keeps the image list index-aligned with
                    // res.data for the click listener, and a null data list gives an empty banner.
                    banner.setAdapter(BannerImageAdapter(res.data?.map { it.cover_image ?: "" }?.toMutableList() ?: mutableListOf()))
                        .setOnBannerListener(OnBannerListener<Any> { _, position ->
                            res.data?.get(position)?.let { data ->
                                //跳转类型：0静止1跳转
                                when (data.jump_switch) {
                                    // Only the value 1 navigates, passing re_id as "id", and any
                                    // other value does nothing.
                                    1 -> {
                                        startActivity(Intent(banner.context, VideoDetailActivity::class.java).apply {
                                            putExtra("id", data.re_id)
                                        })
                                    }
                                }
                            }
                        })
                }
            })
    }

    private fun refresh() {
        // With page 1, the next success replaces the list through setList instead of appending.
        page = 1
        queryData()
    }

    private fun queryData() {
        Configs.Http.api.queryVideos(Configs.Http.params().apply {
            put("page", page)
            put("limit", pageSize)
        })
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<Video>>() {
                override fun onSuccess(res: BaseListResult<Video>) {
                    // A null data list is treated as an empty page.
                    val data = res.data ?: arrayListOf()
                    if (page == 1) {
                        mContentAdapter?.setList(data)
                    } else {
                        mContentAdapter?.addData(data)
                    }

                    // With pageSize 10, if page 3 returns 4 items, they are appended, load-more is
                    // disabled and page becomes 4, while a full page of 10 calls loadMoreComplete
                    // so the next scroll to the end fetches again.
                    if (data.size < pageSize) {
                        mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                    } else {
                        mContentAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // Only a success advances the page, so a failed page is requested again with
                    // the same number.
                    page++
                    if (mContentAdapter?.data.isNullOrEmpty()) {
                        // The empty view replaces the list whenever the adapter holds no items
                        // after the merge, including when the first page is empty.
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }
                    // This runs for every success, whichever path started the request.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    // Existing items stay, and the page is not advanced.
                    mContentAdapter?.loadMoreModule?.loadMoreFail()
                    if (mContentAdapter?.data.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }
            })
    }


}
