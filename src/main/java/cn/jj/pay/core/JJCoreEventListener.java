package cn.jj.pay.core;

import android.content.Context;

import cn.jj.util.Logger;
import cn.jj.www.jjopenplatformkernel.KernelEvents;

/**
 * Turns kernel events into JJCoreCallback calls. Only connect, disconnect and exceeded-retry
 * events with connectType 2, proxy address results and device info upload results are forwarded.
 * Every other event is ignored or only logged.
 */
public class JJCoreEventListener implements KernelEvents.EventListener {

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
        // Every forwarding path checks this first, so events that arrive before setCallback are
        // logged and dropped instead of throwing NullPointerException.
        if(callback == null) {
            Logger.error("JP.JJCoreEventListener", new String[] {"JJCoreCallback is null"});
            return true;
        }
        return false;
    }

    @Override
    public void groundCtrlParamsEvent(int i1, String s1) {
    }

    @Override
    public void groundCtrlResultEvent(int i1, String s1) {
    }

    @Override
    public void queryAuthEvent(int i1, String s1) {
    }

    @Override
    public void renewMchEvent(int i1, String s1) {
    }

    @Override
    public void queryTransResultEvent(int i1, String s1) {
    }

    @Override
    public void appPayResultEvent(int i1, String s1) {
    }

    @Override
    public void getActEvent(int i1, String s1) {
    }

    @Override
    public void doActResultEvent(int i1, String s1) {
    }

    @Override
    public void uploadDeviceInfoResultEvent(int i1, String s1) {
        // The kernel's code and string are passed through unchanged, with no mapping like
        // JJCoreManager.convertResultCode.
        if(!isCallbackNull()) {
            callback.onUploadDeviceInfo(i1, s1);
        }
    }

    @Override
    public void getGmtTimeResultEvent(int i1, String s1) {
    }

    @Override
    public void getPayCardInfoResultEvent(int i1, String s1) {
    }

    @Override
    public void renewGameTokenResultEvent(int i1, String s1) {
    }

    @Override
    public void renewSpecGameTokenResultEvent(int i1, String s1) {
    }

    @Override
    public void proxyAddrResultEvent(int i1, String s1) {
        if(!isCallbackNull()) {
            callback.onProxyAddr(i1, s1);
        }
    }

    @Override
    public void getAppListEvent(int i1, String s1) {
    }

    @Override
    public void getMchAppGameListEvent(int i1, String s1) {
    }

    @Override
    public void wxReportGameAuthEvent(int i1, String s1) {
    }

    @Override
    public void getAkeyEvent(int i1, String s1) {
    }

    @Override
    public void getBindCardEvent(int i1, String s1) {
    }

    @Override
    public void connectSuccessEvent(int i1) {
        Logger.info("JP.JJCoreEventListener", "connectSuccessEvent connectType:" + i1);
        // Only connectType 2 reaches the callback, and other types are only logged. Connect,
        // disconnect and exceeded-retry all use the same filter, so the three callbacks stay
        // consistent.
        if(2 == i1) {
            if(!isCallbackNull()) {
                callback.onConnectSuccess();
            }
        }
    }

    @Override
    public void getProxyAddrEvent(int i1, String s1) {
        // Only logged here. onProxyAddr is driven by proxyAddrResultEvent instead.
        Logger.info("JP.JJCoreEventListener", "getProxyAddrEvent errorCode:" + i1 + ",data:" + s1);
    }

    @Override
    public void connectExceededRetryCountEvent(int i1) {
        Logger.info("JP.JJCoreEventListener", "connectExceededRetryCountEvent connectType:" + i1);
        if(2 == i1) {
            if(!isCallbackNull()) {
                callback.onConnectExceeded();
            }
        }
    }

    @Override
    public void uploadDeviceInfoEvent(int i1, String s1) {
        // Only logged here. onUploadDeviceInfo is driven by uploadDeviceInfoResultEvent instead.
        Logger.info("JP.JJCoreEventListener", "uploadDeviceInfoEvent errorCode:" + i1 + ",data:" + s1);
    }

    @Override
    public void timeoutEvent(int i1) {
        // JJCoreCallback has no timeout method, so timeouts are only logged.
        Logger.error("JP.JJCoreEventListener", new String[] {"timeoutEvent connectType:" + i1});
    }

    @Override
    public void queryPayResultEvent(int i1, String s1) {
    }

    @Override
    public void disconnectEvent(int i1) {
        Logger.error("JP.JJCoreEventListener", new String[] {"disconnectEvent connectType:" + i1});
        if(2 == i1) {
            if(!isCallbackNull()) {
                callback.onDisconnect();
            }
        }
    }

    @Override
    public void mchPayConfigEvent(int i1, String s1) {
    }

    @Override
    public void accylistRenewTokenEvent(int i1, String s1) {
    }

    @Override
    public void complexAssistEvent(int i1, String s1) {
    }

    @Override
    public void vipCheckEvent(int i1, String s1) {
    }

    @Override
    public void dialogEvent(int i1, String s1) {
    }

    @Override
    public void autoRenewEvent(int i1, String s1) {
    }

    @Override
    public void lbInfoResultEvent(int i1, String s1) {
    }

    @Override
    public void channelInfoResultEvent(int i1, String s1) {
    }

    @Override
    public void selectPayMethodResultEvent(int i1, String s1) {
    }

    @Override
    public void bindUserMobileEvent(int i1, String s1) {
    }

    @Override
    public void queryBindUserMobileEvent(int i1, String s1) {
    }

    @Override
    public void queryBindCardResultEvent(int i1, String s1) {
    }

    @Override
    public void rcmbGameAccountOpEvent(int i1, String s1) {
    }

    @Override
    public void unbondCardEvent(int i1, String s1) {
    }

    @Override
    public void queryAppInfoEvent(int i1, String s1) {
    }

    @Override
    public void sendValidSmsEvent(int i1, String s1) {
    }

    @Override
    public void appPayCardChargeEvent(int i1, String s1) {
    }

    @Override
    public void payCardChargeQueryEvent(int i1, String s1) {
    }

    @Override
    public void payCardChargeBuyEvent(int i1, String s1) {
    }

    @Override
    public void queryVipAccountResultEvent(int i1, String s1) {
    }

    @Override
    public void vipAccountOpEvent(int i1, String s1) {
    }

    @Override
    public void getCombAppListEvent(int i1, String s1) {
    }

    @Override
    public void groupAccountOpEvent(int i1, String s1) {
    }

    public void setCallback(JJCoreCallback callback) {
        // A null argument is ignored, so a callback cannot be cleared once set. A later non-null
        // callback replaces it.
        if(callback != null) {
            this.callback = callback;
        }
    }
}
