/*
 * Adapts the kernel's event interface to the narrower JJCoreCallback. The kernel invokes one
 * method per event. Connect success, disconnect and retry exhaustion are forwarded only when
 * connectType is 2, and the proxy-address and device-info upload results are forwarded as they
 * come. Every other event is ignored or only logged. The callback arrives after construction
 * through setCallback, and each forward first checks it with isCallbackNull, so events that come
 * before a callback is set are logged and dropped.
 */
package cn.jj.pay.core;

import android.content.Context;

import cn.jj.util.Logger;
import cn.jj.www.jjopenplatformkernel.KernelEvents;

public class JJCoreEventListener implements KernelEvents.EventListener {

    /**
     * Stays null until setCallback receives a non-null value; once set it can be replaced but
     * never cleared.
     */
    private JJCoreCallback callback = null;
    private Context context = null;

    public JJCoreEventListener(Context context) {
        this.context = context;
    }

    /**
     * 判断是否未设置回调
     * @return
     */
    private boolean isCallbackNull() {
        // Logs on every check while the callback is unset, so each dropped event leaves an error
        // line.
        if(callback == null) {
            Logger.error("JP.JJCoreEventListener", new String[] {"JJCoreCallback is null"});
            return true;
        }
        return false;
    }

    @Override
    public void groundCtrlParamsEvent(int code, String data) {
    }

    @Override
    public void groundCtrlResultEvent(int code, String data) {
    }

    @Override
    public void queryAuthEvent(int code, String data) {
    }

    @Override
    public void renewMchEvent(int code, String data) {
    }

    @Override
    public void queryTransResultEvent(int code, String data) {
    }

    @Override
    public void appPayResultEvent(int code, String data) {
    }

    @Override
    public void getActEvent(int code, String data) {
    }

    @Override
    public void doActResultEvent(int code, String data) {
    }

    /**
     * This upload result is forwarded, whereas uploadDeviceInfoEvent below is only logged.
     */
    @Override
    public void uploadDeviceInfoResultEvent(int code, String data) {
        if(!isCallbackNull()) {
            callback.onUploadDeviceInfo(code, data);
        }
    }

    @Override
    public void getGmtTimeResultEvent(int code, String data) {
    }

    @Override
    public void getPayCardInfoResultEvent(int code, String data) {
    }

    @Override
    public void renewGameTokenResultEvent(int code, String data) {
    }

    @Override
    public void renewSpecGameTokenResultEvent(int code, String data) {
    }

    /**
     * Forwarded as onProxyAddr with code and data unchanged; getProxyAddrEvent below is only
     * logged.
     */
    @Override
    public void proxyAddrResultEvent(int code, String data) {
        if(!isCallbackNull()) {
            callback.onProxyAddr(code, data);
        }
    }

    @Override
    public void getAppListEvent(int code, String data) {
    }

    @Override
    public void getMchAppGameListEvent(int code, String data) {
    }

    @Override
    public void wxReportGameAuthEvent(int code, String data) {
    }

    @Override
    public void getAkeyEvent(int code, String data) {
    }

    @Override
    public void getBindCardEvent(int code, String data) {
    }

    @Override
    public void connectSuccessEvent(int connectType) {
        Logger.info("JP.JJCoreEventListener", "connectSuccessEvent connectType:" + connectType);
        // Events with any other connectType are logged above but not passed on; the same filter
        // guards retry exhaustion and disconnect.
        if(2 == connectType) {
            if(!isCallbackNull()) {
                callback.onConnectSuccess();
            }
        }
    }

    @Override
    public void getProxyAddrEvent(int code, String data) {
        Logger.info("JP.JJCoreEventListener", "getProxyAddrEvent errorCode:" + code + ",data:" + data);
    }

    @Override
    public void connectExceededRetryCountEvent(int connectType) {
        Logger.info("JP.JJCoreEventListener", "connectExceededRetryCountEvent connectType:" + connectType);
        if(2 == connectType) {
            if(!isCallbackNull()) {
                callback.onConnectExceeded();
            }
        }
    }

    @Override
    public void uploadDeviceInfoEvent(int code, String data) {
        Logger.info("JP.JJCoreEventListener", "uploadDeviceInfoEvent errorCode:" + code + ",data:" + data);
    }

    /**
     * Timeouts are logged as errors for every connectType and never reach the callback.
     */
    @Override
    public void timeoutEvent(int connectType) {
        Logger.error("JP.JJCoreEventListener", new String[] {"timeoutEvent connectType:" + connectType});
    }

    @Override
    public void queryPayResultEvent(int code, String data) {
    }

    @Override
    public void disconnectEvent(int connectType) {
        // Logged before the type filter, so disconnects of other types still show up in the error
        // log.
        Logger.error("JP.JJCoreEventListener", new String[] {"disconnectEvent connectType:" + connectType});
        if(2 == connectType) {
            if(!isCallbackNull()) {
                callback.onDisconnect();
            }
        }
    }

    @Override
    public void mchPayConfigEvent(int code, String data) {
    }

    @Override
    public void accylistRenewTokenEvent(int code, String data) {
    }

    @Override
    public void complexAssistEvent(int code, String data) {
    }

    @Override
    public void vipCheckEvent(int code, String data) {
    }

    @Override
    public void dialogEvent(int code, String data) {
    }

    @Override
    public void autoRenewEvent(int code, String data) {
    }

    @Override
    public void lbInfoResultEvent(int code, String data) {
    }

    @Override
    public void channelInfoResultEvent(int code, String data) {
    }

    @Override
    public void selectPayMethodResultEvent(int code, String data) {
    }

    @Override
    public void bindUserMobileEvent(int code, String data) {
    }

    @Override
    public void queryBindUserMobileEvent(int code, String data) {
    }

    @Override
    public void queryBindCardResultEvent(int code, String data) {
    }

    @Override
    public void rcmbGameAccountOpEvent(int code, String data) {
    }

    @Override
    public void unbondCardEvent(int code, String data) {
    }

    @Override
    public void queryAppInfoEvent(int code, String data) {
    }

    @Override
    public void sendValidSmsEvent(int code, String data) {
    }

    @Override
    public void appPayCardChargeEvent(int code, String data) {
    }

    @Override
    public void payCardChargeQueryEvent(int code, String data) {
    }

    @Override
    public void payCardChargeBuyEvent(int code, String data) {
    }

    @Override
    public void queryVipAccountResultEvent(int code, String data) {
    }

    @Override
    public void vipAccountOpEvent(int code, String data) {
    }

    @Override
    public void getCombAppListEvent(int code, String data) {
    }

    @Override
    public void groupAccountOpEvent(int code, String data) {
    }

    /**
     * A null argument is ignored rather than clearing the current callback; JJCoreManager.init
     * rejects a null callback before calling this.
     */
    public void setCallback(JJCoreCallback callback) {
        if(callback != null) {
            this.callback = callback;
        }
    }
}
