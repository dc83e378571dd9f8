/*
 * Bottom-sheet dialog that lists share targets in a grid and runs the chosen one. A caller
 * configures it through buildData (link sharing) or buildImageData (bitmap sharing). Both store
 * the ShareData, set shareType and refill the adapter from ShareData.buildPlugin. A click is
 * dispatched on the item's name string: social targets check that the client is installed, then
 * share either the web card or the stored image; copy targets write to the clipboard; the card
 * target opens ShareActivity with the parcelled ShareData. The dialog then closes.
 */
package com.melnedor.activity.comment

import android.app.Activity
import android.comment.lib.XConf
import android.comment.lib.log.XLog
import android.comment.lib.tools.other.ToastHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.ui.mine.ShareActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class SharePanel(ctx: Context) : BaseBottomDialog(ctx) {

    /**
     * Grid adapter that binds each SharePlugin's icon resource and label into the
     * share_plugin_adapter layout.
     */
    private class PluginAdapter :
        BaseQuickAdapter<SharePlugin, BaseViewHolder>(R.layout.share_plugin_adapter) {

        override fun convert(holder: BaseViewHolder, item: SharePlugin) {
            holder.setImageResource(R.id.icon, item.icon)
                .setText(R.id.pluginName, item.name)
        }
    }

    /**
     * Only the exact value "web" selects link sharing in the click handler; any other value, such
     * as "image", shares umImage.
     */
    private var shareType = "web"
    /**
     * Created in initView. The build methods use a safe call, so if they run before initView the
     * list is not filled.
     */
    private var mPluginAdapter: PluginAdapter? = null
    /**
     * Kept so that the click handler, which runs later, can build the web media, read the copy
     * strings and pass the data to ShareActivity.
     */
    private var shareData: ShareData? = null
    /**
     * Set only by buildImageData. buildData leaves any earlier value in place, but in "web" mode
     * it is never read.
     */
    private var umImage:UMImage?=null
    // 2种分享类型：1：普通Web分享 2：手机本地图片分享
    fun buildData(data: ShareData): SharePanel {
        // Marks this panel for link sharing, so the platform entries send
        // shareData.buildWebShare() rather than umImage.
        shareType="web"
        // Replaces the default three-column layout manager from initView, so the grid has
        // data.rowCount columns. For example, rowCount 4 gives four icons per row.
        findViewById<RecyclerView>(R.id.dataView)?.apply {
            layoutManager = GridLayoutManager(this@SharePanel.context, data.rowCount)
        }
        mPluginAdapter?.setList(data.buildPlugin())
        shareData = data
        return this
    }
    /**
     * Same setup as buildData, plus the bitmap is wrapped for image sharing. The same bitmap is
     * used both as the image and as its thumbnail.
     */
    fun buildImageData(data: ShareData,bitmap: Bitmap): SharePanel {
        shareType="image"
        findViewById<RecyclerView>(R.id.dataView)?.apply {
            layoutManager = GridLayoutManager(this@SharePanel.context, data.rowCount)
        }
        mPluginAdapter?.setList(data.buildPlugin())
        shareData = data
        // Built with the context from XConf rather than the dialog's context.
        umImage=UMImage(XConf.getContext(),bitmap)
        umImage?.setThumb(UMImage(XConf.getContext(),bitmap))
        return this
    }
    /**
     * Wires the cancel button, creates the adapter with a three-column default grid and installs
     * the single click handler that routes every item.
     */
    override fun initView(context: Context, view: View) {
        findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        mPluginAdapter = PluginAdapter()
        findViewById<RecyclerView>(R.id.dataView).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.dataView).adapter = mPluginAdapter
        // The item's displayed name selects the branch, so the labels here must match the strings
        // in ShareData.buildPlugin exactly. A name with no matching branch does nothing except
        // dismiss.
        mPluginAdapter?.setOnItemClickListener { adapter, view, position ->
            when ((adapter.getItem(position) as SharePlugin).name) {
                "QQ" -> {
                    // The dialog context is cast to Activity for the installation check. If the
                    // client is missing, a toast is shown and nothing is shared.
                    if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QQ)) {
                        ToastHelper.DEFAULT.show("未安装客户端")
                    } else {
                        // Picks the media by mode: the link card built from shareData, or the
                        // prepared umImage. The platform branches below repeat this same pattern.
                        if(TextUtils.equals("web",shareType)){
                            ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(shareData!!.buildWebShare())
                                .setCallback(listener).share()
                        }else{
                            ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(umImage)
                                .setCallback(listener).share()
                        }
                    }
                }
                "QQ空间" -> {
                    if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QZONE)) {
                        ToastHelper.DEFAULT.show("未安装客户端")
                    } else {
                        if(TextUtils.equals("web",shareType)){
                            ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(shareData!!.buildWebShare())
                                .setCallback(listener)
                                .share()
                        }else{
                            ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(umImage)
                                .setCallback(listener)
                                .share()
                        }
                    }

                }
                "微信" -> {
                    if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                        ToastHelper.DEFAULT.show("未安装客户端")
                    } else {
                        if(TextUtils.equals("web",shareType)){
                            ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(shareData!!.buildWebShare())
                                .setCallback(listener)
                                .share()
                        }else{
                            ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(listener)
                                .share()
                        }
                    }
                }
                "微信朋友圈" -> {
                    if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ToastHelper.DEFAULT.show("未安装客户端")
                    } else {
                        if(TextUtils.equals("web",shareType)){
                            ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(shareData!!.buildWebShare())
                                .setCallback(listener)
                                .share()
                        }else{
                            ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)
                                .setCallback(listener)
                                .share()
                        }
                    }

                }
                "复制邀请码" -> {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(
                                ClipData.newPlainText(
                                    "ZSQD",
                                    shareData?.inviteCode
                                )
                            )
                }
                "复制连接" -> {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(
                                ClipData.newPlainText(
                                    "ZSQD",
                                    shareData?.sharePath
                                )
                            )
                }
                "生成封面卡片" -> {
                    context.startActivity(Intent(context, ShareActivity::class.java).apply {
                        putExtra("data", shareData)
                    })
                }
            }
            // Runs after every branch, including the not-installed toast and the clipboard copies,
            // so each tap closes the panel.
            dismiss()
        }
    }

    /**
     * Layout resource that the base dialog inflates; it must contain btnCancel and dataView.
     */
    override fun getView() = R.layout.share_view

    /**
     * Shared callback for every platform share. It is read when an item is clicked, not when the
     * panel is built. Success and cancel are ignored.
     */
    private val listener = object : UMShareListener {
        override fun onResult(p0: SHARE_MEDIA?) {

        }

        override fun onCancel(p0: SHARE_MEDIA?) {

        }

        // The callback may arrive off the main thread, so the toast is posted to the main looper.
        override fun onStart(p0: SHARE_MEDIA?) {
            Handler(Looper.getMainLooper()).post {
                ToastHelper.DEFAULT.show("正在后台分享准备中")
            }
        }

        // The error message is toasted on the main thread and also logged. A missing message
        // becomes an empty string.
        override fun onError(p0: SHARE_MEDIA?, with: Throwable?) {
            Handler(Looper.getMainLooper()).post {
                ToastHelper.DEFAULT.show(with?.message ?: "")
            }
            XLog.e("分享失败", with?.message ?: "")
        }

    }

    /**
     * Share payload that drives both the panel and ShareActivity. rowCount sets the grid columns,
     * shareType selects which targets appear, and the string fields feed the link card and the
     * clipboard entries.
     */
    data class ShareData(
        var shareQR: String? = "",
        var sharePath: String? = "",
        var inviteCode: String? = "",
        var description: String? = "",
        var rowCount: Int = 3,
        var shareImage: String? = "",
        var shareType: Int = 0
    ) : Parcelable {

        /**
         * Reads fields in the exact order writeToParcel writes them: four strings, the row count
         * int, the image string, then the type int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()
        )

        /**
         * Builds the link card. sharePath is the URL, description is the title, and the card
         * description is a fixed string. A thumbnail is added only when shareImage is non-empty.
         */
        fun buildWebShare(): UMWeb {

            val web = UMWeb(sharePath)
            web.setTitle(description)
            web.setDescription("海星日报全媒体平台")
            if (!shareImage.isNullOrEmpty()) {
                web.setThumb(UMImage(XConf.getContext(), shareImage))
            }
            return web
        }

        /**
         * Type 1 gives six targets ending with the cover-card entry. Type 2 gives six ending with
         * the invite-code copy. Any other value, including the default 0, gives only the four
         * social targets.
         */
        fun buildPlugin(): List<SharePlugin> {
            return when (shareType) {
                1 -> mutableListOf(
                    SharePlugin(R.mipmap.share_01_4wx, "微信"),
                    SharePlugin(R.mipmap.share_01_4sr, "微信朋友圈"),
                    SharePlugin(R.mipmap.share_01_4ge, "QQ"),
                    SharePlugin(R.mipmap.share_01_dthgg, "QQ空间"),

                    SharePlugin(R.mipmap.share_01_4fzlj, "复制连接"),
                    SharePlugin(R.mipmap.share_01_4defbg, "生成封面卡片")
                )
                2 -> mutableListOf(
                    SharePlugin(R.mipmap.share_01_4wx, "微信"),
                    SharePlugin(R.mipmap.share_01_4sr, "微信朋友圈"),
                    SharePlugin(R.mipmap.share_01_4ge, "QQ"),
                    SharePlugin(R.mipmap.share_01_dthgg, "QQ空间"),
                    SharePlugin(R.mipmap.share_01_4fzlj, "复制连接"),
                    SharePlugin(R.mipmap.share_01_14rth, "复制邀请码")
                )
                else -> mutableListOf(
                    SharePlugin(R.mipmap.share_01_4wx, "微信"),
                    SharePlugin(R.mipmap.share_01_4sr, "微信朋友圈"),
                    SharePlugin(R.mipmap.share_01_4ge, "QQ"),
                    SharePlugin(R.mipmap.share_01_dthgg, "QQ空间")
                )
            }
        }

        /**
         * Field order must stay in step with the Parcel constructor. Adding a field means adding
         * it at the same position in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shareQR)
            parcel.writeString(sharePath)
            parcel.writeString(inviteCode)
            parcel.writeString(description)
            parcel.writeInt(rowCount)
            parcel.writeString(shareImage)
            parcel.writeInt(shareType)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it when it unparcels the "data" extra in ShareActivity.
         */
        companion object CREATOR : Parcelable.Creator<ShareData> {
            override fun createFromParcel(parcel: Parcel): ShareData {
                return ShareData(parcel)
            }

            override fun newArray(size: Int): Array<ShareData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One grid entry. icon is a drawable resource id, and name is both the shown label and the key
     * the click handler matches on.
     */
    data class SharePlugin(
        var icon: Int = -1,
        var name: String = ""
    )
}
