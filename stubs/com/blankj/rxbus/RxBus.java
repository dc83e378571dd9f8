/* Stand-in for the unserved RxBus (com.blankj.rxbus): an event bus on rxjava2 that hands each Callback the events of
 * its type argument on the main thread, with sticky events and per-subscriber unregister, written from this project's calls. */
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        bus.onNext(event);
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, callback, false);
    }

    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, callback, true);
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }

    private <T> void subscribe(Object subscriber, final Callback<T> callback, boolean sticky) {
        Class<T> type = eventType(callback);
        Observable<T> events = bus.ofType(type);
        if (sticky) {
            List<T> stored = new ArrayList<>();
            synchronized (stickyEvents) {
                for (Object event : stickyEvents.values()) {
                    if (type.isInstance(event)) {
                        stored.add(type.cast(event));
                    }
                }
            }
            events = events.startWith(stored);
        }
        Disposable d = events.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) {
                callback.onEvent(t);
            }
        });
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(d);
        }
    }

    /** The T of the Callback<T> that the callback's class extends; Object when it cannot be read. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventType(Callback<T> callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls.getSuperclass() != Callback.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        return (Class<T>) Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
