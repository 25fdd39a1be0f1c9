/*
 * Robolectric tests of two VPN rules. One checks how the IVpnService from the component router
 * treats repeated starts, which stop reasons block an immediate restart, and how long that block
 * lasts. It records the callbacks it receives and compares their full order at the end. The other
 * builds a route table from a default route minus one split subnet and checks which single
 * addresses it still covers.
 */
package com.norrolor.vpn;

import android.app.Application;

import com.luojilab.component.componentlib.router.Router;
import com.norrolor.base.common.EventBus;
import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.boost.vpn.VpnCallback;
import com.norrolor.vpn.action.VpnActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the acceleration rests on: the controller's stop reasons and restart cooldown, and the
 * routes that send everything but the device's own subnets into the tunnel.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnRulesTest {

    /**
     * Every callback the recorder gets, in order, as text such as "error game 1".
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void stopReasonsAndTheCooldownBeforeTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is looked up by its interface's simple name, the key under which the router
        // holds it.
        IVpnService vpn = (IVpnService) Router.getInstance().getService(IVpnService.class.getSimpleName());
        vpn.registerVpnCallback(recorder());

        vpn.startVPNService(app, "game", "127.0.0.1");
        // A second start right after the first, while still connecting, must not start another
        // service.
        vpn.startVPNService(app, "game", "127.0.0.1");
        shadowOf(getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStartedService());
        assertNull("a repeat start while connecting is dropped", shadowOf(app).getNextStartedService());

        // errors 1 and 2 leave no cooldown; disconnects 3, 4 and 5 do
        for (int reason = 1; reason <= 4; reason++) {
            // Posts a stop for "game" with the given reason. Reasons 1 and 2 are reported through
            // onError and 3 and 4 through onDisconnected, as the expected list at the end shows.
            EventBus.getInstance().post(VpnActions.stateChangeType, 0, reason);
            assertEquals(0, vpn.getConnectState("game"));
            vpn.startVPNService(app, "game", "127.0.0.1");
            shadowOf(getMainLooper()).idle();
            // Only reasons 1 and 2 let the new start go out at once. After 3 and 4 it is held back
            // by the cooldown.
            assertEquals(reason <= 2, shadowOf(app).getNextStartedService() != null);
            // 3600 ms is past the cooldown, so a start held back after reason 3 or 4 goes out
            // here. The next line drains it so the following round begins with an empty queue.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
            shadowOf(app).getNextStartedService();
        }
        // Stopping by hand is reported as reason 5 and sets the same cooldown.
        vpn.stopVPN();
        vpn.startVPNService(app, "game", "127.0.0.1");
        // Still nothing after 3000 ms, but the start goes out by 3600 ms. So the cooldown ends
        // somewhere between those two times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(shadowOf(app).getNextStartedService());

        // There are six connecting calls: the first start, one after each of the four posted
        // stops, and the one after stopVPN. There is no connected call, because no connection is
        // ever reported.
        assertEquals("connecting game, error game 1, connecting game, error game 2, "
                + "connecting game, disconnected game 3, connecting game, disconnected game 4, "
                + "connecting game, disconnected game 5, connecting game", String.join(", ", calls));
    }

    @Test
    public void theTunnelTakesEverythingButTheDevicesSubnets() {
        RouteTable table = new RouteTable();
        table.addRoute(new SubnetRoute("0.0.0.0", 0), true);
        table.addSplitRoute(new SubnetRoute("192.168.1.7", "255.255.255.0"), false);
        Collection<RouteTable.RouteEntry> routes = table.getRoutes();
        assertFalse(covers(routes, "192.168.1.0"));
        assertFalse(covers(routes, "192.168.1.255"));
        assertTrue(covers(routes, "192.168.0.255"));
        assertTrue(covers(routes, "192.168.2.0"));
        assertTrue(covers(routes, "8.8.8.8"));
        assertTrue(covers(routes, "0.0.0.0"));
        assertTrue(covers(routes, "255.255.255.255"));
    }

    /**
     * Makes a /32 route for the one address and asks each route entry whether it contains it. The
     * answer is true when any entry does.
     */
    private static boolean covers(Collection<RouteTable.RouteEntry> routes, String address) {
        RouteTable.RouteEntry host = new RouteTable.RouteEntry(new SubnetRoute(address, 32), true);
        for (RouteTable.RouteEntry route : routes) {
            if (route.contains(host)) {
                return true;
            }
        }
        return false;
    }

    private VpnCallback recorder() {
        return new VpnCallback() {
            public void onConnected(String app) {
                calls.add("connected " + app);
            }

            public void onDisconnected(String app, int reason) {
                calls.add("disconnected " + app + " " + reason);
            }

            public void onConnecting(String app) {
                calls.add("connecting " + app);
            }

            // Left empty, so state changes never appear in the recorded list.
            public void onConnectStateChanged(String app, int state) {
            }

            public void onError(String app, int code) {
                calls.add("error " + app + " " + code);
            }
        };
    }
}
