/*
 * Tracks a single VPN connection for one target app and relays its progress to the registered
 * VpnCallback objects. State arrives as stateChangeType events from the EventBus, and stopVpnType
 * events trigger stopVPN; the constructor registers for both and release drops them.
 * startVPNService records the app and ip, marks the state as connecting and posts a delayed
 * startService call whose delay keeps a short gap after the last stop. While connected, a daemon
 * Timer posts the elapsed connection time every second.
 */
package com.norrolor.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.PermissionUtil;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.boost.vpn.VpnCallback;
import com.norrolor.vpn.action.VpnActions;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 管理 BoostVPNService 的连接状态，并通知已注册的回调
 */
public class BoostVpnController implements EventBus.EventListener<Integer, Integer>, IVpnService {

    /**
     * Both types are registered in the constructor and unregistered in release; onEvent branches
     * on them.
     */
    private static final int[] observedTypes = new int[]{VpnActions.stateChangeType, CommonEvent.stopVpnType};

    /**
     * A HashSet, so registering the same callback twice keeps a single entry.
     */
    private final Set<VpnCallback> callbacks = new HashSet<>();
    /**
     * Volatile because the Timer task reads it on the timer thread, while events and calls update
     * it elsewhere.
     */
    private volatile int state;  // 当前状态：0 断开，1 已连接，2 连接中
    private long connectStartTime;  // 记录开始连接的时间
    /**
     * connectingApp and connectingIp keep their values after a disconnect; the getters hide them
     * unless state is 1 or 2.
     */
    private String connectingIp;  // 正在连接的ip
    private String connectingApp;


    private long lastStopTime;  // 最后一次关闭连接的时间
    /**
     * Created once and reused so removeCallbacks can cancel a pending start. It reads
     * serviceIntent when it runs, so the latest intent is used.
     */
    private Runnable startRunnable;  // 启动runnable
    private Intent serviceIntent;
    private Timer connectTimer;  // 连接计时器


    public BoostVpnController() {
        registerListeners();
    }

    private void notifyConnected(String packageName) {
        Logger.debug("BoostVPN", "packageName: " + packageName);
        for (VpnCallback callback : callbacks) {
            // Any null entry in the set is skipped.
            if (callback != null) callback.onConnected(packageName);
        }
    }

    private void notifyError(String packageName, int state) {
        for (VpnCallback callback : callbacks) {
            if (callback != null) callback.onError(packageName, state);
        }
    }

    private void notifyConnecting(String packageName) {
        for (VpnCallback callback : callbacks) {
            if (callback != null) callback.onConnecting(packageName);
        }
    }

    private void notifyDisconnected(String packageName, int state) {
        for (VpnCallback callback : callbacks) {
            if (callback != null) {
                callback.onDisconnected(packageName, state);
            }
        }
    }

    private boolean isConnected() {
        return state == 1;
    }

    // 距离上一次断开时间还剩多久
    private long remainingCooldown() {
        // Both values are in milliseconds, so the gap is 3600 ms. A stop 1000 ms ago gives 2600,
        // and with lastStopTime still 0 the difference is huge and the result is 0.
        long timespan = 60 * 60L;
        long current = System.currentTimeMillis() - lastStopTime;
        return current < timespan ? timespan - current : 0;
    }

    private void registerListeners() {
        for (int type : observedTypes) EventBus.getInstance().register(type, this);
    }

    private void unregisterListeners() {
        for (int type : observedTypes)
            EventBus.getInstance().unregister(type, this);
    }

    private void cancelTimer() {
        Logger.debug("BoostVPN", "");
        if (connectTimer != null) {
            Logger.debug("BoostVPN", "---1");
            connectTimer.cancel();
            // Cleared because a cancelled Timer cannot schedule new tasks; startTimer then creates
            // a fresh one.
            connectTimer = null;
        }
    }

