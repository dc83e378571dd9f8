/*
 * Base RxJava subscriber for network calls that turns every failure into a NetError and routes
 * results to onSuccess or onFail. onError maps timeouts, connection and host failures, HTTP status
 * codes and JSON parse errors to user-facing messages. It then offers the NetError to
 * XClient.commonProvider and calls onFail only if that handler does not return true. onNext treats
 * a null item as a failure. onFail shows the message as a toast unless a subclass overrides it.
 */
package android.comment.lib.network.client

import android.comment.lib.tools.other.ToastHelper

import com.google.gson.JsonParseException

import io.reactivex.subscribers.ResourceSubscriber

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

abstract class XSubscriber<T:Any?> : ResourceSubscriber<T>() {

    /**
     * @return 是否调用 [XClient.commonProvider]
     */
    protected fun useCommonErrorHandler():Boolean=true

    /**
     * exception throwable
     */
    override fun onError(throwable: Throwable?) {
        // A null throwable returns without calling onFail, so nothing is reported.
        if (throwable == null) return
        // A NetError passes through unchanged, keeping its own message and code.
        var err = if (throwable is NetError) {
            // 自定义异常
            throwable
        } else {
            // 非 NetError 错误
            val tempErr = when (throwable) {
                is SocketTimeoutException -> NetError("网络中断，请检查您的网络状态")
                is ConnectException -> NetError("网络中断，请检查您的网络状态")
                is UnknownHostException -> NetError("请检查您的网络状态")
                // HTTP 相关异常
                is HttpException -> {
                    when {
                        // For example, a 404 HttpException becomes NetError("API 404 服务异常", 404).
                        // An unlisted status such as 403 reaches the else branch and still carries
                        // its code.
                        throwable.code() == 404 -> NetError("API 404 服务异常", throwable.code())
                        throwable.code() == 500 -> NetError("API 500 服务异常", throwable.code())
                        throwable.code() == 501 -> NetError("API 501 服务异常", throwable.code())
                        throwable.code() == 502 -> NetError("服务维护中：502", throwable.code())
                        throwable.code() == 401 -> NetError("请重新登录后重试", throwable.code())
                        else -> NetError("网络异常 ${throwable.code()}", throwable.code())
                    }
                }
                is JsonParseException -> NetError("数据解析失败")
                else -> NetError("请重试")
            }
            tempErr
        }
        // error handler
        if (useCommonErrorHandler() && XClient.commonProvider?.handleError(err) == true) {
            return
        }
        onFail(err)
    }


    override fun onNext(res: T?) {
        if (res == null) {
            // A null item is reported as a failure without an HTTP code, and onSuccess is skipped.
            onFail(NetError("服务未返回数据"))
            return
        }
        onSuccess(res)
    }


    /**
     * 服务器正常回调，注意和[onError]区分
     */
    protected abstract fun onSuccess(res: T)


    /**
     * 失败回调
     */
    open fun onFail(error: NetError) {
        // 默认弹出错误信息
        ToastHelper.DEFAULT.show(error.message)
    }

    /**
     * Nothing to do on completion, because results are already delivered through onNext.
     */
    override fun onComplete() {}

}
