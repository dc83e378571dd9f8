/*
 * Collects and submits an application form with a name, an avatar, a person in charge, a phone
 * number and an ID card number. initData prefills the form when an ApplyResult.From extra is
 * present. Tapping the avatar goes through a permission check, a one-photo album and a crop step,
 * and submit uploads the avatar before posting the form. imagePath carries the avatar between
 * these steps: it holds a server URL when prefilled and a local crop path after a pick. A header
 * button fetches a guidance URL and opens it in WebActivity.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ILoader
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.allen.library.shape.ShapeTextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs.Http
import com.melnedor.activity.model.ApplyResult
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.net.BaseTResult
import com.melnedor.activity.tools.FileLocUploadUtils
import com.melnedor.activity.tools.Glide4Engine
import com.melnedor.activity.tools.PermissionsUtils
import com.melnedor.activity.tools.UIUtils
import com.melnedor.activity.ui.WebActivity

import java.util.ArrayList

/**
 * 申请成为海螺号码
 */
class ApplySquareActivity : CommonActivity() {

    private val PHOTO_REQUEST = 1
    private val CUT_REQUEST = 2
    private var imagePath = ""

    override fun contentViewId(): Int {
        return R.layout.activity_apply_square
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "申请海螺号"
        // The right-hand header text is made visible here. Each tap fetches the URL again instead
        // of reusing an earlier one.
        findViewById<TextView>(R.id.tvRight).apply {
            text = "申号必读"
            visibility = View.VISIBLE
            setOnClickListener {
                Http.api.getShenhaoUrl().compose(bindToLifecycle()).compose(RxUtils.applySchedulers())
                    .subscribe(object : XSubscriber<BaseTResult<String>>() {
                        // A null URL is passed on as an empty path extra. onFail is not
                        // overridden, so errors get only the base subscriber's handling.
                        override fun onSuccess(res: BaseTResult<String>) {
                            startActivity(Intent(ctx, WebActivity::class.java).putExtra("path", res.data ?: ""))
                        }
                    })
            }
        }
    }

    override fun bindEvent() {
        findViewById<ImageFilterView>(R.id.ivImage).setOnClickListener {
            PermissionsUtils.storagePermissions(ctx) {
                if (it) {
                    // setCount(1) allows a single photo, matching the index-0 read in
                    // onActivityResult.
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
        // Without the data extra the apply block is skipped, so every field and imagePath stay
        // empty.
        intent.getParcelableExtra<ApplyResult.From>("data")?.apply {
            findViewById<EditText>(R.id.tvSquareName).setText(name ?: "")
            findViewById<EditText>(R.id.tvName).setText(charge_name ?: "")
            findViewById<EditText>(R.id.tvTel).setText(charge_tel ?: "")
            findViewById<EditText>(R.id.tvIDCard).setText(idcard ?: "")
            // A prefilled avatar URL counts as a chosen avatar, so submit passes the avatar check
            // without a new pick.
            imagePath = avatar ?: ""
            ImageHelper.getLoader()
                .net(
                    findViewById<ImageFilterView>(R.id.ivImage),
                    imagePath,
                    ILoader.Options(R.mipmap.icon_upload, R.mipmap.icon_upload)
                )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST && data != null) {
            val resultPhotos: ArrayList<Photo> =
                data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS) ?: arrayListOf<Photo>()
            if (resultPhotos.isEmpty()) return
            // The crop output path is stored when the crop starts. The CUT_REQUEST branch later
            // previews whatever path is held here.
            imagePath = UIUtils.startUCrop(
                resultPhotos[0].path,
                CUT_REQUEST,
                10f,
                8f,
                ctx
            )
        }
        // Handles the crop result by showing the file at imagePath; the returned intent's contents
        // are not read.
        if (resultCode == RESULT_OK && requestCode == CUT_REQUEST && data != null) {
            ImageHelper.getLoader().file(
                findViewById<ImageFilterView>(R.id.ivImage),
                imagePath,
                ILoader.Options(-1, R.mipmap.icon_upload)
            )
        }
    }

    private fun submit() {
        // Fields are checked in order: name, avatar, person in charge, phone, ID card. Only
        // emptiness is tested, and the first gap shows a toast and stops submission.
        if (findViewById<EditText>(R.id.tvSquareName).text.isNullOrEmpty()) {
            toast("请填写海螺号名称")
            return
        }
        if (imagePath.isEmpty()) {
            toast("请填写海螺号头像")
            return
        }
        if (findViewById<EditText>(R.id.tvName).text.isNullOrEmpty()) {
            toast("请填写负责人姓名")
            return
        }
        if (findViewById<EditText>(R.id.tvTel).text.isNullOrEmpty()) {
            toast("请填写负责人电话")
            return
        }
        if (findViewById<EditText>(R.id.tvIDCard).text.isNullOrEmpty()) {
            toast("请填写身份证号")
            return
        }

        showLoading("提交中")
        // The form is posted only after the upload emits, through flatMap. An error in either step
        // goes to onFail.
        FileLocUploadUtils.uploadFile(imagePath).flatMap {
            val params = Http.params()
            params["name"] = findViewById<EditText>(R.id.tvSquareName).text.toString()
            // The uploaded file's fullurl is sent unchanged, and a null result sends an empty
            // string.
            params["avatar"] = (it.data as FileLocUploadUtils.Result?)?.fullurl ?: ""
            params["charge_name"] = findViewById<EditText>(R.id.tvName).text.toString()
            params["charge_tel"] = findViewById<EditText>(R.id.tvTel).text.toString()
            params["idcard"] = findViewById<EditText>(R.id.tvIDCard).text.toString()
            Http.api.applyConch(params)
        }
            .compose(bindToLifecycle()).compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseResult>() {
                override fun onSuccess(res: BaseResult) {
                    hideLoading()
                    toast(res.msg)
                    // On a failed result the message is still shown and the form stays open for
                    // another attempt.
                    if (res.isSuccess) finish()
                }

                override fun onFail(error: NetError) {
                    // Clears the loading dialog after the base class has handled the error.
                    super.onFail(error)
                    hideLoading()
                }
            })
    }
}
