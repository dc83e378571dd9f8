/*
 * An Application base that sets up the library through XConf's chained calls when the process
 * starts; subclasses supply isDebug.
 */
package android.comment.lib.common.base

import android.app.Application
import android.comment.lib.XConf

abstract class XApp : Application() {
    override fun onCreate() {
        super.onCreate()
        XConf.init(this)
        .routerHorizontalAnim()
        .initLib(true,false)
    }

    protected abstract fun isDebug(): Boolean
}
