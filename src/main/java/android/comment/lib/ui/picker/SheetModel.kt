/*
 * Contract each sheet entry meets: a resource id, a display name and a string id.
 */
package android.comment.lib.ui.picker

interface SheetModel {
    fun getResId(): Int
    fun getItemName(): String
    fun getItemId(): String
}
