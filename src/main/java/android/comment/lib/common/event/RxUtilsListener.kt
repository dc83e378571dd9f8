/*
 * A callback pair that receives either a result of type T or a Throwable.
 */
package android.comment.lib.common.event

interface RxUtilsListener<T> {
    fun onError(e: Throwable)
    fun onResult(data: T)
}
