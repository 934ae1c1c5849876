/*
 * One shared instance keeps subscribers in registration order and scans their methods by
 * reflection on each post. It holds each subscriber until it is unregistered.
 */
package com.tellerel.sdk2.utils.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls, on the posting thread, the public @KyzhSubscribe methods whose one parameter accepts the
 * event. Posts walk a snapshot, so a subscriber may unregister while it is being called.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // Equality decides duplicates, so registering one object twice still delivers each event
        // to it once.
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods returns only public methods, inherited ones included, so a private
            // annotated method is never called.
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Assignability decides a match: a String event reaches String and Object
                // parameters alike, and a null event reaches none.
                if (method.isAnnotationPresent(KyzhSubscribe.class) && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (ReflectiveOperationException e) {
                        // Rethrows the subscriber's own unchecked exception unchanged and wraps
                        // anything else; either way, the remaining subscribers miss this event.
                        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                }
            }
        }
    }
}
