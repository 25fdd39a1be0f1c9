/*
 * Holds the event type id for accelerate-item changes, allocated once from CommonEvent when the
 * class initializes.
 */
package com.norrolor.main.constant;

import com.norrolor.boost.event.CommonEvent;

public class MainEvent {

    public static final int TYPE_ACCELE_ITEM_CHANGED = CommonEvent.newEventType();

}
