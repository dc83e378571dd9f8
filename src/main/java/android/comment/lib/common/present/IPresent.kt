/*
 * Declares attaching, detaching and checking for a view of type V.
 */
package android.comment.lib.common.present

interface IPresent<V> {
    fun attachV(view:V)
    fun detachV()
    fun hasV():Boolean
}
