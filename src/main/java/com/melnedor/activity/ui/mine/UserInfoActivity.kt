/*
 * Lets the user edit their nickname and avatar. initData loads the current profile into the name
 * field and avatar view. bindEvent routes a tap on the avatar through a storage permission check
 * to a one-photo album. onActivityResult sends the chosen photo to a crop step and then previews
 * the cropped file. imagePath is the state shared by these steps: it starts as the server avatar
 * URL, becomes the crop output path once a photo is picked, and is what submit uploads before it
 * sends the profile update.
 */
package com.melnedor.activity.ui.mine

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ILoader
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.allen.library.shape.ShapeTextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.Configs.Http
import com.melnedor.activity.model.User
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.FileLocUploadUtils
import com.melnedor.activity.tools.Glide4Engine
import com.melnedor.activity.tools.PermissionsUtils
import com.melnedor.activity.tools.UIUtils

import java.util.ArrayList

class UserInfoActivity : CommonActivity() {

    /**
     * These two request codes let onActivityResult tell the album result from the crop result, so
     * they must differ.
     */
    private val PHOTO_REQUEST = 1
    private val CUT_REQUEST = 2
    private var imagePath = ""

    override fun contentViewId(): Int {
        return R.layout.activity_user_info_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "用户信息编辑"
    }

    override fun bindEvent() {
        findViewById<ImageFilterView>(R.id.ivImage).setOnClickListener {
            // The album opens only when the callback reports the permission as granted; a denial
            // only shows a toast.
            PermissionsUtils.storagePermissions(ctx) {
                if (it) {
                    // setCount(1) limits the pick to one photo, which is why onActivityResult
                    // reads only index 0.
                    EasyPhotos.createAlbum(ctx, true, false, Glide4Engine.getInstance())
                        .setFileProviderAuthority("com.melnedor.activity.fileProvider").setCount(1)
                        .setPuzzleMenu(false).start(PHOTO_REQUEST)
                } else {
                    toast("请允许权限后重试")
                }
            }
        }
        findViewById<ShapeTextView>(R.id.btnSubmit).setOnClickListener {
            submit()
        }
    }

    override fun initData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so it is disposed
        // with the screen instead of updating views after it closes.
        Http.api.getUserInfo().compose(bindToLifecycle()).compose(RxUtils.applySchedulers())
            .subscribe(object : AppSubscriber<BaseTResult<User>>() {
                override fun onSuccess(res: BaseTResult<User>) {
                    // A failed result leaves the name field blank and imagePath empty, so submit
                    // keeps asking for an avatar until one is picked.
                    if (!res.isSuccess) return
                    findViewById<EditText>(R.id.tvName).setText(res.data?.nickname ?: "")
                    // A null avatar becomes an empty string, which submit treats as missing.
                    imagePath = res.data?.avatar ?: ""
                    ImageHelper.getLoader().net(findViewById<ImageFilterView>(R.id.ivImage), imagePath, Configs.avatar)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST && data != null) {
            val resultPhotos: ArrayList<Photo> =
                data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS) ?: arrayListOf<Photo>()
            if (resultPhotos.isEmpty()) return
            // The crop's output path is stored here when the crop starts, before any crop result
            // arrives; the CUT_REQUEST branch below previews that same path.
            imagePath = UIUtils.startUCrop(
                resultPhotos[0].path,
                CUT_REQUEST,
                10f,
                10f,
                ctx
            )
        }
        // Handles the crop result. The returned intent's contents are not read; the preview comes
        // from the path already held in imagePath.
        if (resultCode == RESULT_OK && requestCode == CUT_REQUEST && data != null) {
            ImageHelper.getLoader().file(
                findViewById<ImageFilterView>(R.id.ivImage),
                imagePath,
                ILoader.Options(-1, R.mipmap.icon_upload)
            )
        }
    }

    private fun submit() {
        // The checks run in order, avatar first and then nickname. The first empty one shows a
        // toast and stops; only emptiness is checked.
        if (imagePath.isEmpty()) {
            toast("请填写用户头像")
            return
        }
        if (findViewById<EditText>(R.id.tvName).text.isNullOrEmpty()) {
            toast("请填写用户昵称")
            return
        }

        showLoading("提交中")
        // flatMap chains the profile request after the upload, so it starts only once the upload
        // emits. An error in either step reaches onFail.
        FileLocUploadUtils.uploadFile(imagePath).flatMap {
            // The server expects the avatar path relative to its own host
            val avatar =
                (it.data as FileLocUploadUtils.Result?)?.fullurl?.replace("https://upload-host.example", "") ?: ""
            val params = Http.params()
            params["nickname"] = findViewById<EditText>(R.id.tvName).text.toString()
            params["avatar"] = avatar
            Http.api.profile(params)
        }
            .compose(bindToLifecycle()).compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseResult>() {
                override fun onSuccess(res: BaseResult) {
                    hideLoading()
                    toast(res.msg)
                    // On a failed result the server message is still shown, and the screen stays
                    // open so the user can submit again.
                    if (res.isSuccess) finish()
                }

                override fun onFail(error: NetError) {
                    // Clears the loading dialog shown before the upload, after the base class has
                    // handled the error.
                    super.onFail(error)
                    hideLoading()
                }
            })
    }
}
