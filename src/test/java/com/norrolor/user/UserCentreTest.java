/*
 * Robolectric tests that drive the user centre's pages against a live ApiStandIn HTTP server and
 * check what the screens show and do. Tests that need an account first call loggedInVip, which
 * registers, logs in, buys and pays an order over plain HTTP and then stores the token. They then
 * open UserActivity with a page number and look up views by fragment tag. Network answers arrive
 * off the main thread, so most checks poll through waitUntil instead of asserting at once. setUp
 * and tearDown give each test a new server, an empty login token, no toasts and no cached user
 * requests.
 */
package com.norrolor.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.base.res.ResourceIds;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.stub.ApiStandIn;
import com.norrolor.user.model.UserModel;
import com.norrolor.user.view.activity.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's pages, opened the way the main screen and the VIP ads open them. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * A phone number that the app is expected to show masked, with its middle four digits hidden,
     * as "138****5678".
     */
    private static final String PHONE = "13812345678";
    private ApiStandIn api;
    /**
     * Set only once a test opens the activity, so tearDown checks it for null before it tears the
     * activity down.
     */
    private ActivityController<UserActivity> controller;
    private UserActivity activity;

    @Before
    public void setUp() {
        api = ApiStandIn.start();
        // An empty token means no one is logged in; tests that need an account replace it through
        // loggedInVip.
        BoostPreferences.getInstance().setLoginToken("");
        ShadowToast.reset();
        // a fresh process: the process-wide user cache holds no requests bound to an earlier stand-in
        UserModel.getInstance().onEvent(CommonEvent.LOGOUT, null, null);
    }

    @After
    public void tearDown() {
        // Runs the activity through pause, stop and destroy so it does not outlive the test. The
        // server is stopped only after this.
        if (controller != null) controller.pause().stop().destroy();
        api.stop();
    }

    /**
     * Polls the condition for up to 10 seconds and fails the test with "timed out" when the time
     * runs out. Each round idles the main looper so results posted from network threads get
     * handled, then sleeps 10 ms so those threads can make progress. It is public and static
     * because LoginJobsTest imports it.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, since a wait cut short
                // would check nothing.
                throw new AssertionError(e);
            }
        }
    }

    /** POSTs a form to the stand-in as the app would, and returns the answer's data. */
    private JsonObject post(String path, String token, String form) throws IOException {
        // The base URL comes from the boost.api.url system property, so the path is appended to it
        // as given, for example "account/login".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("boost.api.url") + path).openConnection();
        c.setDoOutput(true);
        // A null token sends no Authorization header, which is how the login call is made.
        if (token != null) c.setRequestProperty("Authorization", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a refused call fails the
        // test instead of returning data.
        try (InputStream in = c.getInputStream()) {
            // The "\\A" delimiter makes the Scanner return the whole body as one token. An empty
            // body would throw NoSuchElementException.
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** An account that is logged in (its token in the preferences) and has bought 30 VIP days. */
    private String loggedInVip() throws IOException {
        api.register(PHONE, "secret1");
        // needInfo=false asks only for the token, which is read from the answer's data.token.
        String token = post("account/login", null, "phoneNumber=" + PHONE + "&password=secret1&needInfo=false")
                .getAsJsonObject("data").get("token").getAsString();
        // Buys the vip30 commodity. The order number from mch_trade_no is then marked paid on the
        // server, which gives the account its 30 VIP days.
        String order = post("mobile/pay/createOrder", token, "commodityId=vip30&payType=1")
                .getAsJsonObject("data").get("mch_trade_no").getAsString();
        api.markPaid(order);
        // The token goes into the preferences last, after the account is fully set up, because the
        // app reads the logged-in state from there.
        BoostPreferences.getInstance().setLoginToken(token);
        return token;
    }

    /**
     * A null page leaves out the whichPage extra. The tests pair 1 with USER_HOME_FRAGMENT, 2 with
     * VIP_FRAGMENT, 3 with ABOUT_US_FRAGMENT, 4 with FEEDBACK_FRAGMENT and 6 with
     * QUESTION_FRAGMENT.
     */
    private void open(Integer page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class);
        if (page != null) intent.putExtra("whichPage", page);
        // setup() runs create, start and resume. The idle after it lets posted fragment
        // transactions commit.
        controller = Robolectric.buildActivity(UserActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles first so pending fragment transactions are committed before the lookup. An unknown tag
     * gives a NullPointerException.
     */
    private <T extends View> T view(String tag, int id) {
        shadowOf(getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView().findViewById(id);
    }

    private static String drawn(View v) {
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which an unlaid-out view would have.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        StringBuilder text = new StringBuilder();
        // Joins every piece of text the view drew onto the shadow canvas, each followed by '|'. A
        // card that draws two lines gives "VIP 30 days|One month|".
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            text.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
        }
        return text.toString();
    }

    private void waitToast(int resId) {
        String text = activity.getString(resId);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Opens the home page through the router, the way the main screen does, and checks that a
     * paying user's details appear and then go away after logging out.
     */
    @Test
    public void homeShowsTheUserAndVipExpiryThenLogsOut() throws IOException {
        loggedInVip();
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://user/userActivity", null);
        // The router only asks to start the activity, so the test builds that activity from the
        // intent it recorded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(UserActivity.class, intent).setup();
        activity = controller.get();
        String home = "USER_HOME_FRAGMENT";
        TextView name = view(home, AppResources.id.name);
        waitUntil(() -> "138****5678".equals(name.getText().toString()));
        TextView time = view(home, AppResources.id.time);
        // The balance is filled in after the user info request, so the test waits for the "30"
        // from the bought days before comparing the full formatted string.
        waitUntil(() -> time.getText().toString().contains("30"));
        assertEquals(activity.getString(AppResources.string.user_home_balance, "30"), time.getText().toString());
        assertTrue(drawn(view(home, AppResources.id.vip)).contains(activity.getString(AppResources.string.user_home_expired)));
        Button head = view(home, AppResources.id.head);
        // While logged in, the head button is disabled and shows a picture other than the default
        // login icon.
        assertFalse(head.isEnabled());
        assertTrue(shadowOf(head.getBackground()).getCreatedFromResId() != AppResources.drawable.user_login_default_icon);

        view(home, AppResources.id.exit).performClick();
        // Logging out needs the confirm dialog's positive button. The head button becomes enabled
        // again once the logged-out state has been applied.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.btn_positive).performClick();
        waitUntil(() -> head.isEnabled());
        assertEquals("", BoostPreferences.getInstance().getLoginToken());
        assertEquals(activity.getString(AppResources.string.user_home_login), head.getText().toString());
        assertEquals(View.INVISIBLE, name.getVisibility());
        assertEquals(View.GONE, view(home, AppResources.id.exit).getVisibility());
    }

    /**
     * A token the server does not know makes the home page's request fail with a session error.
     * The app then clears the token and shows the login button.
     */
    @Test
    public void sessionErrorFromTheServerLogsTheUserOut() {
        BoostPreferences.getInstance().setLoginToken("stale-token");
        open(1);
        Button head = view("USER_HOME_FRAGMENT", AppResources.id.head);
        waitUntil(() -> BoostPreferences.getInstance().getLoginToken().isEmpty() && head.isEnabled());
        assertEquals(activity.getString(AppResources.string.user_home_login), head.getText().toString());
    }

    /**
     * Compares against the value read at the start, so the test passes whichever way the
     * preference was set before it ran.
     */
    @Test
    public void startGameAfterBoostTogglePersists() {
        boolean before = BoostPreferences.getInstance().isStartGameAfterBoost();
        open(1);
        LinearItemView row = view("USER_HOME_FRAGMENT", AppResources.id.start_game_switcher);
        assertEquals(before, ((CompoundButton) row.getCustomView()).isChecked());
        row.performClick();
        assertEquals(!before, BoostPreferences.getInstance().isStartGameAfterBoost());
        // Destroying and reopening shows that the switch is read back from the preferences, not
        // kept in the old views.
        controller.pause().stop().destroy();
        open(1);
        row = view("USER_HOME_FRAGMENT", AppResources.id.start_game_switcher);
        assertEquals(!before, ((CompoundButton) row.getCustomView()).isChecked());
    }

    @Test
    public void vipPageListsTheServersCardsAndAnEmptyStateOnFailure() throws IOException {
        loggedInVip();
        open(2);
        RecyclerView cards = view("VIP_FRAGMENT", AppResources.id.rv_card);
        // The cards come from the server, so the test waits until the list is visible and holds
        // all 3 children.
        waitUntil(() -> cards.getVisibility() == View.VISIBLE && cards.getChildCount() == 3);
        LinearItemView first = (LinearItemView) cards.getChildAt(0);
        assertEquals("VIP 30 days|One month|", drawn(first).substring(0, "VIP 30 days|One month|".length()));
        assertEquals("\u00A515", ((TextView) first.getCustomView()).getText().toString());
        controller.pause().stop().destroy();

        // With the server stopped, the same page has to show its error group and hide the card
        // list.
        api.stop();
        open(2);
        View group = view("VIP_FRAGMENT", AppResources.id.error_group);
        waitUntil(() -> group.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view("VIP_FRAGMENT", AppResources.id.rv_card).getVisibility());
    }

    /**
     * The commit button is enabled only when both the message and the contact hold non-blank text.
     */
    @Test
    public void feedbackIsSentOnlyWithBothFields() {
        open(4);
        String page = "FEEDBACK_FRAGMENT";
        TextView commit = view(page, AppResources.id.commit);
        ((TextView) view(page, AppResources.id.info)).setText("The node in Ruby Bay is slow");
        ((TextView) view(page, AppResources.id.contact)).setText("  ");
        // Contact text of only spaces counts as empty, so commit stays disabled.
        assertFalse(commit.isEnabled());
        ((TextView) view(page, AppResources.id.contact)).setText("me@mail.example");
        assertTrue(commit.isEnabled());
        commit.performClick();
        waitToast(AppResources.string.user_feed_back_success);
    }

    /**
     * Idles after the click so the row's started activity, dialog or fragment exists before the
     * test checks it.
     */
    private void clickRow(int id) {
        view("ABOUT_US_FRAGMENT", id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aboutUsRowsDoTheirActions() {
        open(3);
        // The version row's text ends with the version name "1.0".
        assertTrue(((TextView) view("ABOUT_US_FRAGMENT", AppResources.id.version)).getText().toString().endsWith("1.0"));
        clickRow(AppResources.id.website);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://www.company.example", next.getDataString());
        clickRow(AppResources.id.phone);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:010-55501234", next.getDataString());
        // no WeChat on this device: the copy dialog's open button says so
        clickRow(AppResources.id.wechat);
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Before that, tapping the chat row has already copied the account name "company_wechat"
        // to the clipboard.
        assertEquals("company_wechat", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Makes Robolectric refuse activity starts that no installed app can handle. The dialog's
        // open button then fails to start the chat app, and the page shows its not-installed
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.btn_positive).performClick();
        waitToast(AppResources.string.user_wechat_uninstall);
        clickRow(AppResources.id.feedback);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FEEDBACK_FRAGMENT").isAdded());
        activity.onBackPressed();
        // Back pops the feedback page. The one-second idle lets the pop finish before the next row
        // is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickRow(AppResources.id.agreement);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PRIVACY_FRAGMENT").isAdded());
    }

    /**
     * The help web page shows the retry button instead of the WebView after a load error. Retrying
     * shows the progress view, and a finished load brings the page back.
     */
    @Test
    public void webPageLoadsItsUrlAndRetriesAfterAnError() {
        open(6);
        String page = "QUESTION_FRAGMENT";
        WebView web = view(page, AppResources.id.webview_help);
        String url = "http://www.company.example/help/mb_index";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. It is fed straight into the page's own client
        // because the shadow WebView loads nothing.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host not found", url);
        // The 300 ms idle gives the page's delayed view changes time to run before visibility is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        View retry = view(page, AppResources.id.retry_btn);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        retry.performClick();
        assertEquals(View.VISIBLE, view(page, AppResources.id.progress).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
