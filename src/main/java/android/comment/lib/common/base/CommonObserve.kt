/*
 * Lets RxJava observers override only onNext and onError by giving onSubscribe and onComplete
 * empty bodies.
 */
package android.comment.lib.common.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class CommonObserve<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }
}
