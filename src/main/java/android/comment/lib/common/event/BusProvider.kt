/*
 * Hands out the shared RxBusImpl singleton, created lazily under a lock the first time it is used.
 */
package android.comment.lib.common.event

import kotlin.LazyThreadSafetyMode

object BusProvider {
    @get:JvmName("bus")
    val bus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RxBusImpl.get() }

    fun getBus() = bus
}
