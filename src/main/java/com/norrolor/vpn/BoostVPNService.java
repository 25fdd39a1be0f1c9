/*
 * An Android VpnService that runs one connection session. onStartCommand stores the server string
 * and app package from the intent, subscribes to stop requests on the EventBus, creates a handler
 * on the main looper and starts MgmtSocketManager. Other components report progress through the
 * post* methods, which send messages so that every on* handler runs on the main thread. On
 * success, startAccelerator launches acce in the background and onTunnelReady starts
 * ConnStateChecker and posts state 1. Every failure posts state 0 with a code and then calls
 * onDestroy, where the destroyed flag makes teardown happen only once.
 */
package com.norrolor.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.Logger;
import com.norrolor.vpn.action.VpnActions;

public class BoostVPNService extends VpnService implements EventBus.EventListener {

    /**
     * Created in onStartCommand; stopped and set to null in onDestroy.
     */
    private MgmtSocketManager tunController;
    private ServiceHandler handler;
    private String serverAndIp;
    private String appPkg;
    /**
     * Volatile because the background task in startAccelerator reads it off the main thread;
     * onStartCommand sets it false and onDestroy sets it true.
     */
    private volatile boolean destroyed;
    /**
     * Set only in onTunnelReady; onDestroy stops it.
     */
    private ConnStateChecker connStateChecker;

    /**
     * Each code is sent by one post* method and routed by ServiceHandler to one private on*
     * method.
     */
    private static final int MESSAGE_ON_TUN_NOT_OPEN = 1;
    private static final int MESSAGE_ON_NOTIFICATION_DISCONNECT = 2;
    private static final int MESSAGE_ON_LOCAL_SOCKET_INIT_FAILED = 3;
    private static final int MESSAGE_START_ACCELERATOR = 4;
    private static final int MESSAGE_ON_ACCE_EXIT = 5;
    private static final int MESSAGE_ON_TUNNEL_READY = 6;
    private static final int MESSAGE_ON_ACCE_STARTED = 7;
    private static final int MESSAGE_ON_ACCE_START_FAILED = 8;

    /**
     * The only EventBus type this service subscribes to; registerListeners and unregisterListeners
     * both loop over this array.
     */
    private static final int[] receiveTypes = new int[] {
            VpnActions.stopRequestType
    };

    /**
     * Runs the service's on* methods on the looper it is given, which is the main looper in
     * onStartCommand; codes it does not know are ignored.
     */
    private static class ServiceHandler extends Handler {

        private BoostVPNService service;

