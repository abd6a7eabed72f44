// Stand-in for AndroidEventBus, written from this app's calls; only the members the app uses.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Delivers a posted event to the @Subscriber methods whose parameter type and tag match, on the main thread. */
public class EventBus {
    private static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) if (s.target.get() == subscriber) return;
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1 || !seen.add(m.getName() + m.getParameterTypes()[0].getName())) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, a.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Iterator<Subscription> i = subscriptions.iterator(); i.hasNext(); ) {
            Object target = i.next().target.get();
            if (target == null || target == subscriber) i.remove();
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Subscription> matches = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) if (s.tag.equals(tag) && s.type.isInstance(event)) matches.add(s);
        }
        for (Subscription s : matches) {
            if (Looper.myLooper() == Looper.getMainLooper()) s.deliver(event);
            else new Handler(Looper.getMainLooper()).post(() -> s.deliver(event));
        }
    }

    private static final class Subscription {
        final WeakReference<Object> target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag) {
            this.target = new WeakReference<>(target);
            this.method = method;
            this.tag = tag;
            Class<?> p = method.getParameterTypes()[0];
            this.type = p.isPrimitive() ? Array.get(Array.newInstance(p, 1), 0).getClass() : p;
        }

        void deliver(Object event) {
            Object t = target.get();
            if (t == null) return;
            try {
                method.invoke(t, event);
            } catch (InvocationTargetException e) {
                // An exception thrown by a subscriber reaches the poster here, or the main loop
                // when delivery was queued; AndroidEventBus itself catches failures of the invoke
                // and only prints their stack trace.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
