package com.melnedor.activity.ui.view.cache

import android.content.Context

/**
 * Preloading of videos before they play. There is no local cache proxy here, so a video plays
 * from its own URL and a preload task does nothing.
 */
class PreloadManager private constructor() {

    companion object {
        private val INSTANCE = PreloadManager()

        @JvmStatic
        fun getInstance(context: Context): PreloadManager = INSTANCE
    }

    /**
     * Does nothing: videos play straight from their URL.
     */
    fun addPreloadTask(rawUrl: String?, position: Int) {
    }

    /**
     * Returns the URL unchanged.
     */
    fun getPlayUrl(rawUrl: String): String = rawUrl
}
