/*
 * Shows a share card built from a SharePanel.ShareData passed in the "data" intent extra, and lets
 * the user save the rendered card to the album or hand a snapshot of it to a share panel. initView
 * must run before bindEvent and the button handlers, because shareData is lateinit and is only
 * assigned there. Both buttons capture the contentView container: saving writes its drawing cache
 * as a PNG, while sharing draws it into a new, compressed bitmap and passes that to SharePanel,
 * making the background opaque until the panel is cancelled.
 */
package com.melnedor.activity.ui.mine

import android.Manifest
import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.imageloader.ILoader
import android.comment.lib.imageloader.ImageHelper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.allen.library.shape.ShapeTextView
import com.blankj.utilcode.util.ImageUtils
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.SharePanel
import com.zxy.tiny.Tiny

import java.io.IOException

class ShareActivity : CommonActivity() {

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var shareData: SharePanel.ShareData

    override fun contentViewId(): Int = R.layout.activity_share

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }

        // A missing extra falls back to an empty ShareData, so bindEvent still runs; a null
        // description is turned into an empty string below.
        shareData = intent.getParcelableExtra("data") ?: SharePanel.ShareData()
    }

    override fun bindEvent() {
        ImageHelper.getLoader().net(findViewById<ImageFilterView>(R.id.ivImage), shareData.shareImage, Configs.option)
        ImageHelper.getLoader().net(findViewById<ImageView>(R.id.ivQR), shareData.shareQR, Configs.option)
        findViewById<TextView>(R.id.tvName).text = shareData.description ?: ""
    }

    override fun initData() {
        findViewById<ShapeTextView>(R.id.btnSave).setOnClickListener {
            // The grant callback receives true only when both storage permissions are granted; on
            // error, the throwable's message (or an empty string) is toasted.
            getRxPermissions()
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted!!) {
                            saveImage()
                        } else {
                            // Oups permission denied
                            toast("请允许权限")
                        }
                    }, { throwable ->
                        toast(throwable.message ?: "")
                    })
        }

        findViewById<ShapeTextView>(R.id.btnShare).setOnClickListener {
            // The container gets an opaque background before capture, so the snapshot is not
            // transparent; the cancel listener below restores the transparent colour.
            findViewById<FrameLayout>(R.id.contentView).setBackgroundResource(R.color.background)
            findViewById<FrameLayout>(R.id.contentView).isDrawingCacheEnabled = true
            findViewById<FrameLayout>(R.id.contentView).buildDrawingCache()

            // These values overwrite whatever the caller put into shareData before it reaches the
            // panel.
            shareData.shareType = 0
            shareData.rowCount = 4
            val panel = SharePanel(ctx).buildImageData(shareData, saveViewToBitmap(findViewById<FrameLayout>(R.id.contentView)))
            panel.setOnCancelListener {
                findViewById<FrameLayout>(R.id.contentView).setBackgroundResource(R.color.transparent)
            }
            panel.show()
        }
    }

    /**
     * The view must already have been measured: a zero measured width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    private fun saveViewToBitmap(view: View): Bitmap {
        val w: Int = view.measuredWidth
        val h: Int = view.measuredHeight
        var bmp: Bitmap? = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        // 压缩
        var result = Tiny.getInstance().source(bmp).asBitmap().compressSync()
        // When compression fails, the uncompressed ARGB_8888 bitmap is returned instead.
        if (result.success) {
            bmp = result.bitmap
        }
        return bmp!!
    }

    private fun saveImage() {
        findViewById<FrameLayout>(R.id.contentView).isDrawingCacheEnabled = true
        findViewById<FrameLayout>(R.id.contentView).buildDrawingCache()
        try {
            // PNG is lossless, so the quality value 90 has no effect on the output.
            val uri = Uri.fromFile(ImageUtils.save2Album(findViewById<FrameLayout>(R.id.contentView).drawingCache, Bitmap.CompressFormat.PNG, 90))
            // The broadcast asks the media scanner to index the new file so that it shows up in
            // the gallery.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            toast("保存至相册成功")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Running in finally turns the drawing cache off even when saving throws, which also
            // releases the cached bitmap.
            findViewById<FrameLayout>(R.id.contentView).isDrawingCacheEnabled = false
        }
    }
}
