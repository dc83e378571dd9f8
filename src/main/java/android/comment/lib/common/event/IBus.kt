/*
 * The event bus contract; every posted event must subclass AbsEvent and supply an integer tag.
 */
package android.comment.lib.common.event

interface IBus {

    fun register(`object`: Any)

    fun unregister(`object`: Any)

    fun post(event: AbsEvent)

    fun postSticky(event: AbsEvent)

    abstract class AbsEvent {

        abstract val tag: Int

    }
}
