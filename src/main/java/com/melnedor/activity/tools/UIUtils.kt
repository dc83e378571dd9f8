package com.melnedor.activity.tools

import android.app.Activity
import android.app.PendingIntent
import android.comment.lib.XConf
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream

object UIUtils {

    /**
     * Wraps an HTML fragment from the server into a page that fits the phone width: images and
     * tables never get wider than the screen.
     */
    fun getNewContent(html: String): String {
        // Without the viewport, WebView lays the page out at desktop width and shrinks the text.
        // html goes in as it is, unescaped.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
                "<style>img{max-width:100%;height:auto;} table{max-width:100%;} body{word-wrap:break-word;}</style>" +
                "</head><body>" + html + "</body></html>"
    }

    /**
     * Shows an HTML fragment in the WebView, prepared by getNewContent.
     */
    fun loadHtmlByWeb(webView: WebView, html: String) {
        // With a null base URL, relative links and image paths in html do not resolve; only
        // absolute URLs load.
        webView.loadDataWithBaseURL(null, getNewContent(html), "text/html", "utf-8", null)
    }

    fun getColor(@ColorRes id: Int): Int {
        // Needs XConf's context, so it cannot be used before XConf.init.
        return ContextCompat.getColor(XConf.getContext(), id)
    }

    /**
     * Crops the picture at path to the aspect ratio ratioX:ratioY (the largest centred part) and
     * writes it as a JPEG into the cache dir. When done, the activity gets
     * onActivityResult(requestCode, RESULT_OK, data) with the file Uri as data, like after a crop
     * screen.
     *
     * @return the path of the cropped file; the original path when the picture cannot be decoded
     * (then no result is delivered)
     */
    fun startUCrop(path: String, requestCode: Int, ratioX: Float, ratioY: Float, activity: Activity): String {
        // Decode at no more than about twice 1080 px on the short side to keep memory low.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Keeps halving while both sides stay at least 1080 after halving. A 4000x3000 picture
        // gives sample 2 (2000x1500); 4 would drop the short side to 750.
        while (bounds.outWidth / (sample * 2) >= 1080 && bounds.outHeight / (sample * 2) >= 1080) {
            sample *= 2
        }
        val source = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path

        var width = source.width
        // Full width first, with the height from the ratio; if that is too tall, full height
        // instead. 2000x1500 at 1:1 gives a height of 2000, too tall, so 1500x1500.
        var height = (width * ratioY / ratioX).toInt()
        if (height > source.height) {
            height = source.height
            width = (height * ratioX / ratioY).toInt()
        }
        // The offsets centre the crop: (2000 - 1500) / 2 puts it 250 px from the left.
        val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)

        // The millisecond name keeps earlier crops from being overwritten; none of them are
        // deleted here.
        val out = File(activity.externalCacheDir ?: activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // The activity's onActivityResult gets the file Uri as if a crop screen had returned.
        // ONE_SHOT allows a single send.
        activity.createPendingResult(requestCode, Intent().setData(Uri.fromFile(out)), PendingIntent.FLAG_ONE_SHOT)
            ?.send(Activity.RESULT_OK)
        return out.absolutePath
    }
}