    private void startTimer() {
        Logger.debug("BoostVPN", "");
        cancelTimer(); // 防止多次开启
        if (connectTimer == null) {
            // Runs on a daemon thread, so the timer alone does not keep the process alive.
            connectTimer = new Timer(true);
        }
        connectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread; the post moves the connectTimeType event, with
                // connectingApp and the elapsed ms, onto thread 0.
                if (state == 1) {
                    ThreadUtil.post(0, () ->
                            EventBus.getInstance().post(CommonEvent.connectTimeType, connectingApp, getConnectTime()));
                }
            }
        }, 0, 1000);
    }

    public void release() {
        unregisterListeners();
    }

    @Override
    public void onEvent(int receiveType, Integer value1, Integer value2) {
        Logger.debug("BoostVPN", "receiveType=" + receiveType + " value1=" + value1 + " value2=" + (value2 == null ? "" : value2));
        if (receiveType == VpnActions.stateChangeType) {
            // The state is stored before branching, so a state 2 event needs no further work.
            this.state = value1;
            switch (value1) {
                case 0:
                    // value2 carries a reason code. Codes 1 and 2 are reported as errors without
                    // recording a stop time; any other code is a normal disconnect that starts the
                    // cooldown.
                    if (value2 == 1 || value2 == 2) {
                        notifyError(connectingApp, value2);
                    } else {
                        lastStopTime = System.currentTimeMillis();
                        notifyDisconnected(connectingApp, value2);
                    }
                    cancelTimer();
                    break;
                case 2:
                    break;
                case 1:
                    // Sets the start time for getConnectTime; the timer sends its first tick at
                    // once, since its delay is 0.
                    connectStartTime = System.currentTimeMillis();
                    notifyConnected(connectingApp);
                    startTimer();
                    break;
                default:
            }
        } else if (receiveType == CommonEvent.stopVpnType) {
            stopVPN();
        }
    }


    // --------IVpnService--------

    @Override
    public int getConnectState(String packageName) {
        // Matches the current app ignoring case; any other package reports 0, even while a
        // connection is active.
        return packageName.equalsIgnoreCase(connectingApp) ? this.state : 0;
    }

    @Override
    public long getConnectTime() {
        // Gives elapsed ms only while the state is 1; connecting and disconnected both give 0.
        return isConnected() ? System.currentTimeMillis() - connectStartTime : 0L;
    }

    @Override
    public String getConnectingApp() {
        return state == 1 || state == 2 ? connectingApp : null;
    }

    @Override
    public String getConnectingIp() {
        return state == 1 || state == 2 ? connectingIp : null;
    }

    @Override
    public void registerVpnCallback(VpnCallback callback) {
        ThreadUtil.checkThread(0);
        this.callbacks.add(callback);
    }

    @Override
    public boolean startVPN(Activity context, int requestCode) {
        ThreadUtil.checkThread(0);
        // 未获得 VPN 授权时，请求用户授权
        Intent intent = VpnService.prepare(context);
        // prepare returns an Intent only when user consent is still needed. True means the consent
        // screen was launched and its result comes back under requestCode; false means consent is
        // already granted.
        if (intent != null) {
            context.startActivityForResult(intent, requestCode);
            return true;
        }
        return false;
    }

    @Override
    public void startVPNService(Context context, String packageName, String ip) {
        // The application context is used for the service intent; startRunnable keeps the one
        // captured when it was first created.
        final Context appContext = context.getApplicationContext();
        ThreadUtil.checkThread(0);
        // A second request while connecting is dropped, keeping the first app and ip.
        if (state == 2) {
            Logger.warn("BoostVPN", "vpn正在连接，取消再次连接的操作");
            return;
        }
        if (isConnected()) {
            // An existing connection is torn down first, which also cancels any pending start.
            stopVPN();
        }
        this.connectingApp = packageName;
        this.connectingIp = ip;
        // Set to 2 before the delayed start, so a repeat call during the delay is rejected above.
        state = 2;
        serviceIntent = new Intent(appContext, BoostVPNService.class);

        serviceIntent.putExtra("serverAndIp", ip);
        serviceIntent.putExtra("appPkg", packageName);

        if (startRunnable == null) {
            startRunnable = () -> {
                Logger.debug("BoostVPN", "启动VPN服务" + serviceIntent);
                appContext.startService(serviceIntent);
            };
        }

        // Removing first leaves at most one pending start. The delay is remainingCooldown, which
        // is 0 when the last stop was more than 3600 ms ago.
        ThreadUtil.removeCallbacks(0, startRunnable);
        ThreadUtil.postDelayed(0, startRunnable, remainingCooldown());

        notifyConnecting(this.connectingApp);
    }

    @Override
    public void stopVPN() {
        Logger.debug("BoostVPN", "");
        ThreadUtil.checkThread(0);
        ThreadUtil.removeCallbacks(0, startRunnable);
        // When checkService returns true, the stop goes out as a stopRequestType event and the
        // state is not changed here. Otherwise the state is reset locally and callbacks get
        // disconnect code 5.
        if (PermissionUtil.checkService(BoostVPNService.class)) {
            Logger.debug("BoostVPN", " BoostVPNService not start");
            EventBus.getInstance().post(VpnActions.stopRequestType, null, null);
        } else {
            state = 0;
            notifyDisconnected(this.connectingApp, 5);
            // Starts the cooldown that the next startVPNService reads.
            lastStopTime = System.currentTimeMillis();
        }
    }

    @Override
    public void unregisterVpnCallback(VpnCallback callback) {
        ThreadUtil.checkThread(0);
        this.callbacks.remove(callback);
    }
}
