/*
 * Adds nothing to XViewHolder; it is a separate type sharing the same cached lookup and setters.
 */
package android.comment.lib.ui.recycle.holder

import android.view.View

class HeadOrFootHolder(mConvertView: View) : XViewHolder(mConvertView)
