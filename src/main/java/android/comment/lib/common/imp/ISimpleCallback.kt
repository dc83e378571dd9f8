/*
 * Declares a one-method callback that hands back one result of type T.
 */
package android.comment.lib.common.imp

interface ISimpleCallback<T> {
    fun result(data: T)
}
