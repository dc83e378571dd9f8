/*
 * Each row binds one HomeContent: the cover goes to the shared image loader with Configs.option,
 * and the time and title go to their text views. LoadMoreModule lets the list page in more rows.
 */
package com.melnedor.activity.ui.home

import android.comment.lib.imageloader.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.HomeContent

/**
 * Rows of a home category list and of the content search: title, cover and time.
 */
class ContentAdapter : BaseQuickAdapter<HomeContent, BaseViewHolder>(R.layout.adapter_home_content), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HomeContent) {
        ImageHelper.getLoader().net(holder.getView(R.id.ivImg), item.cover_image ?: "", Configs.option)
        // Null fields become empty strings, so a recycled row never keeps the previous item's
        // text.
        holder.setText(R.id.tvTime, item.createtime_str ?: "").setText(R.id.tvTitle, item.title ?: "")
    }
}
