/*
 * The adapter pages through entries via LoadMoreModule; each row shows an avatar, a nickname and a
 * nested vertical list of that entry's articles. Every bind builds a fresh ArticleAdapter from
 * item.article and attaches it to the row's inner RecyclerView. btnInfo opens the entry's detail
 * screen, and tapping an article opens ArticleDetailActivity.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.imageloader.ImageHelper
import android.content.Intent
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.MineContent

class SquareContentAdapter : BaseQuickAdapter<MineContent, BaseViewHolder>(R.layout.adapter_mine_content_item),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: MineContent) {
        holder.setText(R.id.tvName, item.nickname.orEmpty())
        // The avatar is drawn with a corner radius of 10, using the shared Configs.option.
        ImageHelper.loader.corner(holder.getView(R.id.ivIcon), item.avatar.orEmpty(), 10,Configs.option)
        val dataView = holder.getView<RecyclerView>(R.id.dataView)
        val adapter = ArticleAdapter()
        holder.getView<LinearLayout>(R.id.btnInfo).setOnClickListener {
            context.startActivity(Intent(context, SquareContentDetailActivity::class.java).apply {
                // A null id is sent as an empty string rather than null.
                putExtra("id", item.id.orEmpty())
            })
        }
        // Inside this lambda, adapter and item refer to the nested article adapter and the tapped
        // article, not to the outer row.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MineContent.Article
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("id", item.id)
            })
        }
        adapter.setList(item.article)
        dataView.layoutManager = LinearLayoutManager(dataView.context)
        dataView.itemAnimator?.changeDuration = 0
        dataView.adapter = adapter
        // btnMore and the inner list are toggled in opposite ways. With two articles, the list
        // shows and btnMore is gone; with a null or empty list, the list is gone and btnMore
        // shows.
        holder.setGone(R.id.btnMore, !(item.article.isNullOrEmpty()))
        holder.setGone(R.id.dataView, item.article.isNullOrEmpty())
    }
}
