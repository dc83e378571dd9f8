/*
 * Declares the Retrofit endpoints for the app's backend. Every call is a POST whose response
 * arrives as an RxJava Flowable of BaseResult, of BaseTResult<T> for a single object, or of
 * BaseListResult<T> for lists. Most calls send form-encoded fields, either one @Field value or a
 * whole ArrayMap through @FieldMap. uploadFile sends multipart parts instead, and feedback
 * serialises its map as the request body. Paths begin with a slash, so Retrofit resolves them from
 * the host root of the base URL and ignores any path segment that URL has.
 */
package com.melnedor.activity.net

import androidx.collection.ArrayMap

import com.melnedor.activity.model.ApplyResult
import com.melnedor.activity.model.Banner
import com.melnedor.activity.model.ContentInfo
import com.melnedor.activity.model.Evaluate
import com.melnedor.activity.model.HomeContent
import com.melnedor.activity.model.Label
import com.melnedor.activity.model.LogInfo
import com.melnedor.activity.model.LoginRes
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.model.Task
import com.melnedor.activity.model.User
import com.melnedor.activity.model.Video
import com.melnedor.activity.tools.FileLocUploadUtils

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface API {
    @FormUrlEncoded
    @POST("/api/user/login")
    fun login(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseTResult<LoginRes>>

    /**
     * Takes the same map shape as login and yields the same LoginRes wrapper.
     */
    @FormUrlEncoded
    @POST("/api/user/isBind")
    fun loginThird(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseTResult<LoginRes>>

    @FormUrlEncoded
    @POST("/api/user/register")
    fun register(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseTResult<LoginRes>>

    @FormUrlEncoded
    @POST("/api/user/profile")
    fun profile(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseResult>

    @POST("/api/user/writeOff")
    fun unregister(): Flowable<BaseResult>

    @FormUrlEncoded
    @POST("/api/user/getScoreLog")
    fun logInfo(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseListResult<LogInfo>>

    /**
     * Returns BaseTResult, whose isSuccess also fails when data is null.
     */
    @POST("/api/user/getUserInfo")
    fun getUserInfo(): Flowable<BaseTResult<User>>

    @FormUrlEncoded
    @POST("/api/user/changepwd")
    fun forget(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseResult>

    @FormUrlEncoded
    @POST("/api/conch/getConchInfo")
    fun getConchInfo(@Field("id") id: String): Flowable<BaseTResult<MineContent>>
    /**
     * Multipart: each map key names a part and each RequestBody carries its content; the result
     * type is defined in FileLocUploadUtils.
     */
    @Multipart
    @POST("/api/common/upload")
    fun uploadFile(@PartMap params: ArrayMap<String, RequestBody>): Flowable<BaseTResult<FileLocUploadUtils.Result>>

    @FormUrlEncoded
    @POST("/api/conch/apply")
    fun applyConch(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseResult>

    @POST("/api/conch/checkSub")
    fun checkSub(): Flowable<BaseTResult<ApplyResult>>

    @FormUrlEncoded
    @POST("/api/conch/subscription")
    fun subscription(@Field("id") id: String): Flowable<BaseResult>

    /**
     * When event is omitted, Kotlin supplies "register" at the call site; Java callers get no
     * default and must pass it.
     */
    @FormUrlEncoded
    @POST("/api/sms/send")
    fun sendSms(@Field("mobile") mobile: String, @Field("event") event: String = "register"): Flowable<BaseResult>

    @FormUrlEncoded
    @POST("/api/portal/getList")
    fun queryContentList(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseListResult<HomeContent>>

    /**
     * Even a String result goes through BaseTResult, so null data still counts as failure.
     */
    @FormUrlEncoded
    @POST("/api/index/getConfig")
    fun getConfig(@Field("name") name: String): Flowable<BaseTResult<String>>

    @POST("/api/index/getDowUrl")
    fun getDowUrl(): Flowable<BaseTResult<String>>

    /**
     * mode defaults to 1 for Kotlin callers.
     */
    @FormUrlEncoded
    @POST("/api/index/getSlideshow")
    fun queryBanner(@Field("mode") mode: Int = 1): Flowable<BaseListResult<Banner>>

    /**
     * The id is sent as a single form field named id.
     */
    @FormUrlEncoded
    @POST("/api/portal/getInfo")
    fun queryContentInfo(@Field("id") id: String): Flowable<BaseTResult<ContentInfo>>

    /**
     * Returns one MineContent.Article, the same type getArticleList returns as list items.
     */
    @FormUrlEncoded
    @POST("/api/conch/getArticlenfo")
    fun getArticleInfo(@Field("id") id: String): Flowable<BaseTResult<MineContent.Article>>

    /**
     * 获取所有可选标签
     */
    @POST("/api/portal/getNoSelectCate")
    fun queryNoSelectCate(): Flowable<BaseListResult<Label>>

    /**
     * Uses the same path as queryUserCate, so both return the same kind of Label list.
     */
    @POST("/api/portal/getUserCate")
    fun queryUserLabel(): Flowable<BaseListResult<Label>>

    /**
     * ids is sent as one string field, so the caller joins the ids beforehand.
     */
    @FormUrlEncoded
    @POST("/api/portal/saveCates")
    fun saveCates(@Field("ids") ids: String): Flowable<BaseResult>

    /**
     * 获取推荐分类
     */
    @POST("/api/portal/getUserCate")
    fun queryUserCate(): Flowable<BaseListResult<Label>>

    /**
     * 闪屏
     */
    @POST("/api/index/getSpreadImage")
    fun querySplash(): Flowable<BaseTResult<String>>

    /**
     * 任务列表
     */
    @POST("/api/sundry/getMissionList")
    fun queryTask(): Flowable<BaseListResult<Task>>

    /**
     * Takes no fields, so like the other parameterless calls it is not form-encoded.
     */
    @POST("/api/sundry/getShenhaoUrl")
    fun getShenhaoUrl(): Flowable<BaseTResult<String>>

    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("/api/user/bindInviteCode")
    fun bindInviteCode(@Field("invite_code") name: String): Flowable<BaseResult>

    /**
     * 签到
     */
    @POST("/api/sundry/signIn")
    fun sign(): Flowable<BaseResult>

    /**
     * 分享后调用
     */
    @FormUrlEncoded
    @POST("/api/sundry/shareAfter")
    fun shareReward(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseResult>

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("/api/comment/getList")
    fun queryComment(@FieldMap arrayMap: ArrayMap<String, Any>): Flowable<BaseListResult<Evaluate>>

    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("/api/comment/publish")
    fun sendComment(@FieldMap arrayMap: ArrayMap<String, Any>): Flowable<BaseResult>

    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST("/api/conch_video/getVideoList")
    fun queryVideos(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseListResult<Video>>

    /**
     * 获取文章列表
     */
    @FormUrlEncoded
    @POST("/api/conch/getArticleList")
    fun getArticleList(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseListResult<MineContent.Article>>

    /**
     * 视频详情
     */
    @FormUrlEncoded
    @POST("/api/conch_video/getInfo")
    fun queryVideoInfo(@Field("id") id: String): Flowable<BaseTResult<Video>>

    /**
     * 视频收藏
     */
    @FormUrlEncoded
    @POST("/api/conch_video/videoCollet")
    fun videoCollect(@Field("id") id: String): Flowable<BaseResult>

    /**
     * 意见反馈
     */
    @POST("/api/sundry/feedback")
    fun feedback(@Body params: ArrayMap<String, Any>): Flowable<BaseResult>


    /**
     * 获取作者列表
     */
    @FormUrlEncoded
    @POST("/api/conch/getConchList")
    fun getConchList(@FieldMap params: ArrayMap<String, Any>): Flowable<BaseListResult<MineContent>>
}