        ServiceHandler(Looper looper, BoostVPNService service) {
            super(looper);
            this.service = service;
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ON_TUN_NOT_OPEN:
                    service.onTunNotOpened();
                    break;
                case MESSAGE_ON_NOTIFICATION_DISCONNECT:
                    service.onDisconnectedFromNotification();
                    break;
                case MESSAGE_START_ACCELERATOR:
                    service.startAccelerator();
                    break;
                case MESSAGE_ON_ACCE_EXIT:
                    service.onAcceExit();
                    break;
                case MESSAGE_ON_TUNNEL_READY:
                    service.onTunnelReady();
                    break;
                case MESSAGE_ON_ACCE_STARTED:
                    service.onAcceStarted();
                    break;
                case MESSAGE_ON_ACCE_START_FAILED:
                    service.onAcceStartFailed();
                    break;
                case MESSAGE_ON_LOCAL_SOCKET_INIT_FAILED:
                    service.onLocalSocketInitFailed();
                    break;
                default:
                    break;
            }
        }
    }

    public String getAppPkg() {
        return appPkg;
    }

    /**
     * A stop request first posts state 0 with code 5 and then tears down through onDestroy, which
     * also calls stopSelf.
     */
    @Override
    public void onEvent(int receivedType, Object argument1, Object argument2) {
        Logger.i("BoostVPN", " receiveType=" + receivedType);
        if (receivedType == VpnActions.stopRequestType) {
            EventBus.getInstance().post(VpnActions.stateChangeType, 0, 5);
            this.onDestroy();
        }
    }

    /**
     * Like the other post methods, this needs the handler that onStartCommand creates.
     */
    public void postLocalSocketInitFailed(){
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_LOCAL_SOCKET_INIT_FAILED));
    }

    public void postStartAccelerator(){
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_START_ACCELERATOR));
    }

    public void postAcceExit() {
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_ACCE_EXIT));
    }

    public void postTunnelReady() {
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_TUNNEL_READY));
    }

    public void postAcceStarted(){
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_ACCE_STARTED));
    }

    public void postAcceStartFailed() {
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_ACCE_START_FAILED));
    }

    public void postTunNotOpened() {
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_TUN_NOT_OPEN));
    }

    public void postNotificationDisconnect() {
        Logger.i("BoostVPN", "");
        handler.sendMessage(handler.obtainMessage(MESSAGE_ON_NOTIFICATION_DISCONNECT));
    }

    /**
     * VpnService.Builder is an inner class of VpnService, so it can only be created against a
     * service instance; this hands other classes a builder tied to this service.
     */
    public VpnService.Builder createVpnBuilder() {
        return new VpnService.Builder();
    }

    /**
     * Also reached from startAccelerator when the server or local address is missing. Unlike the
     * other failure handlers, this one tears down before it posts code 1.
     */
    private void onLocalSocketInitFailed() {
        Logger.w("BoostVPN", "Init localSocket fail");
        this.onDestroy();
        EventBus.getInstance().post(VpnActions.stateChangeType, 0, 1);
    }

    /**
     * destroyed is checked both here and inside the background task, because onDestroy can run
     * between scheduling that task and its start.
     */
    private void startAccelerator() {
        Logger.w("BoostVPN", "Init localSocket success");
        if (destroyed) {
            return;
        }
        String serverIP = AcceController.parseServerIp(serverAndIp);
        String localIP  = NetUtils.findLocalAddress();

        // For example, a serverAndIp with three space-separated parts makes parseServerIp return
        // null, which ends up here as code 1.
        if ((TextUtils.isEmpty(serverIP)) || (TextUtils.isEmpty(localIP))) {
            this.onLocalSocketInitFailed();
        } else {
            // The connection is started on the main thread before acce is launched.
            tunController.runConnection();
            ThreadUtil.runOnBackground(()->{
                if (destroyed) {
                    return;
                }
                if (AcceController.startAcce(serverIP, localIP)) {
                    postAcceStarted();
                }
                else {
                    postAcceStartFailed();
                }
            });
        }
    }


    /**
     * Exit of acce and failure to start it both post state 0 with code 2.
     */
    private void onAcceExit() {
        Logger.i("BoostVPN", "");
        EventBus.getInstance().post(VpnActions.stateChangeType, 0, 2);
        this.onDestroy();
    }

    /**
     * Starts the health checker on a background thread and then posts the connected state 1 with a
     * null second argument.
     */
    private void onTunnelReady() {
        Logger.i("BoostVPN", "");
        if (destroyed) {
            return;
        }
        connStateChecker = new ConnStateChecker(this);
        ThreadUtil.runOnBackground(connStateChecker);
        EventBus.getInstance().post(VpnActions.stateChangeType, 1, null);
    }

    /**
     * Only logs; the connected state is posted by onTunnelReady instead.
     */
    private void onAcceStarted() {
        Logger.w("BoostVPN", "启动acce程序成功");
    }

    private void onAcceStartFailed() {
        Logger.w("BoostVPN", "启动acce程序失败");
        EventBus.getInstance().post(VpnActions.stateChangeType, 0, 2);
        this.onDestroy();
    }

    /**
     * Also reached from onRevoke and from ConnStateChecker's failed health check, so code 3 covers
     * all of these.
     */
    private void onDisconnectedFromNotification() {
        Logger.w("BoostVPN", "连接从通知栏断开");
        EventBus.getInstance().post(VpnActions.stateChangeType, 0, 3);
        this.onDestroy();
    }

    /**
     * Sent by ConnStateChecker when it finds no tun interface.
     */
    private void onTunNotOpened() {
        Logger.w("BoostVPN", "未打开tun");
        EventBus.getInstance().post(VpnActions.stateChangeType, 0, 4);
        this.onDestroy();

    }

    private void registerListeners() {
        Logger.i("BoostVPN", "");
        for (int receiveType : receiveTypes) {
            EventBus.getInstance().register(receiveType, this);
        }
    }

    private void unregisterListeners() {
        Logger.i("BoostVPN", "");
        for (int receiveType: receiveTypes) {
            EventBus.getInstance().unregister(receiveType, this);
        }
    }

    /**
     * Called both by the system and directly by the handlers. The destroyed flag makes the body
     * run once, so a system call that follows stopSelf does nothing. The tunnel and the checker
     * stop first and the listeners are removed; then stopAcce runs in the background because it
     * blocks on a child process, and last the service stops itself.
     */
    @Override
    public void onDestroy() {
        Logger.i("BoostVPN", "");
        if (!destroyed) {
            destroyed = true;
            if (tunController != null) {
                tunController.stop();
                tunController = null;
            }
            if(connStateChecker != null){
                connStateChecker.stopChecking();
                connStateChecker = null;
            }
            unregisterListeners();
            ThreadUtil.runOnBackground(()->AcceController.stopAcce());
            this.stopSelf();
        }
    }

    @Override
    public void onRevoke() {
        Logger.w("BoostVPN", "vpn service revoke");
        super.onRevoke();
        postNotificationDisconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serverAndIp = intent.getStringExtra("serverAndIp");
        appPkg = intent.getStringExtra("appPkg");
        destroyed = false;
        Logger.i("BoostVPN", " serverAndIp=" + serverAndIp +
                " appPkg=" + appPkg);

        registerListeners();
        handler = new ServiceHandler(Looper.getMainLooper(), this);
        tunController = new MgmtSocketManager(this);
        tunController.startWithRetry(8);
        // With START_NOT_STICKY the system does not recreate the service after it is killed.
        return START_NOT_STICKY;
    }
}
