package com.norrolor.boost.vpn;

/**
 * vpn service 回调接口.
 *
 */
public interface VpnCallback {

    /**
     * vpn 连接时的回调
     */
    void onConnected(String appName);

    /**
     * vpn 断开时的回调
     */
    void onDisconnected(String appName, int reason);

    /**
     * vpn 开始连接时的回调
     */
    void onConnecting(String appName);

    /**
     * vpn 状态发生变化
     *
     * @param state   {@link com.norrolor.boost.vpn.constant.VpnConstant.VpnState}
     */
    void onConnectStateChanged(String appName, int state);

    /**
     * vpn 断开时的异常
     */
    void onError(String appName, int errCode);

}
