/*
 * Collects a text report, a phone number and up to 9 picked images, then submits them. The
 * adapter's callback handles image picking: onAdd asks for storage permission and opens an album
 * with request code 1, onActivityResult hands the chosen paths to the adapter, and onRemove
 * deletes a path only after the user confirms. On submit, both text fields are checked first. The
 * local images are then batch-uploaded, and the returned URLs are chained into the feedback
 * request. A success response closes the screen.
 */
package com.melnedor.activity.ui.mine

import android.app.Activity
import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeTextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.ImageChooseAdapter
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.tools.FileLocUploadUtils
import com.melnedor.activity.tools.Glide4Engine
import com.melnedor.activity.tools.PermissionsUtils

class FeedbackActivity : CommonActivity() {
    override fun contentViewId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText("新闻爆料")

        // The callback holds the same adapter that the RecyclerView shows, so adding and removing
        // images update the visible grid.
        mImageChooseAdapter.setImageCallback(ImageCallback(mImageChooseAdapter))
        findViewById<RecyclerView>(R.id.resourcesView).adapter = mImageChooseAdapter
    }

    override fun initData() {

    }

    override fun bindEvent() {
        findViewById<ShapeTextView>(R.id.btnSubmit).setOnClickListener {
            // An empty content or phone field shows a toast and returns before any upload starts.
            if (findViewById<EditText>(R.id.tvContent).text.isNullOrEmpty()) {
                toast("请填写您的爆料内容")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.tvTel).text.isNullOrEmpty()) {
                toast("请填写联系电话")
                return@setOnClickListener
            }
            // flatMap sends the feedback request only after the upload stream emits its list of
            // URLs.
            FileLocUploadUtils.bathUploadFile(mImageChooseAdapter.urls).flatMap {// 返回list
                var imgs = ""
                if (it.isNotEmpty()) for (str in it)
                    imgs += "," + str.replace("https://media.example", "")
                val params =  Configs.Http.params().apply {
                    put("info", findViewById<EditText>(R.id.tvContent).text.toString())
                    put("info_images", imgs)
                    put("tel", findViewById<EditText>(R.id.tvTel).text.toString())
                }
                // Returning this request makes its result the value the subscriber below receives.
                Configs.Http.api.feedback(params)
            }.compose(bindToLifecycle())
                        .compose(RxUtils.applySchedulers()).subscribe(object : XSubscriber<BaseResult>() {
                            override fun onSuccess(res: BaseResult) {
                                toast(res.msg)
                                // The server message is toasted in every case, and only a
                                // successful result closes the screen.
                                if (res.isSuccess) finish()
                            }
                        })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { // 从相册中选择
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                // If the extra is missing, an empty list is passed to setUrls.
                val list = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult") ?: arrayListOf()
                val tempList: MutableList<String> = mutableListOf()
                for (photo in list) {
                    tempList.add(photo.path)
                }
                // The chosen paths are added to the adapter's list.
                mImageChooseAdapter.setUrls(tempList)
            }
        }
    }

    /**
     * Built with 9, and onAdd uses adapter.getMax() as the album's selection count.
     */
    private var mImageChooseAdapter = ImageChooseAdapter(9)

    /**
     * An inner class, so it can use the activity's ctx and toast.
     */
    inner class ImageCallback(var adapter: ImageChooseAdapter) : ImageChooseAdapter.ImageCallback {
        override fun onRemove(url: String) {
            // The URL is removed only from the dialog's onTrue callback, so cancelling keeps the
            // image.
            MessageDialog(ctx).setRightBtn("删除").setLeftBtn("取消").setMessage("是否删除").setEvent(object :
                MessageDialog.Event {
                override fun onTrue() {
                    adapter.remove(url)
                }
            }).showView()
        }

        override fun onAdd() {
            // The album opens only when permission is granted. start(1) sends the picked photos
            // back to onActivityResult with request code 1.
            PermissionsUtils.storagePermissions(ctx) {
                if (it) {
                    EasyPhotos.createAlbum(ctx as Activity, true, false, Glide4Engine.getInstance())
                        .setFileProviderAuthority("com.melnedor.activity.fileProvider")
                        .setCount(adapter.getMax())
                        .setPuzzleMenu(false)
                        .start(1)
                } else toast("请允许权限后重试")
            }
        }
    }
}
