/*
 * Lifecycle hook that creates one BoostVpnController in onCreate and publishes it on the Router
 * under the IVpnService simple name. onStop releases the controller's event listeners, drops the
 * reference and removes the registration.
 */
package com.norrolor.vpn.applike;

import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.vpn.BoostVpnController;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;

public class VpnAppLike implements IApplicationLike {
    Router router = Router.getInstance();
    private BoostVpnController vpnService;

    @Override
    public void onCreate() {
        vpnService = new BoostVpnController();
        router.addService(IVpnService.class.getSimpleName(), vpnService);
    }

    @Override
    public void onStop() {
        vpnService.release();
        vpnService = null;
        router.removeService(IVpnService.class.getSimpleName());
    }
}
