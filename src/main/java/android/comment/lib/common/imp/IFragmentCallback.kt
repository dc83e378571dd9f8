/*
 * Declares a single callback that receives an untyped, possibly null message.
 */
package android.comment.lib.common.imp

interface IFragmentCallback {
    fun onHandlerMessage(msg: Any?)
}
