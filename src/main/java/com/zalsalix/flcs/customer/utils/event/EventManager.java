/*
 * Routes events through one shared map from id to listener. Registering an id again replaces its
 * listener.
 */
package com.zalsalix.flcs.customer.utils.event;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * App events by id, one listener per id; listeners are called on the main thread.
 */
public class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    private final Map<Integer, EventListener> listeners = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventManager ins() {
        return INSTANCE;
    }

    public synchronized void registListener(int what, EventListener listener) {
        listeners.put(what, listener);
    }

    public synchronized void reomoveWhat(int what) {
        listeners.remove(what);
    }

    public void sendEvent(int what, int arg1, int arg2, Object obj) {
        // Delivery is always posted, even when called on the main thread, and the listener is
        // looked up only when the post runs. So a listener replaced or removed after sendEvent is
        // the one that counts, and an event with no listener is dropped.
        main.post(() -> {
            EventListener listener;
            // The lock covers only the lookup, and the listener runs outside it, so other threads
            // are not blocked while it runs.
            synchronized (this) {
                listener = listeners.get(what);
            }
            if (listener != null) {
                listener.handleMessage(what, arg1, arg2, obj);
            }
        });
    }
}
