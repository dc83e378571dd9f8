package android.comment.lib.common.event

import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Rx helpers: one releases list items on a timer, the other runs Flowable work off the main thread
 * and delivers the results on it.
 */
object RxUtils {
    fun <T : Any> interval(timer: Long, data: MutableList<T>): Observable<T> {
        val listObservables = Observable.fromIterable(data)
        val intervalObserver = Observable.interval(timer, TimeUnit.SECONDS)
        // zip pairs item n with tick n. With timer 2 and three items, they arrive at 2, 4 and 6
        // seconds, and the stream completes once the list runs out.
        return Observable.zip(listObservables, intervalObserver, BiFunction { listData: T, _ -> listData })
    }

    fun <T> applySchedulers(): FlowableTransformer<T, T> {
        return FlowableTransformer { flowable ->
            flowable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
