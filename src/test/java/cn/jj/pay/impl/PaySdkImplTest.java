/*
 * Drives PaySdkImpl through its callback, which the helper turns into type:code:desc strings in
 * answers. One test places an order, then feeds raw result codes through notifyResult and checks
 * the SDK code and the JSON description; another feeds a kernel failure and bad orders; the last
 * checks PayResult parsing.
 */
package cn.jj.pay.impl;

import static org.junit.Assert.assertEquals;

import cn.jj.pay.IJJPaySDKCallback;
import cn.jj.pay.impl.alipay.PayResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaySdkImplTest {

    private final List<String> answers = new ArrayList<>();

    /**
     * Each call builds a new SDK, but all of them add to the same answers list, so tests clear it
     * before each expectation.
     */
    private PaySdkImpl sdk() {
        PaySdkImpl sdk = new PaySdkImpl(RuntimeEnvironment.getApplication());
        sdk.setCallback(new IJJPaySDKCallback() {
            public void onConnectFailed() {}
            public void onConnectSuccess() {}
            public void onDisconnect() {}
            public void onMsgResp(int type, int code, String desc) {
                answers.add(type + ":" + code + ":" + desc);
            }
        });
        return sdk;
    }

    @Test
    public void resultCodesOfWeChatAndAlipayMapToSdkCodes() throws Exception {
        PaySdkImpl sdk = sdk();
        // The order must come first: success answers echo its MchTradeNO as mch_trade_no with
        // payment_method wxpay.
        sdk.dealPayOrder(0, new JSONObject().put("PaymentChannel", 1035).put("MchID", 7).put("MchTradeNO", "BO1")
                .put("PayTransactionID", "T1").put("PayParam", "appid=wx7&partnerid=7&prepayid=BO1&sign=s").toString());
        // Raw code and expected SDK code: 9000 and 0 both give 0, 6001 and -2 give 10004, and -1
        // falls to 10006 like 4000.
        int[][] cases = {{9000, 0}, {0, 0}, {6001, 10004}, {-2, 10004}, {5000, 10003}, {6004, 10005}, {8000, 10002}, {4000, 10006}, {-1, 10006}};
        for (int[] c : cases) {
            answers.clear();
            sdk.notifyResult(c[0], "m");
            // Limit 3 keeps colons inside the JSON description in one piece.
            String[] a = answers.get(0).split(":", 3);
            assertEquals("2", a[0]);
            assertEquals("for " + c[0], c[1], Integer.parseInt(a[1]));
            JSONObject json = new JSONObject(a[2]);
            if (c[1] == 0) {
                assertEquals("BO1", json.getString("mch_trade_no"));
                assertEquals("wxpay", json.getString("payment_method"));
            } else {
                assertEquals(c[0], json.getInt("ResultStatus"));
            }
        }
    }

    @Test
    public void kernelFailuresAndBadOrdersAreReportedAsFailures() {
        PaySdkImpl sdk = sdk();
        // A non-zero first argument gives 10001 with the text unchanged; unparsable JSON and an
        // empty PayParam each give code 1 and an empty description.
        sdk.dealPayOrder(1, "refused");
        sdk.dealPayOrder(0, "not json");
        sdk.dealPayOrder(0, "{\"PaymentChannel\":1035,\"PayParam\":\"\"}");
        assertEquals("[2:10001:refused, 2:1:, 2:1:]", answers.toString());
    }

    @Test
    public void alipayResultIsReadFromItsStatusAndMemo() {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", "6001");
        map.put("memo", "user cancelled");
        map.put("result", "");
        PayResult result = new PayResult(map);
        assertEquals("6001", result.getResultCode());
        assertEquals("user cancelled", result.getResultMessage());

        map.clear();
        result = new PayResult(map);
        // With no resultStatus the code must still be text Integer.valueOf accepts, since mapped
        // parses it, and it maps to 10006.
        assertEquals(10006, mapped(result));
    }

    private int mapped(PayResult result) {
        PaySdkImpl sdk = sdk();
        answers.clear();
        sdk.notifyResult(Integer.valueOf(result.getResultCode()), result.getResultMessage());
        return Integer.parseInt(answers.get(0).split(":")[1]);
    }
}
