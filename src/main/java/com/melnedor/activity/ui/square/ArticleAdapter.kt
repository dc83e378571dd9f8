/*
 * Binds article items into list rows that show a cover image, a creation-time text and a title. It
 * also adds the list library's load-more support, so the list can ask for further pages.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.imageloader.ImageHelper
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.MineContent

class ArticleAdapter : BaseQuickAdapter<MineContent.Article, BaseViewHolder>(R.layout.adapter_mine_content_sub_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MineContent.Article) {
        // A null cover image is passed as an empty string, and Configs.option supplies the loader
        // options.
        ImageHelper.getLoader()
            .corner(holder.getView<ImageView>(R.id.ivImage), item.cover_image ?: "", 10, Configs.option)
        // A null title becomes an empty string, while createtime_str is passed as it is.
        holder.setText(R.id.tvTime, item.createtime_str)
            .setText(R.id.tvTitle, item.title ?: "")
    }
}
