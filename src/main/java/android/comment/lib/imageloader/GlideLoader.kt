/*
 * Implements ILoader with Glide. Each load turns the caller's ILoader.Options into RequestOptions
 * through wrapScaleType, then starts a request from the context's RequestManager with a
 * cross-fade. The ImageView overloads for URLs, resources, assets and files share the private load
 * path, which gives up when the view's Activity is finishing or destroyed. The circle and corner
 * methods add their own crops first. The callback overload delivers the Drawable through
 * LoadCallback.onLoadReady.
 */
package android.comment.lib.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition

import java.io.File

class GlideLoader : ILoader {

    /*
      网络图片
    */
    override fun net(target: ImageView, url: String?, options: ILoader.Options?) {
        load(url, target, options)
    }

    /**
     * The Activity branch is not redundant: the smart cast makes Kotlin pick Glide.with(Activity),
     * which ties requests to that Activity's lifecycle, while other contexts use the Context
     * overload.
     */
    private fun getRequestManager(context: Context):RequestManager{
        return if (context is Activity){
            Glide.with(context)
        }else Glide.with(context)
    }

    /**
     * Loads into a SimpleTarget rather than a view, so the result reaches the caller only through
     * onLoadReady. Null options go straight to wrapScaleType and get its plain centre-crop
     * defaults, not defaultOptions.
     */
    override fun net(context: Context, url: String, options: ILoader.Options?, callback: LoadCallback) {
        var requestOptions = wrapScaleType(options)
        getRequestManager(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback.onLoadReady(resource)
            }
        })
    }

    /*
      本地资源图片
    */
    override fun res(target: ImageView, resId: Int, options: ILoader.Options?) {
        load(resId, target, options)
    }

    /*
      assets图片
    */
    override fun assets(target: ImageView, assetName: String, options: ILoader.Options?) {
        load("file:///android_asset/$assetName", target, options)
    }

    /*
      sdcard图片
    */
    override fun file(target: ImageView, file: String, options: ILoader.Options?) {
        load(File(file), target, options)
    }

    /*
      清空内存缓存
    */
    override fun clearMemoryCache(context: Context) { Glide.get(context).clearMemory() }

    /*
      清空磁盘缓存
    */
    override fun clearDiskCache(context: Context) { Glide.get(context).clearDiskCache() }

    /*
      继续加载
    */
    override fun resume(context: Context) { getRequestManager(context).resumeRequests() }

    /*
      暂停加载
    */
    override fun pause(context: Context) { getRequestManager(context).pauseRequests() }

    /*
   加载图片前的初始化，按需实现
 */
    override fun init(context: Context) {}


    /**
     * Every request caches all variants on disk and runs at high priority. An id equal to RES_NONE
     * skips that placeholder or error drawable. Only FIT_CENTER and CENTER_CROP add a Glide
     * transform; other scale types add none. Example: Options(x, RES_NONE) with FIT_CENTER gives
     * placeholder x, no error drawable and fitCenter. Null options give centre crop only.
     */
    private fun wrapScaleType(options: ILoader.Options?): RequestOptions {
        val r = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        if (options != null) {
            if (options.loadingResId != ILoader.Options.RES_NONE) {
                r.placeholder(options.loadingResId)
            }
            if (options.loadErrorResId != ILoader.Options.RES_NONE) {
                r.error(options.loadErrorResId)
            }

            when (options.scaleType) {
                ImageView.ScaleType.FIT_CENTER -> r.fitCenter()
                ImageView.ScaleType.CENTER_CROP -> r.centerCrop()
                else -> {}
            }
        } else {
            r.centerCrop()
        }
        return r
    }


    /*
      加载圆形图片
    */
    override fun circle(url: String, target: ImageView, options: ILoader.Options?) {
        val r = wrapScaleType(options)

        r.optionalCircleCrop()

        val context = target.context

        getRequestManager(context).load(url).apply(r).transition(DrawableTransitionOptions.withCrossFade()).into(target)
    }
    override fun circle(bitmap: Bitmap, target: ImageView, options: ILoader.Options?) {
        val r = wrapScaleType(options)

        r.optionalCircleCrop()

        val context = target.context

        getRequestManager(context).load(bitmap).apply(r).transition(DrawableTransitionOptions.withCrossFade()).into(target)
    }
    /*
     加载圆角图片
   */
    override fun corner(target: ImageView, url: String?, radius: Int, options: ILoader.Options?) {
        val r = wrapScaleType(options)
        // CenterCrop runs before RoundedCorners, so corners are rounded on the cropped bitmap;
        // radius is in pixels.
        r.transform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(radius)))

        val context = target.context

        // A null url is turned into an empty string so load always gets a non-null model.
        getRequestManager(context).load(url?:"").apply(r).transition(DrawableTransitionOptions.withCrossFade()).into(target)
    }

    /**
     * Shared by the ImageView overloads. The object may be a URL string, resource id, asset URI or
     * File, and Glide picks the model type at runtime. Null options become defaultOptions, so here
     * the XConf placeholder and error drawables still apply.
     */
    private fun load(`object`: Any?, target: ImageView, options: ILoader.Options?) {

        val requestOptions = wrapScaleType(options ?: ILoader.Options.defaultOptions())

        //动画（转场）
        val dto = DrawableTransitionOptions()
                .crossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())

        val context = target.context
        // Glide refuses to start a load for a destroyed Activity, so the request is dropped
        // instead. A non-Activity context skips this check.
        if (context is Activity? && isDestroy(context)){
            return
        }
        getRequestManager(context)
                .load(`object`)
                .apply(requestOptions)
                .transition(dto)
                .into(target)
    }


    /**
     * Treats null as destroyed.
     */
    fun isDestroy(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }


}
