package cn.jj.pay.core;

/**
 * 核心交易模块的对外接口回调
 */
public interface JJCoreCallback {

    /**
     * 连接成功事件
     */
    void onConnectSuccess();

    /**
     * 连接断开事件
     */
    void onDisconnect();

    /**
     * 连接超过重试次数事件
     */
    void onConnectExceeded();

    /**
     * 获取代理地址结果返回
     * @param errorCode 错误码
     * @param data 错误信息
     */
    void onProxyAddr(int errorCode, String data);

    /**
     * 上报设备信息结果返回
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onUploadDeviceInfo(int errorCode, String errorMsg);
}
