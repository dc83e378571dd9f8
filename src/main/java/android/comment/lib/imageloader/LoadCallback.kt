/*
 * Receives the Drawable from a callback-style load; the failure and cancel hooks have empty
 * bodies.
 */
package android.comment.lib.imageloader

import android.graphics.drawable.Drawable

abstract class LoadCallback {

    internal fun onLoadFailed() {

    }

    internal fun onLoadCanceled() {

    }

    abstract fun onLoadReady(drawable: Drawable)

}
