/*
 * Event type numbers, each drawn from CommonEvent.newEventType when this class loads;
 * AccelePresenter posts ACCELE_FAIL and AcceleActivity posts ACTIVITY_RESULT, with the argument
 * types noted.
 */
package com.norrolor.accele.event;

import com.norrolor.boost.event.CommonEvent;

public class AcceleEvents {
    /**
     * Acceleration of a game failed: (String packageName, Integer reason).
     */
    public static final int ACCELE_FAIL = CommonEvent.newEventType();
    /**
     * A result came back to the acceleration screen: (Integer requestCode, Integer resultCode).
     */
    public static final int ACTIVITY_RESULT = CommonEvent.newEventType();
}
