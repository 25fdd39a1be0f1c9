/*
 * Runs as a health-check loop on a background thread started by BoostVPNService. It applies the
 * acce configuration once, then every 30 seconds checks that the tun interface exists and that
 * acce's keepalive count has moved. If the tun interface is gone, or the count is missing or
 * unchanged, it posts a failure to the service and ends. stopChecking sets a volatile flag that
 * ends the loop at its next check.
 */
package com.norrolor.vpn;

import com.norrolor.base.util.Logger;

import okhttp3.internal.NamedRunnable;

public class ConnStateChecker extends NamedRunnable {

    /**
     * Starts at 0, so a first reading of 0 counts as unchanged; readings of 5, 9 and 9 fail on the
     * third check.
     */
    private long lastPacketCount;
    private final BoostVPNService service;
    private volatile boolean stopped = false;

    public ConnStateChecker(BoostVPNService service) {
        super("ConnStateRunable");
        this.service = service;
        this.lastPacketCount = 0;
    }


    @Override
    protected void execute() {
        Logger.i("BoostVPN", "");
        int applyConfigTime = 0;

        while (!stopped) {

            // applyConfig runs only on the first pass, and its result is ignored.
            if(applyConfigTime == 0) {
                AcceController.applyConfig();
                applyConfigTime++;
            }

            long packetCount;

            try{
                // An interrupt is swallowed: the sleep ends early and the checks below run at
                // once.
                Thread.sleep(30000);
            }catch (Exception e ){
            }

            if(stopped) {
                // 如果 stop 了直接暂停，不尝试获取状态
                return;
            }

            if(!NetUtils.hasTunInterface()){
                Logger.i("Tun interface was down");
                service.postTunNotOpened();
                break;
            }

            packetCount = AcceController.getKeepalivePacketCount();
            if(stopped) {
                // 如果 stop 了直接暂停，不尝试获取状态
                return;
            }

            // -1 is what getKeepalivePacketCount returns when the query fails.
            if (packetCount == -1 || (lastPacketCount == packetCount && !stopped)){
                Logger.i("health check failed:last number: " + lastPacketCount + "this number:" + packetCount);
                service.postNotificationDisconnect();
                break;
            }
             lastPacketCount = packetCount;
        }
    }

    public void stopChecking(){
        Logger.i("BoostVPN", "");
        stopped = true;
    }

}
