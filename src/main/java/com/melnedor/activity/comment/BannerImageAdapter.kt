package com.melnedor.activity.comment

import com.bumptech.glide.Glide
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner pages of the home, video and square tabs: one image URL a page.
 */
class BannerImageAdapter(urls: List<String>) : com.youth.banner.adapter.BannerImageAdapter<String>(urls) {

    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        // Loading through the holder's own view ties the request to that screen's lifecycle.
        Glide.with(holder.imageView).load(data).into(holder.imageView)
    }
}
