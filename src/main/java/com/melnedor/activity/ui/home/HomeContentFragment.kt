/*
 * Shows a paged list of HomeContent items for the category passed as "target" to newInstance.
 * initData calls refresh, which sets page to 1 and runs queryData, while the load-more listener
 * runs queryData directly; the shared page counter decides whether a response replaces or appends
 * the list. Each successful response advances page, and a response shorter than pageSize turns
 * load-more off. A status-1 bus event with a matching target triggers refresh, and a first-page
 * success or any failure posts a refresh-finished event carrying the target.
 */
package com.melnedor.activity.ui.home

import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.common.fragment.CommonFragment
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs.Http
import com.melnedor.activity.model.HomeContent
import com.melnedor.activity.net.BaseListResult

class HomeContentFragment : CommonFragment() {

    /**
     * Next page number to request: set to 1 by refresh and raised only after a successful
     * response, so after the first page loads it is 2 and load-more asks for page 2.
     */
    private var page: Int = 1
    /**
     * Sent as the request limit and also used as the end test: a reply with fewer items means
     * there are no more pages.
     */
    private val pageSize: Int = 50

    /**
     * Created in initView, so it is null before then and is reached through safe calls.
     */
    private var mContentAdapter: ContentAdapter? = null

    companion object {
        /**
         * The target is kept in the arguments bundle so that queryData can send it as cate_id and
         * the bus callback can compare events against it.
         */
        fun newInstance(target: String): HomeContentFragment {
            val args = Bundle()
            args.putString("target", target)
            val fragment = HomeContentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun contentViewId(): Int = R.layout.fragment_home_content

    override fun bindEvent() {

    }

    override fun rxBusEnable(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {

        // 初始化接收数据
        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>() {
            override fun onEvent(busEvent: BusEvent?) {

                // Events are broadcast to every instance, so only an event whose obj equals this
                // fragment's own target acts here; the rest are ignored.
                if (busEvent?.status == 1) {

                    // 获取回调参数
                    val target = busEvent?.obj as String

                    // 比较对象
                    val currentTarget = arguments?.getString("target")
                    // TextUtils.equals counts two nulls as equal and a null against a non-null
                    // value as different.
                    val itemSame : Boolean = TextUtils.equals(currentTarget, target)
                    if (itemSame) {

                        // 刷新更新
                        refresh()
                    }
                } else if (busEvent?.status == 5) {

                    // 获取回调参数
                    val target = busEvent?.obj as String

                    // 比较对象
                    val currentTarget = arguments?.getString("target")
                    val itemSame : Boolean = TextUtils.equals(currentTarget, target)
                    if (itemSame) {

                    }
                }
            }
        })

        // 初始化数据
        mContentAdapter = ContentAdapter().apply {

            // 开启加载更多
            loadMoreModule.isAutoLoadMore = false
            loadMoreModule.isEnableLoadMore = true
            // The listener calls queryData without resetting page, so it fetches the page after
            // the last one that loaded.
            loadMoreModule.setOnLoadMoreListener {

                queryData()
            }
        }

        // 设置点击事件
        mContentAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // 获取数据项
                val item : HomeContent = adapter.getItem(position) as HomeContent
                // is_jump 0 opens the detail screen by id; any other value opens jump_url
                // externally, falling back to the detail screen when the link is null or empty.
                if (item.is_jump == 0) {

                    // 跳转详情
                    val intent = Intent(mContentAdapter?.context, HomeContentDetailActivity::class.java)
                    intent.putExtra("id", item.id)
                    startActivity(intent)
                } else {

                    // 外链跳转
                    if (item?.jump_url.isNullOrEmpty()) {

                        // 跳转详情
                        val intent = Intent(mContentAdapter?.context, HomeContentDetailActivity::class.java)
                        intent.putExtra("id", item.id)
                        startActivity(intent)
                    } else {

                        // 外部打开链接
                        val intent = Intent()
                        // A VIEW intent with a URI lets the system choose an app to open it, such
                        // as a browser for an http link.
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(item?.jump_url ?: "")
                        startActivity(intent)
                    }
                }
            }
        })
        val dataView = requireView().findViewById<RecyclerView>(R.id.dataView)
        dataView?.apply {

            // 初始化
            adapter = mContentAdapter
            layoutManager = LinearLayoutManager(dataView?.context, RecyclerView.VERTICAL, false)
            // A zero change duration makes updated rows redraw at once instead of cross-fading.
            itemAnimator?.changeDuration = 0

            // 优化滑动
            val rvListener = object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                    // 停止滑动时恢复加载图片
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Glide requests are resumed when the list comes to rest and on any
                        // scroll movement.
                        Glide.with(recyclerView).resumeRequests()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // 恢复加载图片
                    Glide.with(recyclerView).resumeRequests()
                }
            }
            // This setter holds a single listener, so it replaces any earlier one rather than
            // adding to it.
            setOnScrollListener(rvListener)
        }

        // Skeleton
        initSkeletonPicInLeft(requireView().findViewById<RecyclerView>(R.id.dataView), mContentAdapter!!)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The first load goes through refresh so that page starts from 1 and the list is replaced
     * rather than appended.
     */
    override fun initData() {

        // 请求数据
        refresh()
    }

    /**
     * 刷新更新
     */
    fun refresh() {
        // With page back at 1, onSuccess replaces the whole list and posts the refresh-finished
        // event.
        page = 1

        // 查询数据
        queryData()
    }

    /**
     * 查询内容
     */
    private fun queryData() {

        // 获取参数
        val target = arguments?.getString("target") ?: ""

        // 请求查询数据内容
        Http.api
            .queryContentList(
                Http.params().apply {
                    // cate_id is an empty string when there are no arguments, and keyword is
                    // always sent empty.
                    put("cate_id", target)
                    put("keyword", "")
                    put("page", page)
                    put("limit", pageSize)
                }
            )
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<HomeContent>>() {

                override fun onSuccess(res: BaseListResult<HomeContent>) {

                    // A null data field is treated as an empty list, which counts as a short page
                    // and ends load-more.
                    val data = res.data ?: mutableListOf()
                    // With pageSize 50, a reply of 30 items turns load-more off, while a reply of
                    // 50 marks it complete so another page can be requested.
                    if (data.size < pageSize) {

                        // 剩余无更多
                        mContentAdapter?.loadMoreModule?.isEnableLoadMore = false
                    } else {

                        // 加载成功
                        mContentAdapter?.loadMoreModule?.loadMoreComplete()
                    }

                    // This is read before page++, so it reflects the page that was just requested.
                    val hasRefresh = (page == 1)
                    if (hasRefresh) {

                        // 刷新数据
                        mContentAdapter?.setList(data)

                        // 通知刷新完成
                        BusProvider.getBus().post(BusEvent.buildRefreshHomeContentFinish(target))
                    } else {

                        // 写入数据
                        mContentAdapter?.addData(data)
                    }

                    // 页码递增
                    page++

                    // 无数据展示
                    if (mContentAdapter?.data.isNullOrEmpty() == true) {

                        // The empty view shows only when the adapter holds no items after the
                        // update, so an empty later page still keeps earlier rows visible.
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }

                    // 隐藏Skeleton
                    hideSkeleton()
                }

                override fun onFail(error: NetError) {
                    // page is left unchanged on failure, so the next refresh or load-more asks for
                    // the same page again.
                    super.onFail(error)

                    // 停止刷新
                    BusProvider.getBus().post(BusEvent.buildRefreshHomeContentFinish(target))
                    // loadMoreFail is called only for pages after the first; a failed first load
                    // sends only the finish event and leaves the load-more state as it was.
                    if (page > 1) mContentAdapter?.loadMoreModule?.loadMoreFail()

                    // 无数据展示
                    if (mContentAdapter?.data.isNullOrEmpty() == true) {

                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }

                    // 隐藏Skeleton
                    hideSkeleton()
                }
            })
    }
}
