/*
 * Holds one game's acceleration state, seeded from the VPN service and then moved by its
 * callbacks; callbacks that name any other package are ignored. A start runs through the login
 * check, the balance fetch, consent and the service start, posting each step to the event bus for
 * progress listeners. Consent and login answers come back as ACTIVITY_RESULT events that the
 * activity posts. The constructor registers with both the VPN service and the bus, so destroy must
 * run to undo both; release only stops the delay loop and the balance request.
 */
package com.norrolor.accele.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.luojilab.component.componentlib.router.Router;
import com.norrolor.accele.contract.AcceleContract.AcceleContractView;
import com.norrolor.accele.contract.AcceleContract.BoostContractPresenter;
import com.norrolor.accele.event.AcceleEvents;
import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.boost.vpn.VpnCallback;
import com.norrolor.user.model.entity.Balance;
import com.norrolor.user.model.usecase.BalanceUseCase;

import java.net.InetAddress;

/**
 * Starts and stops the acceleration of one game: login and VIP days first, then the VPN consent,
 * then the VPN to the acceleration node; turns the VPN callbacks into the view's start, success and
 * failure, and measures the delay to the node while the view shows it. The node is the same for
 * every game (no source in the app names one per game id).
 */
public class AccelePresenter implements BoostContractPresenter, VpnCallback, EventBus.EventListener<Integer, Integer> {

    private static final String TAG = "AccelePresenter";
    /** Request code of the VPN consent dialog; the login page answers request code 2. */
    public static final int REQUEST_VPN = 1;
    public static final int REQUEST_LOGIN = 2;
    /** The login page's result code for a completed login. */
    private static final int RESULT_LOGGED_IN = -100;
    /**
     * Time between two probes, in ms; a probe itself can add up to its 2000 ms timeout.
     */
    private static final long MONITOR_INTERVAL = 3000L;

    private final AcceleContractView view;
    private final String packageName;
    private final IVpnService vpnService;
    /**
     * After the constructor only the VPN callbacks change this; the delay loop keeps rescheduling
     * itself only while it is 1.
     */
    private int state;
    private BalanceUseCase balanceUseCase;
    /**
     * Also read by the probe's result runnable, so stopMonitor stops a probe already running too:
     * its result is dropped and nothing is rescheduled.
     */
    private boolean monitoring;
    /**
     * One instance for the presenter's whole life, so the removeCallbacks calls in startMonitor
     * and stopMonitor find the pending run.
     */
    private final Runnable monitorTask = this::measureDelay;

    public AccelePresenter(AcceleContractView view, String packageName, int gameId) {
        this.view = view;
        this.packageName = packageName;
        vpnService = (IVpnService) Router.getInstance().getService(IVpnService.class.getSimpleName());
        vpnService.registerVpnCallback(this);
        // Seeded from the service so that a reopened screen shows an acceleration already running
        // for this game.
        state = vpnService.getConnectState(packageName);
        EventBus.getInstance().register(AcceleEvents.ACTIVITY_RESULT, this);
    }

