/*
 * Allocates event type ids for VPN state changes and stop requests through CommonEvent.nextType().
 */
package com.norrolor.vpn.action;

import com.norrolor.boost.event.CommonEvent;

public class VpnActions {
    public static final int stateChangeType = CommonEvent.nextType();
    public static final int stopRequestType = CommonEvent.nextType();
}
