/*
 * Holds the event id that carries user-info and balance updates between presenters.
 */
package com.norrolor.user.common;

import com.norrolor.boost.event.CommonEvent;

public class UserEvents {

    public static final int USER_EVENT = CommonEvent.getBaseEventId();
}