    /**
     * The acceleration node, "ip" or "ip port", from the setting "boost.node.address".
     */
    static String nodeAddress() {
        // Read on every call, so a property set later takes effect on the next start or probe;
        // when it is unset the result is "api.example".
        return System.getProperty("boost.node.address", "api.example");
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void startAccele() {
        // Without a login token no progress is posted and the view sends the user to log in; a
        // REQUEST_LOGIN answer of RESULT_LOGGED_IN then calls this method again.
        if (TextUtils.isEmpty(BoostPreferences.getInstance().getLoginToken())) {
            view.onLoginRequired();
            return;
        }
        progress(1, true);
        // release disposes the use case, and a disposed one is replaced here, so a start after
        // release still fetches the balance.
        if (balanceUseCase == null || balanceUseCase.isDisposed()) {
            balanceUseCase = new BalanceUseCase();
        }
        balanceUseCase.execute(new DefaultObserver<Balance>() {
            @Override
            public void onNext(Balance balance) {
                // Without VIP days left (or when they can't be had) the user is sent to buy some.
                if (balance.getExpiredDay() <= 0) {
                    progress(2, false);
                    view.onBalanceLow();
                } else {
                    progress(2, true);
                    requestConsent();
                }
            }
        }, new BalanceUseCase.BalanceParams());
    }

    private void requestConsent() {
        // false: consent was given before, so the VPN starts at once; otherwise the consent
        // dialog answers the activity with REQUEST_VPN.
        if (!vpnService.startVPN((Activity) view.getContext(), REQUEST_VPN)) {
            startVpn();
        }
    }

    private void startVpn() {
        progress(3, true);
        vpnService.startVPNService(view.getContext(), packageName, nodeAddress());
    }

    @Override
    public void onEvent(int type, Integer requestCode, Integer resultCode) {
        // The Integer arguments are unboxed here. Every registered presenter sees every result,
        // and only request codes 1 and 2 are acted on.
        if (requestCode == REQUEST_VPN) {
            if (resultCode == Activity.RESULT_OK) {
                startVpn();
            } else {
                progress(3, false);
                view.onAccelerateFail(false);
            }
        } else if (requestCode == REQUEST_LOGIN && resultCode == RESULT_LOGGED_IN) {
            startAccele();
        }
    }

    @Override
    public void stopAccele() {
        // state is not touched here; it returns to 0 only through onDisconnected or onError.
        release();
        vpnService.stopVPN();
    }

    @Override
    public long getAutoHideDelay() {
        return 5500L;
    }

    @Override
    public void startMonitor() {
        // Shows the last stored delay at once, then schedules the first probe MONITOR_INTERVAL
        // later; removing first stops a repeated start from queueing a second run.
        view.onNetUpdate(BoostPreferences.getInstance().getLatestNetDelay(packageName));
        monitoring = true;
        ThreadUtil.removeCallbacks(0, monitorTask);
        ThreadUtil.postDelayed(0, monitorTask, MONITOR_INTERVAL);
    }

    @Override
    public void stopMonitor() {
        monitoring = false;
        ThreadUtil.removeCallbacks(0, monitorTask);
    }

    /**
     * Times a reachability probe of the node off the main thread, then shows it and schedules the next.
     */
    private void measureDelay() {
        String host = nodeAddress().trim().split(" ")[0];
        ThreadUtil.runOnBackground(() -> {
            long start = System.nanoTime();
            boolean reached = false;
            try {
                reached = InetAddress.getByName(host).isReachable(2000);
            } catch (Exception e) {
                Logger.w(TAG, "probe " + host + ": " + e);
            }
            // The delay covers the name lookup plus the probe, so a failed probe comes out near
            // the 2000 ms timeout; only reached probes are stored and shown.
            int delay = (int) ((System.nanoTime() - start) / 1000000);
            boolean ok = reached;
            ThreadUtil.post(0, () -> {
                // Checked when the result arrives. Once monitoring stops or the game is no longer
                // accelerated, the loop ends, and startMonitor must run to begin it again.
                if (monitoring && state == 1) {
                    if (ok) {
                        BoostPreferences.getInstance().setLatestNetDelay(packageName, delay);
                        view.onNetUpdate(delay);
                    }
                    ThreadUtil.postDelayed(0, monitorTask, MONITOR_INTERVAL);
                }
            });
        });
    }

    @Override
    public String getAcceleGamePackage() {
        String app = vpnService.getConnectingApp();
        return app == null ? "" : app;
    }

    @Override
    public void release() {
        stopMonitor();
        if (balanceUseCase != null) {
            balanceUseCase.dispose();
        }
    }

    @Override
    public void destroy() {
        // Undoes the two registrations made in the constructor; without it the bus keeps this
        // presenter, and with it the view, and it goes on handling results.
        release();
        vpnService.unregisterVpnCallback(this);
        EventBus.getInstance().unregister(AcceleEvents.ACTIVITY_RESULT, this);
    }

    /**
     * Steps of a start: 1 logged in, 2 VIP days, 3 VPN consent, 4 connecting, 5 connected.
     */
    private void progress(int step, boolean ok) {
        // Posts (Integer step, Boolean ok) to the bus; step 5 reports both a success and a VPN
        // error.
        EventBus.getInstance().post(CommonEvent.ACCELE_PROCESS_PROGRESS_UPDATE, step, ok);
    }

    // --------VpnCallback: the controller names the game it reports on--------

    @Override
    public void onConnecting(String appName) {
        if (packageName.equals(appName)) {
            state = 2;
            progress(4, true);
            view.onAccelerateStart();
        }
    }

    @Override
    public void onConnected(String appName) {
        if (packageName.equals(appName)) {
            state = 1;
            progress(5, true);
            view.onAccelerateSuccess();
            view.onLaunchGame();
        }
    }

    @Override
    public void onError(String appName, int reason) {
        if (packageName.equals(appName)) {
            state = 0;
            progress(5, false);
            // The failure goes to the bus with the game and the reason before the view is told.
            // The view gets true here, but false on a disconnect or a refused consent.
            EventBus.getInstance().post(AcceleEvents.ACCELE_FAIL, appName, reason);
            view.onAccelerateFail(true);
        }
    }

    @Override
    public void onDisconnected(String appName, int reason) {
        if (packageName.equals(appName)) {
            state = 0;
            view.onAccelerateFail(false);
        }
    }

    @Override
    public void onConnectStateChanged(String appName, int state) {
    }
}
