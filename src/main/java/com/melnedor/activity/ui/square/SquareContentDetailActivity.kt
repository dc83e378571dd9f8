/*
 * Shows one conch's profile page: a header loaded once from getConchInfo, then a paged list of
 * that conch's articles. initData reads the id extra and calls queryInfo. When queryInfo succeeds,
 * it fills the header, wires the subscribe and share buttons, then calls refresh. refresh resets
 * the page counter and calls queryData, which the adapter's load-more module also calls for later
 * pages. The ID field and the page counter are the state these calls share; subscription state
 * lives on the fetched header object and is flipped locally after each successful toggle.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ILoader
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.SharePanel
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult

/**
 * 功能:海螺主页
 */
class SquareContentDetailActivity : CommonActivity() {

    /**
     * Conch id taken from the "id" extra in initData, or an empty string if the extra is missing.
     * The header request, subscription toggle, share reward and article query all send this value.
     */
    private var ID = ""
    override fun contentViewId(): Int {
        return R.layout.activity_mine_content_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }


        // When the list reaches its end, the module calls queryData, which fetches whatever page
        // number is currently stored in page.
        dataAdapter.loadMoreModule.isAutoLoadMore = true
        dataAdapter.loadMoreModule.isEnableLoadMore = true
        dataAdapter.loadMoreModule.setOnLoadMoreListener {
            queryData()
        }
        // Opens ArticleDetailActivity for the tapped article, passing its id under the same "id"
        // key this activity reads.
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MineContent.Article
            val intent = Intent(ctx, ArticleDetailActivity::class.java)
            intent.putExtra("id", item.id)
            startActivity(intent)
        }

        findViewById<RecyclerView>(R.id.dataView)?.apply {
            adapter = dataAdapter
            layoutManager = LinearLayoutManager(context)
            // A zero change duration makes a rebound item show its new content without the default
            // change animation.
            val animator = itemAnimator
            if (animator != null) {
                animator.changeDuration = 0
            }
        }

        initSkeletonPicInLeft(findViewById(R.id.dataView), dataAdapter)
    }

    override fun initData() {
        ID = intent.getStringExtra("id") ?: ""
        queryInfo()
    }

    override fun bindEvent() {
    }

    private fun queryInfo(){
        Configs.Http.api.getConchInfo(ID)
            .compose(bindToLifecycle<BaseTResult<MineContent>>())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseTResult<MineContent>>() {
                override fun onSuccess(res: BaseTResult<MineContent>) {
                    // A non-success response shows the server message and closes the page, so the
                    // article list is never requested.
                    if (!res.isSuccess()) {
                        toast(res.msg)
                        finish()
                        return
                    }
                    // A null payload falls back to an empty MineContent, so the bindings below
                    // fall through to their ?: "" defaults.
                    val data = res.data ?: MineContent()
                    //背景
                    ImageHelper.getLoader()
                        .net(
                            findViewById(R.id.ivBg),
                            data.bg_image ?: "",
                            ILoader.Options(R.color.black, R.color.black)
                        )
                    //头像
                    ImageHelper.getLoader()
                        .net(findViewById(R.id.ivAvatar), data.avatar ?: "", Configs.avatar)
                    //名称
                    findViewById<TextView>(R.id.tvName).text = data.nickname ?: ""
                    //简介
                    findViewById<ShapeTextView>(R.id.tvInfo).text = data.intro ?: ""
                    //关注按钮
                    findViewById<ShapeTextView>(R.id.tvRight).run {
                        // An is_sub of 0 shows "订阅"; any other value shows "取消订阅".
                        text = if (data.is_sub == 0) {
                            "订阅"
                        } else {
                            "取消订阅"
                        }
                        setOnClickListener {
                            // Only ID is sent, not the desired state, and is_sub is flipped
                            // locally after a success. For example, is_sub 0 becomes 1 and the
                            // label changes to "取消订阅"; a failure only shows a toast and leaves
                            // both unchanged.
                            Configs.Http.api.subscription(ID)
                                .compose(bindToLifecycle<BaseResult>())
                                .compose(RxUtils.applySchedulers())
                                .subscribe(object : XSubscriber<BaseResult>(){
                                    override fun onSuccess(res: BaseResult) {
                                        if(res.isSuccess){
                                            if(data.is_sub == 0){
                                                data.is_sub = 1
                                            }else{
                                                data.is_sub = 0
                                            }
                                            this@SquareContentDetailActivity.findViewById<ShapeTextView>(R.id.tvRight).run {
                                                text = if (data.is_sub == 0) {
                                                    "订阅"
                                                } else {
                                                    "取消订阅"
                                                }
                                            }
                                            // Set on every successful toggle, so the calling
                                            // screen receives RESULT_OK if the subscription
                                            // changed at least once.
                                            setResult(RESULT_OK)
                                        }else{
                                            toast(res.msg)
                                        }
                                    }
                                })
                        }
                    }

                    //分享
                    findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
                        // The reward request ignores its result: both callbacks are empty, so
                        // success or failure never affects the share panel opened right after it.
                        val params = Configs.Http.params()
                        params["type"] = 3 //类别 3分享
                        params["id"] = ID
                        Configs.Http.api.shareReward(params)
                            .compose(bindToLifecycle<BaseResult>())
                            .compose(RxUtils.applySchedulers())
                            .subscribe(object : XSubscriber<BaseResult>() {
                                override fun onSuccess(res: BaseResult) {}
                                override fun onFail(error: NetError) {}
                            })
                        // The panel uses the share fields of the header object captured when the
                        // header loaded, plus the invite code read from Configs.SP, which defaults
                        // to "".
                        val sharePanel = SharePanel(ctx);
                        sharePanel.buildData(
                            SharePanel.ShareData(
                                data.share_qr ?: "",
                                data.share_url ?: "",
                                Configs.SP.get("invite_code", "") as String,
                                data.nickname ?: "",
                                4,
                                data.avatar ?: "",
                                0,
                            )
                        ).show()
                    }
                    // Only a non-empty share_url makes the share button visible; nothing here
                    // hides it in the other case.
                    if (!(data.share_url ?: "").isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.btnShare).visibility = View.VISIBLE
                    }
                    // The article list is first requested only after the header loads
                    // successfully.
                    refresh()
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    finish()
                }
            })
    }

    /**
     * The next 1-based page to request. It advances only after a successful load.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Starts the list over from page 1, so the next successful response replaces the adapter's
     * items instead of appending to them.
     */
    private fun refresh(){
        page = 1
        queryData()
    }

    private fun queryData() {
        // The skeleton is shown for every request, including load-more requests, and both
        // callbacks hide it again.
        showSkeleton()
        Configs.Http.api.getArticleList(
            Configs.Http.params().apply {
                this["page"] = page
                this["limit"] = pageSize
                this["is_recommend"] = 0
                this["keyword"] = ""
                this["conch_id"] = ID
            }
        ).compose(bindToLifecycle<BaseListResult<MineContent.Article>>())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<MineContent.Article>>() {
                override fun onSuccess(res: BaseListResult<MineContent.Article>) {
                    val list = res.data ?: mutableListOf()
                    // Page 1 replaces the adapter's list; later pages append to it.
                    if (page == 1) {
                        dataAdapter.setList(list)
                    } else {
                        dataAdapter.addData(list)
                    }
                    // A short page ends pagination. With pageSize 10, a page of 7 items disables
                    // load-more. A full page of 10 keeps it on, so one more request is made, and
                    // if it returns 0 items load-more is then disabled.
                    if (list.size < pageSize) {
                        //全部加载完成
                        dataAdapter.loadMoreModule?.isEnableLoadMore = false
                    } else {
                        dataAdapter.loadMoreModule?.loadMoreComplete()
                    }
                    // Because page advances only on success, a failed request leaves page
                    // unchanged and the next load-more retries the same page.
                    page++

                    if (dataAdapter.data.isEmpty()) {
                        findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.dataView)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
                        findViewById<RecyclerView>(R.id.dataView)?.visibility = View.VISIBLE
                    }
                    hideSkeleton()
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    // page > 1 means an earlier load succeeded, so this failure came from a
                    // load-more request and the module is switched to its failed state. A failure
                    // on the first page skips this step.
                    if (page > 1) {
                        dataAdapter.loadMoreModule.loadMoreFail()
                    }
                    // The empty view depends on what the adapter already holds, so a failure after
                    // earlier pages keeps those items on screen.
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

    /**
     * Implementing LoadMoreModule is what gives this adapter the loadMoreModule used in initView
     * and queryData.
     */
    private var dataAdapter = object :
        BaseQuickAdapter<MineContent.Article, BaseViewHolder>(R.layout.adapter_home_content), LoadMoreModule {

        // Binds the cover image, time string and title. Null fields are shown as empty strings.
        override fun convert(holder: BaseViewHolder, item: MineContent.Article) {
            //封面
            ImageHelper.getLoader().net(
                holder.getView(R.id.ivCover),
                item.cover_image ?: "", Configs.option
            )

            //时间
            holder.setText(
                R.id.tvTime, item.createtime_str ?: ""
            )
            //标题
            holder.setText(
                R.id.tvContent, item.title ?: ""
            )
        }
    }
}
