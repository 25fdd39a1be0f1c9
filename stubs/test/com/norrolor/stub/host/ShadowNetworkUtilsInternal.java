/*
 * STAND-IN for a part of Android's VPN support that Robolectric lacks: VpnService.protect(int) ends in
 * the native NetworkUtilsInternal.protectFromVpn, which Robolectric answers false. Protecting keeps a
 * socket's traffic out of the VPN; this machine routes nothing through the app's (stand-in) tunnel, so
 * every socket already bypasses it, and protecting succeeds for any descriptor number.
 * Registered in src/test/resources/robolectric.properties.
 */
package com.norrolor.stub.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.android.internal.net.NetworkUtilsInternal", isInAndroidSdk = false)
public class ShadowNetworkUtilsInternal {
    /**
     * A negative number gives false. Any other number is reported protected, though nothing is
     * done to the socket, unlike Android.
     */
    @Implementation
    protected static boolean protectFromVpn(int fd) {
        return fd >= 0;
    }
}
