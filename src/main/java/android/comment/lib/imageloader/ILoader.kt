/*
 * Defines the image-loading operations the library calls without naming a backing library. Options
 * carries the placeholder, error drawable and scale type for one request.
 */
package android.comment.lib.imageloader

import android.comment.lib.XConf
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

interface ILoader {

    fun init(context: Context)

    //网络图片
    fun net(target: ImageView, url: String?, options: Options?)
    fun net(context: Context, url: String, options: Options?, callback: LoadCallback)
    //本地资源图片
    fun res(target: ImageView, resId: Int, options: Options?)
    //assets图片
    fun assets(target: ImageView, assetName: String, options: Options?)
    //sdcard图片
    fun file(target: ImageView, file: String, options: Options?)

    //清空内存缓存
    fun clearMemoryCache(context: Context)

    //清空磁盘缓存
    fun clearDiskCache(context: Context)

    //继续加载
    fun resume(context: Context)

    //暂停加载
    fun pause(context: Context)

    fun circle(url: String, target: ImageView, options: Options?)
    fun circle(bitmap: Bitmap, target: ImageView, options: Options?)
    fun corner(target: ImageView, url: String?, radius: Int, options: Options?)


    /**
     * An id equal to RES_NONE means no drawable; scaleType starts as CENTER_CROP.
     */
    class  Options(var loadingResId: Int, var loadErrorResId: Int) {
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

        companion object {
            /**
             * Marker value that GlideLoader compares both resource ids against.
             */
            val RES_NONE = -1

            fun defaultOptions(): Options {
                // Placeholder and error ids come from the XConf library settings.
                return Options(XConf.IL_LOADING_RES, XConf.IL_ERROR_RES)
            }
        }

        // Returns this so the call can be chained right after construction.
        fun scaleType(scaleType: ImageView.ScaleType): Options {
            this.scaleType = scaleType
            return this
        }
    }

}
