/*
 * Adapts core-layer events to the app's IJJPaySDKCallback: connect, proxy-address,
 * connect-exceeded and disconnect events go to that listener, while the device-info upload result
 * goes to the owning PaySdkImpl to continue the order. The listener is set after construction
 * through setCallback. Until it is set, each event is only logged and dropped, including the
 * upload result.
 */
package cn.jj.pay.impl;

import android.content.Context;

import cn.jj.util.Logger;
import cn.jj.pay.IJJPaySDKCallback;
import cn.jj.pay.core.JJCoreCallback;

import java.lang.ref.WeakReference;

public class CallbackManager implements JJCoreCallback {

    private Context context = null;

    private IJJPaySDKCallback callback = null;

    /**
     * Weak, so this manager does not keep the SDK object alive. Once the reference is cleared,
     * onUploadDeviceInfo does nothing.
     */
    private WeakReference<PaySdkImpl> sdkRef = null;

    CallbackManager(Context context, PaySdkImpl sdk) {
        this.context = context;
        this.sdkRef = new WeakReference<PaySdkImpl>(sdk);
    }

    private boolean isCallbackNull() {
        if (null == callback) {
            Logger.error("JP.JJCoreCallbackManager", "IJJPaySDKCallback is null");
            return true;
        }
        return false;
    }

    @Override
    public void onConnectSuccess() {
        if (!isCallbackNull()) {
            callback.onConnectSuccess();
        }
    }

    @Override
    public void onProxyAddr(int upstreamProxyId, String proxyAddr) {
        if (!isCallbackNull()) {
            // The proxy address goes through the generic message channel with first argument 1;
            // pay results use 2.
            callback.onMsgResp(1, upstreamProxyId, proxyAddr);
        }
    }

    public void setCallback(IJJPaySDKCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectExceeded() {
        Logger.error("JP.JJCoreCallbackManager", "onConnectFailed");
        if (!isCallbackNull()) {
            this.callback.onConnectFailed();
        }
    }

    @Override
    public void onUploadDeviceInfo(int errCode, String errMsg) {
        if (!isCallbackNull() && sdkRef.get() != null) {
            sdkRef.get().dealPayOrder(errCode, errMsg);
        }
    }

    @Override
    public void onDisconnect() {
        Logger.error("JP.JJCoreCallbackManager", "onDisconnect");
        if (!isCallbackNull()) {
            callback.onDisconnect();
        }
    }

}
