/*
 * Turns local file paths into upload requests and reports server paths back. uploadFile answers
 * empty paths and paths starting with "http" at once with a ready BaseTResult. Any other path is
 * wrapped in a one-item list, turned into named multipart parts by getFormParams, and sent through
 * Configs.Http.api.uploadFile. bathUploadFile starts one uploadFile per path on io threads and
 * gathers the fullurl values into a single emitted list.
 */
package com.melnedor.activity.tools

import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import androidx.collection.ArrayMap
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.net.BaseTResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.File
import java.util.Locale

object FileLocUploadUtils {


    /**
     * This text is searched with String.contains rather than split into entries, so any extension
     * that appears as a substring of it counts as an image.
     */
    private const val imageType = ".bmp,.jpg,.jpeg,.png,.tif,.gif,.pcx,.tga,.exif,.fpx,.svg,.psd,.cdr,.pcd,.dxf,.ufo,.eps,.ai,.raw,.WMF,.webp,.avif"


    /**
     * Builds multipart parts keyed by form name. Strings, numbers and any other value that is
     * neither a File nor a list become text/plain parts, and a bare File is skipped. Each File
     * inside a list becomes a file part whose key carries its filename. Example: key "file" with
     * [File("/a/b.png")] gives the key file";filename="b.png, which puts the filename right after
     * the quoted field name.
     */
    private fun getFormParams(resourceMap: ArrayMap<String, Any>): ArrayMap<String, RequestBody> {
        val formItemMap = ArrayMap<String, RequestBody>()
        resourceMap.entries.forEach {
            when {
                it.value is String
                        || it.value is Double
                        || it.value is Float
                        || it.value is Int -> {
                    formItemMap[it.key] = RequestBody.create(
                        "text/plain;charset=UTF-8".toMediaTypeOrNull(),
                        it.value.toString()
                    )
                }
                // A File given directly rather than inside a list produces no part at all.
                it.value is File -> return@forEach
                it.value is MutableList<*> -> {
                    (it.value as? MutableList<*>)?.forEach { an ->
                        if (an is File) {
                            formItemMap[it.key + "\";filename=\"" + an.name] = RequestBody.create(
                                "multipart/form-data;charset=UTF-8".toMediaTypeOrNull(),
                                an
                            )
                        } else {
                            // List items that are not Files all share the same key, so each one
                            // overwrites the last and only the final item survives.
                            formItemMap[it.key] = RequestBody.create(
                                "text/plain;charset=UTF-8".toMediaTypeOrNull(),
                                an.toString()
                            )
                        }
                    }
                }
                else -> {
                    formItemMap[it.key] = RequestBody.create(
                        "text/plain;charset=UTF-8".toMediaTypeOrNull(),
                        it.value.toString()
                    )
                }
            }
        }
        return formItemMap
    }


    /**
     * Takes the text from the last '.' to the end. For example, "/x/y.PNG" gives ".PNG", which
     * lowercases to ".png", is found in imageType and returns "image". Anything not found returns
     * "video". A path with no '.' makes lastIndexOf return -1, and substring then throws.
     */
    private fun fileType(filePath: String): String {
        val prefix =
            filePath.substring(filePath.lastIndexOf("."), filePath.length)
        return if (imageType.contains(prefix.lowercase(Locale.ROOT))) {
            "image"
        } else {
            "video"
        }
    }

    /**
     * Payload of an upload reply; bathUploadFile reads only fullurl.
     */
    class Result {
        var url:String = ""
        var fullurl:String = ""
    }

    /**
     * An empty path emits a result with empty url and fullurl and the code left at its default. A
     * path starting with "http" counts as already uploaded: it is copied into both fields and the
     * code is set to 1. Otherwise the network call's Flowable is returned unchanged.
     */
    fun uploadFile(filePath: String) :Flowable<BaseTResult<Result>>{
        val baseResult = BaseTResult<Result>()
        baseResult.data = Result()
        baseResult.data?.url = ""
        baseResult.data?.fullurl = ""
        return if (filePath.isEmpty()) {
            Flowable.just(baseResult)
        } else if (filePath.startsWith("http")) {
            baseResult.data?.let {
                it.url = filePath
                it.fullurl = filePath
            }
            baseResult.code = 1
            Flowable.just(baseResult)
        } else {
            val resMap = ArrayMap<String, Any>()
            resMap["file"] = mutableListOf(File(filePath))
            Configs.Http.api.uploadFile(
                getFormParams(resMap)
            )
        }
    }

    /**
     * 批量上传
     *
     * @return 服务器返回的路径
     */
    fun bathUploadFile(files:List<String>?):Flowable<List<String>>{
        // Emits at most one list and never calls onComplete. Null or empty input emits an empty
        // list at once.
        return Flowable.create(FlowableOnSubscribe<List<String>> { emitter: FlowableEmitter<List<String>> ->
            if (files.isNullOrEmpty()){
                emitter.onNext(mutableListOf())
                return@FlowableOnSubscribe
            }

            // Uploads run on io threads in parallel, so the order of filesResult follows
            // completion, not input; count and filesResult change under its lock.
            var count = 0
            val filesResult = mutableListOf<String>()
            files.forEach {
                // Remote "http" paths go through uploadFile's shortcut here too, so a mixed list
                // of remote and local paths is handled in one batch.
                uploadFile(it).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : XSubscriber<BaseTResult<Result>>() {
                        override fun onSuccess(res: BaseTResult<Result>) {
                            if (res.isSuccess()) synchronized(filesResult) {
                                // Only successful replies are counted; an unsuccessful upload
                                // means count never reaches files.size and nothing is emitted.
                                count++
                                val path = res.data?.fullurl ?: ""
                                // A successful reply with an empty fullurl still counts toward
                                // completion but adds nothing, so the emitted list can be shorter
                                // than files.
                                if (path.isNotEmpty()) {
                                    filesResult.add(path)
                                }
                                // Emits once, when the last counted success arrives; for example,
                                // 3 paths need 3 successful replies.
                                if (count == files.size) {
                                    emitter.onNext(filesResult)
                                }
                            }
                        }

                        override fun onFail(error: NetError) {
                            super.onFail(error)
                            // A failed upload ends the batch with its error.
                            emitter.tryOnError(error)
                        }
                    })
            }


        }, BackpressureStrategy.ERROR)

    }


}
