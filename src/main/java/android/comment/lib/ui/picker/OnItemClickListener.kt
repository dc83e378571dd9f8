/*
 * Single-method callback that hands over one chosen item of type T.
 */
package android.comment.lib.ui.picker

interface OnItemClickListener<T> {
    fun onItemResult(data: T)
}
