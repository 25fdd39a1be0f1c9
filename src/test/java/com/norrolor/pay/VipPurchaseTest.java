/*
 * Tests buying VIP through WeChat pay. setUp registers a user with ApiStandIn, logs in for a real
 * token and makes the package manager report com.tencent.mm installed. A test taps the first card
 * in UserActivity and picks the WeChat channel, reads the order the app handed to the pay SDK from
 * its PayModel log, then answers as WeChat would through WXPayEntryActivity; the server's record
 * of that order decides success. tearDown destroys the VIP centre, empties the token and stops the
 * server.
 */
package com.norrolor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norrolor.boost.R;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.wxapi.WXPayEntryActivity;
import com.norrolor.stub.ApiStandIn;
import com.norrolor.user.view.activity.UserActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    private ApiStandIn api;
    /**
     * Kept so tearDown can destroy the screen. It stays null when a test never opened it.
     */
    private ActivityController<UserActivity> vipCentre;

    @Before
    public void setUp() throws Exception {
        api = ApiStandIn.start();
        api.register("13800000000", "secret1");
        // The token comes from a real login request, so the server recognizes it in later calls.
        BoostPreferences.getInstance().setLoginToken(login("13800000000", "secret1"));
        // WeChat is installed (it is this test that answers for it)
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @After
    public void tearDown() {
        if (vipCentre != null) {
            vipCentre.pause().stop().destroy();
        }
        BoostPreferences.getInstance().setLoginToken("");
        api.stop();
    }

    private static String login(String phone, String password) throws Exception {
        // Posts the form body to account/login and takes data.token from the JSON reply. A reply
        // without that field throws and fails setup.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("boost.api.url") + "account/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("phoneNumber=" + phone + "&password=" + password).getBytes("UTF-8"));
        }
        // The \A delimiter makes next() return the whole stream as one token.
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms. A last idle and check after the loop let a condition met
        // during the final sleep still pass.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The trade number of the newest order the app handed to the pay SDK (its log "param: {...}"). */
    private static String orderHandedToSdk(String previous) throws InterruptedException {
        String[] no = {null};
        waitFor(() -> {
            // Scans every PayModel log each round and keeps the last param entry's mch_trade_no.
            // substring(7) drops the "param: " prefix.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PayModel")) {
                if (item.msg.startsWith("param: ")) {
                    no[0] = new JsonParser().parse(item.msg.substring(7)).getAsJsonObject().get("mch_trade_no").getAsString();
                }
            }
            // Done only once a number other than previous appears, so the second purchase waits
            // for its own order instead of re-reading the first.
            return no[0] != null && !no[0].equals(previous);
        });
        return no[0];
    }

    /** WeChat reports the payment as done and returns to the app's entry activity. */
    private static void weChatAnswersPaid() {
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // onResp is called directly on a freshly set-up WXPayEntryActivity rather than delivered
        // through an intent.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    /** Opens the VIP centre, taps the first card and returns the channel dialog. */
    private Dialog buyFirstCard(UserActivity vip) throws InterruptedException {
        RecyclerView cards = vip.findViewById(R.id.rv_card);
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private UserActivity openVipCentre() {
        vipCentre = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("whichPage", 2)).setup();
        return vipCentre.get();
    }

    @Test
    public void purchaseCountsOnlyWhenTheServerHasTheOrderPaid() throws Exception {
        UserActivity vip = openVipCentre();
        Dialog channels = buyFirstCard(vip);

        channels.findViewById(R.id.wechat).performClick();
        // The first order is never marked paid on the server, so the success answer alone must end
        // in the failure toast, with the channel dialog still open.
        String unpaid = orderHandedToSdk(null);
        weChatAnswersPaid();
        waitFor(() -> vip.getString(R.string.user_vip_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(channels.isShowing());

        channels.findViewById(R.id.wechat).performClick();
        String paid = orderHandedToSdk(unpaid);
        // Only this second order is marked paid before the same success answer. This time a new
        // dialog replaces the channel dialog.
        api.markPaid(paid);
        weChatAnswersPaid();
        waitFor(() -> ShadowDialog.getLatestDialog() != channels);
        assertFalse(channels.isShowing());
        // Confirming the success dialog restarts the screen on page 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(vip).getNextStartedActivity();
        assertEquals(1, restart.getIntExtra("whichPage", 0));
    }

    @Test
    public void withoutWeChatTheUserIsAskedToInstallIt() throws Exception {
        // Removes the package setUp installed, so the app finds no WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        UserActivity vip = openVipCentre();
        buyFirstCard(vip).findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(vip.getString(R.string.user_vip_wechat_tip), ShadowToast.getTextOfLatestToast());
        // No order parameters were logged, so nothing was handed to the pay SDK.
        assertTrue(ShadowLog.getLogsForTag("PayModel").stream().noneMatch(item -> item.msg.startsWith("param: ")));
    }
}
