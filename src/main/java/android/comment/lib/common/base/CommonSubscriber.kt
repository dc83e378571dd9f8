/*
 * A Flowable subscriber base with an empty onComplete, so subclasses need only onNext and onError.
 */
package android.comment.lib.common.base

import io.reactivex.subscribers.ResourceSubscriber

abstract class CommonSubscriber<T> : ResourceSubscriber<T>() {
    override fun onComplete() {
    }
}
