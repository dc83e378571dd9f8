/*
 * Binds each Video to a list row, showing its title and loading its cover image with rounded
 * corners and center-crop scaling; implementing LoadMoreModule gives the adapter the load-more
 * paging used by its list.
 */
package com.melnedor.activity.ui.video

import android.comment.lib.imageloader.ImageHelper
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.model.Video

class VideoAdapter : BaseQuickAdapter<Video, BaseViewHolder>(R.layout.adapter_main_video_item),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Video) {
        holder.setText(R.id.tvTitle, item.title ?: "")

        ImageHelper.getLoader().run {
            val view = holder.getView<ImageView>(R.id.coverImage)

            // A null title or cover becomes an empty string before binding.
            val url = item.cover_image ?: ""
            // Takes the shared option object from Configs and sets its scale type before passing
            // it on.
            val options = Configs.getOption().run {
                scaleType = ImageView.ScaleType.CENTER_CROP

                this
            }

            corner(view, url, 20, options)
        }
    }
}
