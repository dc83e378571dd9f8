/*
 * The activity shows a square center screen with a three-column grid of recommended entries on top
 * and a list of recommended articles below. Both lists are filled by one chained network load, run
 * on start and again on pull-to-refresh. queryData runs the two requests in sequence and keeps the
 * first result in a local variable until the second arrives. It then updates both adapters and the
 * visibility of both sections in one pass. Item taps, the two more buttons and the search bar each
 * open another screen, and the right-hand title button asks the server through checkSub which
 * application screen to open.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.shape.ShapeLinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.ApplyResult
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.net.BaseTResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SquareCenterActivity : CommonActivity() {

    /**
     * Top grid cells show the entry's avatar, loaded through ImageHelper with Configs.option, and
     * its nickname; a null avatar or nickname is bound as an empty string.
     */
    private val mTopAdapter = object : BaseQuickAdapter<MineContent, BaseViewHolder>(R.layout.adapter_square_grid_item) {
        override fun convert(holder: BaseViewHolder, item: MineContent) {
            ImageHelper.loader.net(holder.getView(R.id.ivIcon), item.avatar.orEmpty(), Configs.option)
            holder.setText(R.id.tvName, item.nickname.orEmpty())
        }
    }

    private val mBottomAdapter = ArticleAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // The header background comes from the stored Configs.SP.headImage value and is loaded
        // with Glide, bound to the background view itself.
        Glide.with(findViewById<ImageView>(R.id.ivHeadBg)).load(Configs.SP.headImage).into(findViewById(R.id.ivHeadBg))
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = "海螺广场"
        val tvApply = findViewById<TextView>(R.id.tvRight)
        tvApply.visibility = View.VISIBLE
        tvApply.text = "申号"
        tvApply.setOnClickListener {
            // Each tap sends a new checkSub request, and the reply's statsu field picks the
            // action. A value of "1" opens ApplySquareActivity with no extras, and "2" opens it
            // with res.data.info passed as the Parcelable extra "data". Any other value, or an
            // unsuccessful result, only shows res.msg as a toast.
            Configs.Http.api.checkSub()
                .compose(bindToLifecycle())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : XSubscriber<BaseTResult<ApplyResult>>() {
                    override fun onSuccess(res: BaseTResult<ApplyResult>) {
                        if (res.isSuccess) {
                            when (res.data?.statsu) {
                                "1" -> {
                                    startActivity(Intent(ctx, ApplySquareActivity::class.java))
                                }
                                "2" -> {
                                    startActivity(Intent(ctx, ApplySquareActivity::class.java).apply {
                                        putExtra("data", res.data?.info as Parcelable?)
                                    })
                                }
                                else -> {
                                    toast(res.msg)
                                }
                            }
                        } else {
                            toast(res.msg)
                        }
                    }
                })
        }
    }

    override fun bindEvent() {
        findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            queryData()
        }
        val dataView = findViewById<RecyclerView>(R.id.dataView)
        // Three columns match the limit of 3 that queryData requests, so the recommended entries
        // fill a single row.
        dataView.layoutManager = GridLayoutManager(ctx, 3)
        // A change duration of zero makes item updates redraw at once, without the default change
        // fade.
        dataView.itemAnimator?.changeDuration = 0
        dataView.adapter = mTopAdapter
        val dataView1 = findViewById<RecyclerView>(R.id.dataView1)
        dataView1.layoutManager = LinearLayoutManager(ctx)
        dataView1.itemAnimator?.changeDuration = 0
        dataView1.adapter = mBottomAdapter
        // The id goes under the "id" key, which the detail screen reads; the top grid holds
        // MineContent items and the bottom list holds MineContent.Article items, so each listener
        // casts to its own type.
        mTopAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MineContent
            startActivity(Intent(ctx, SquareContentDetailActivity::class.java).apply {
                putExtra("id", item.id)
            })
        }
        mBottomAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MineContent.Article
            startActivity(Intent(ctx, ArticleDetailActivity::class.java).apply {
                putExtra("id", item.id)
            })
        }
        findViewById<LinearLayout>(R.id.btnMore1).setOnClickListener {
            startActivity(Intent(ctx, MoreSquareActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.btnMore2).setOnClickListener {
            startActivity(Intent(ctx, MoreArticleActivity::class.java))
        }
        findViewById<ShapeLinearLayout>(R.id.searchView).setOnClickListener {
            startActivity(Intent(ctx, SquareSearchActivity::class.java))
        }
    }

    override fun initData() {
        // The first load uses the same path as pull-to-refresh, so both code paths show the same
        // data.
        queryData()
    }

    // Loads the recommended squares first, then the recommended articles
    private fun queryData() {
        // The flatMap lambda writes this local when the first response arrives, and onSuccess
        // reads it after the second response. Each call gets its own copy, so both lists are
        // applied together.
        var topData = listOf<MineContent>()
        Configs.Http.api.getConchList(Configs.Http.params().apply {
            this["page"] = 1
            this["limit"] = 3
            this["is_recommend"] = 1
            this["keyword"] = ""
        }).flatMap {
            topData = it.data.orEmpty()
            Configs.Http.api.getArticleList(Configs.Http.params().apply {
                this["page"] = 1
                this["limit"] = 10
                this["is_recommend"] = 1
            })
        }.compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<MineContent.Article>>() {
                override fun onSuccess(res: BaseListResult<MineContent.Article>) {
                    // The refresh indicator is stopped on both success and failure, so the spinner
                    // never stays stuck.
                    findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                    // An empty top result hides the whole topView section, so no empty grid is
                    // shown.
                    if (topData.isEmpty()) {
                        findViewById<LinearLayout>(R.id.topView).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.topView).visibility = View.VISIBLE
                    }
                    mTopAdapter.setList(topData)

                    // A null article list is treated as empty, which hides bottomView and clears
                    // the adapter.
                    val list = res.data.orEmpty()
                    if (list.isEmpty()) {
                        findViewById<LinearLayout>(R.id.bottomView).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.bottomView).visibility = View.VISIBLE
                    }
                    mBottomAdapter.setList(list)
                }

                override fun onFail(error: NetError) {
                    // The base class still handles the error first; afterwards only the spinner is
                    // stopped.
                    super.onFail(error)
                    findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }
            })
    }

    override fun contentViewId(): Int {
        return R.layout.activity_square_center
    }
}
