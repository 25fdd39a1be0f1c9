/*
 * Keeps a list of listeners per event type; register and unregister edit it under the instance
 * lock. post copies the list under that lock and calls the copy outside it, so other threads are
 * not held while listeners run. Delivery follows registration order, and a listener that throws
 * stops the rest, with the exception reaching the poster.
 */
package com.norrolor.base.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process event bus. post delivers synchronously on the posting thread, to a snapshot of the
 * listeners, so a listener may unregister or post again while it handles an event. A listener
 * registered twice stays until it is unregistered twice.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Map<Integer, List<EventListener>> listeners = new HashMap<>();

    public interface EventListener<A, B> {
        void onEvent(int type, A first, B second);
    }

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(int type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public synchronized void unregister(int type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // An emptied list stays in the map, so later posts of that type reach nobody.
            list.remove(listener);
        }
    }

    public void addListener(int type, EventListener listener) {
        register(type, listener);
    }

    public void removeListener(int type, EventListener listener) {
        unregister(type, listener);
    }

    @SuppressWarnings("unchecked")
    public void post(int type, Object first, Object second) {
        List<EventListener> snapshot;
        synchronized (this) {
            List<EventListener> list = listeners.get(type);
            if (list == null) {
                return;
            }
            // A listener unregistered during this post still receives it if it was in the copy.
            snapshot = new ArrayList<>(list);
        }
        for (EventListener listener : snapshot) {
            listener.onEvent(type, first, second);
        }
    }
}
