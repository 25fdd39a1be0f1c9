/*
 * Event ids come from one counter that starts at 0 and is incremented before use, so this class's
 * own constants get 1 to 7 in declaration order when it loads, before any outside call can take an
 * id. Alias constants copy an earlier id instead of taking a new one.
 */
package com.norrolor.boost.event;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Event ids of the app's EventBus. Each part takes its own ids from the allocator, so no two
 * events share an id.
 */
public class CommonEvent {
    private static final AtomicInteger lastId = new AtomicInteger(0);

    public static final int LOGIN = newEventType();
    /**
     * An alias holds the same id as the constant it copies, so both names denote one event.
     */
    public static final int LOGIN_EVENT = LOGIN;
    public static final int LOGOUT = newEventType();
    public static final int LOGOUT_EVENT = LOGOUT;
    public static final int SYSTEM_DIALOG_CLOSED = newEventType();
    /** (Boolean available, Boolean wifi), posted by NetworkBroadcastReceiver. */
    public static final int NETWORK_CHANGED = newEventType();
    /** Posted each second while accelerating: (String packageName, Long elapsedMs). */
    public static final int connectTimeType = newEventType();
    public static final int TYPE_VPN_TIMER = connectTimeType;
    public static final int ACCELE_TIME_CHANGED = connectTimeType;
    public static final int ACCELE_PROCESS_PROGRESS_UPDATE = newEventType();
    public static final int stopVpnType = newEventType();

    public static int newEventType() {
        // AtomicInteger gives each caller a distinct id, even when several threads ask at once.
        return lastId.incrementAndGet();
    }

    public static int nextType() {
        return newEventType();
    }

    public static int getBaseEventId() {
        // Despite the name this takes a fresh id on every call, like nextType.
        return newEventType();
    }
}
