/*
 * Wraps the default RxBus as an IBus and adds typed subscribe calls. Only one instance exists,
 * created when Holder is first loaded through get().
 */
package android.comment.lib.common.event

import com.blankj.rxbus.RxBus

class RxBusImpl private constructor() : IBus {

    override fun register(`object`: Any) {
    }

    override fun unregister(`object`: Any) {
        RxBus.getDefault().unregister(`object`)
    }

    override fun post(event: IBus.AbsEvent) {
        RxBus.getDefault().post(event)
    }

    override fun postSticky(event: IBus.AbsEvent) {
        RxBus.getDefault().postSticky(event)
    }

    /**
     * RxBus keeps subscriptions under the subscriber object, and unregister later takes that same
     * object to drop them.
     */
    fun <T : IBus.AbsEvent> subscribe(subscriber: Any, callback: RxBus.Callback<T>) {
        RxBus.getDefault().subscribe(subscriber, callback)
    }

    fun <T : IBus.AbsEvent> subscribeSticky(subscriber: Any, callback: RxBus.Callback<T>) {
        RxBus.getDefault().subscribeSticky(subscriber, callback)
    }

    private object Holder {
        val instance = RxBusImpl()
    }

    companion object {
        fun get() = Holder.instance
    }
}
