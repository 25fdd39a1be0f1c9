package com.norrolor.boost.vpn;

import android.app.Activity;
import android.content.Context;

/**
 * vpn service interface.
 *
 */
public interface IVpnService {

    /**
     * 注册vpn service callback
     */
    void registerVpnCallback(VpnCallback callback);

    /**
     * 删除vpn service callback
     */
    void unregisterVpnCallback(VpnCallback callback);

    /**
     * 开启vpn
     */
    boolean startVPN(Activity activity,int requestCode);

    /**
     * 关闭vpn
     */
    void stopVPN();

    /**
     * vpn 连接的进程名
     */
    String getConnectingApp();

    /**
     * vpn 连接的ip
     */
    String getConnectingIp();

    /**
     * vpn 连接时间
     */
    long getConnectTime();

    /**
     * vpn 状态
     */
    int getConnectState(String appName);

    /**
     * 开启vpn
     */
    void startVPNService(Context context, String appName, String appIcon);
}
