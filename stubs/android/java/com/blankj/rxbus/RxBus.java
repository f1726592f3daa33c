// Stand-in for the RxBus event bus (com.blankj.rxbus), written for this project from its callers.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus. A subscriber registers callbacks; each callback receives, on the main
 * thread, every posted event that is an instance of its type argument (Callback<T>'s T, read from
 * the callback's class). unregister drops all callbacks of a subscriber.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Delivers the event to the matching callbacks: at once when called on the main thread,
     * otherwise through the main thread's queue.
     */
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(event));
        }
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        if (subscriber == null || callback == null) {
            return;
        }
        subscriptions.add(new Subscription(subscriber, eventType(callback), callback));
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Subscription> removed = new ArrayList<>();
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                subscription.active = false;
                removed.add(subscription);
            }
        }
        subscriptions.removeAll(removed);
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Object event) {
        for (Subscription subscription : subscriptions) {
            if (subscription.active && subscription.eventType.isInstance(event)) {
                ((Callback<Object>) subscription.callback).onEvent(event);
            }
        }
    }

    private static Class<?> eventType(Callback<?> callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls.getSuperclass() != Callback.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Class<?> raw = rawClass(((ParameterizedType) superType).getActualTypeArguments()[0]);
                if (raw != null) {
                    return raw;
                }
            }
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    private static final class Subscription {
        final Object subscriber;
        final Class<?> eventType;
        final Callback<?> callback;
        volatile boolean active = true;

        Subscription(Object subscriber, Class<?> eventType, Callback<?> callback) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.callback = callback;
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
