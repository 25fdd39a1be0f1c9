package cn.jj.www.jjopenplatformkernel;

/**
 * Stand-in for the JJ open-platform kernel's event interface (the real one is native, not served).
 * Written from its one implementer, cn.jj.pay.core.JJCoreEventListener.
 */
public class KernelEvents {

    public interface EventListener {
        void groundCtrlParamsEvent(int code, String data);
        void groundCtrlResultEvent(int code, String data);
        void queryAuthEvent(int code, String data);
        void renewMchEvent(int code, String data);
        void queryTransResultEvent(int code, String data);
        void appPayResultEvent(int code, String data);
        void getActEvent(int code, String data);
        void doActResultEvent(int code, String data);
        void uploadDeviceInfoResultEvent(int code, String data);
        void getGmtTimeResultEvent(int code, String data);
        void getPayCardInfoResultEvent(int code, String data);
        void renewGameTokenResultEvent(int code, String data);
        void renewSpecGameTokenResultEvent(int code, String data);
        void proxyAddrResultEvent(int code, String data);
        void getAppListEvent(int code, String data);
        void getMchAppGameListEvent(int code, String data);
        void wxReportGameAuthEvent(int code, String data);
        void getAkeyEvent(int code, String data);
        void getBindCardEvent(int code, String data);
        void connectSuccessEvent(int code);
        void getProxyAddrEvent(int code, String data);
        void connectExceededRetryCountEvent(int code);
        void uploadDeviceInfoEvent(int code, String data);
        void timeoutEvent(int code);
        void queryPayResultEvent(int code, String data);
        void disconnectEvent(int code);
        void mchPayConfigEvent(int code, String data);
        void accylistRenewTokenEvent(int code, String data);
        void complexAssistEvent(int code, String data);
        void vipCheckEvent(int code, String data);
        void dialogEvent(int code, String data);
        void autoRenewEvent(int code, String data);
        void lbInfoResultEvent(int code, String data);
        void channelInfoResultEvent(int code, String data);
        void selectPayMethodResultEvent(int code, String data);
        void bindUserMobileEvent(int code, String data);
        void queryBindUserMobileEvent(int code, String data);
        void queryBindCardResultEvent(int code, String data);
        void rcmbGameAccountOpEvent(int code, String data);
        void unbondCardEvent(int code, String data);
        void queryAppInfoEvent(int code, String data);
        void sendValidSmsEvent(int code, String data);
        void appPayCardChargeEvent(int code, String data);
        void payCardChargeQueryEvent(int code, String data);
        void payCardChargeBuyEvent(int code, String data);
        void queryVipAccountResultEvent(int code, String data);
        void vipAccountOpEvent(int code, String data);
        void getCombAppListEvent(int code, String data);
        void groupAccountOpEvent(int code, String data);
    }
}
