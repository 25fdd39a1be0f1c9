package cn.jj.www.jjopenplatformkernel;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the JJ open-platform kernel (native libJJGameSDK, not served), written from its
 * caller cn.jj.pay.core.JJCoreManager. It keeps the settings, opens and closes, and answers an
 * order at once, on the callback, with the pay parameters built from that order. It never
 * reports a payment as made: only the app's server says an order is paid.
 */
public class KernelInterface {

    private KernelEventCallback callback;
    private int reconnectionNum;
    private int connectTimeout;
    private int requestTimeout;
    private byte svrInfo;
    private String sasAddr;
    private short sasPort;
    private String savePath;
    private byte[] deviceInfo;
    private String specialCode;
    private volatile boolean open;

    public int init() {
        return 0;
    }

    public void setSDKNotifyInterface(KernelEventCallback callback) {
        this.callback = callback;
    }

    public void setReconnectionNum(int num) {
        reconnectionNum = num;
    }

    public void setTimeoutInfo(int connectTimeout, int requestTimeout) {
        this.connectTimeout = connectTimeout;
        this.requestTimeout = requestTimeout;
    }

    public void setSvrInfo(byte svrInfo) {
        this.svrInfo = svrInfo;
    }

    public void setSasAddrInfo(String addr, short port) {
        sasAddr = addr;
        sasPort = port;
    }

    public void setLocalInfoSavePath(String path) {
        savePath = path;
    }

    public void setDeviceInfo(byte[] info) {
        deviceInfo = info;
    }

    public int open() {
        open = true;
        return 0;
    }

    public boolean isOpen() {
        return open;
    }

    public int close() {
        open = false;
        return 0;
    }

    public boolean isHaveSpcialCode() {
        return specialCode != null;
    }

    public int setSpcialCode(String code) {
        specialCode = code;
        return 0;
    }

    /**
     * Merchant pay configuration lives on the kernel's servers, which the stand-in has not: refused.
     */
    public int queryMchPayConfInfo(byte[] query) {
        return 1;
    }

    /**
     * Accepts an order (OrderInfo JSON plus PayVersion) while open and answers it through
     * uploadDeviceInfoResultEvent: code 0 with PaymentChannel (1035 WeChat for payment_method
     * "wxpay", 1025 Alipay for "alipay"), PayParam, MchID, MchTradeNO and PayTransactionID;
     * any other payment method is answered with code 1.
     */
    public int excPayOrderForRealGoods(byte[] order) {
        if (!open) {
            return 1;
        }
        JSONObject in;
        try {
            in = new JSONObject(new String(order, "UTF-8"));
        } catch (Exception e) {
            return 9;
        }
        int code = 0;
        String answer;
        try {
            answer = payParams(in).toString();
        } catch (Exception e) {
            code = 1;
            answer = e.getMessage();
        }
        if (callback != null && callback.listener != null) {
            callback.listener.uploadDeviceInfoResultEvent(code, answer);
        }
        return 0;
    }

    private static JSONObject payParams(JSONObject order) throws Exception {
        String method = order.optString("payment_method");
        int mchId = order.optInt("mch_id");
        String tradeNo = order.optString("mch_trade_no");
        String param;
        int channel;
        if ("wxpay".equals(method)) {
            channel = 1035;
            param = "appid=wx" + mchId + "&partnerid=" + mchId + "&prepayid=" + tradeNo
                    + "&nonce_str=" + UUID.randomUUID().toString().replace("-", "")
                    + "&timestamp=" + System.currentTimeMillis() / 1000
                    + "&package=Sign=WXPay&sign=" + order.optString("sign");
        } else if ("alipay".equals(method)) {
            channel = 1025;
            param = "out_trade_no=" + tradeNo + "&total_amount=" + order.optInt("money_amount")
                    + "&subject=" + order.optString("goods_desc") + "&notify_url=" + order.optString("notify_url")
                    + "&sign=" + order.optString("sign");
        } else {
            throw new Exception("unsupported payment_method: " + method);
        }
        return new JSONObject().put("PaymentChannel", channel).put("PayParam", param).put("MchID", mchId)
                .put("MchTradeNO", tradeNo).put("PayTransactionID", UUID.randomUUID().toString());
    }
}
