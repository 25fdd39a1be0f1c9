/*
 * Runs the acceleration screen end to end under Robolectric, with ApiStandIn serving the API and
 * the engine binary run from filesDir. Tests log in over real HTTP when they need to, open the
 * screen through UIRouter, tap with click and read its views. Because the engine, the server and
 * the on-screen timer run in real time, waitFor alternates looper idling with real sleeps.
 * tearDown destroys the screen, tells any engine to quit, clears the token and stops the server,
 * so each test starts from the same state.
 */
package com.norrolor.accele;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.norrolor.accele.presenter.AccelePresenter;
import com.norrolor.accele.view.activity.AcceleActivity;
import com.norrolor.accele.view.fragment.AcceleNetErrorFragment;
import com.norrolor.boost.R;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.stub.ApiStandIn;
import com.norrolor.vpn.BoostVPNService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The acceleration screen run as a user runs it: opened through its route, with the API stand-in
 * on 127.0.0.1, the real VPN controller and service, and the acce engine stand-in as the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceleJobsTest {
    /**
     * Passed as the packageName extra and used as the key for getConnectState.
     */
    private static final String GAME = "com.example.starrally";
    private ApiStandIn api;
    private Application app;
    /**
     * Set only by open; tearDown skips the activity teardown when a test never opened the screen.
     */
    private ActivityController<AcceleActivity> controller;
    private AcceleActivity screen;

    @Before
    public void setUp() {
        api = ApiStandIn.start();
        System.setProperty("boost.node.address", "127.0.0.1");
        app = RuntimeEnvironment.getApplication();
        // A MAIN/LAUNCHER activity makes the package manager resolve GAME as an installed,
        // launchable app.
        ComponentName launcher = new ComponentName(GAME, GAME + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // An engine left running by a failed assertion is told to quit and awaited before the next
        // test.
        if (new File(app.getFilesDir(), "acce").exists()) {
            new ProcessBuilder(new File(app.getFilesDir(), "acce").getPath(), "quit").start().waitFor();
        }
        // BoostPreferences is a singleton, so the token is reset to keep tests independent.
        BoostPreferences.getInstance().setLoginToken("");
        api.stop();
    }

    /**
     * Both engine runs are in this one test: the app resolves the engine's directory once per
     * process (AcceController), and Robolectric runs all tests in one process with new directories.
     */
    @Test
    public void acceleratesLaunchesTheGameStopsAndReportsAnEngineExit() throws Exception {
        // Paid VIP days let the start pass the balance check that
        // withoutVipDaysTheLowBalanceDialogOpens expects to fail.
        login(true);
        BoostPreferences.getInstance().setStartGameAfterBoost(true);
        open(false);
        // Stop tapped while connecting, with the service's start already queued: it is dropped.
        // The wait for the bound socket doesn't idle the main looper, as waitFor would: that runs the start.
        click(R.id.accele_btn);
        grantVpnConsent();
        File socket = new File(app.getFilesDir(), "mgmtsocket");
        // The poll gives up silently after 5 s; the assertions after the second tap decide the
        // outcome.
        for (long end = System.currentTimeMillis() + 5000; !socket.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        click(R.id.accele_btn);
        assertEquals(0, vpn().getConnectState(GAME));
        // The dropped start must also leave no acce.pid, not just a reset state.
        assertFalse(new File(app.getFilesDir(), "acce.pid").exists());

        click(R.id.accele_btn);
        grantVpnConsent();
        // Up to 30 s of real time for the engine and tunnel to reach state 1.
        waitFor(() -> vpn().getConnectState(GAME) == 1, 30000);
        String first = text(R.id.accele_time);
        // Just after connecting the timer reads under ten seconds, such as 00:00:03; the message
        // shows the actual text on failure.
        assertTrue(first, first.matches("00:00:0\\d"));
        assertTrue(text(R.id.net_delay).endsWith("ms"));
        // the game is launched 2 s after success, as "start game after boost" is on
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Only the recorded intent's package is checked, not its activity class.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(GAME, launched.getComponent().getPackageName());
        // A real sleep past 2 s and up to 3 s more with the looper running mean the timer text
        // must have moved on from first.
        Thread.sleep(2200);
        waitFor(() -> !first.equals(text(R.id.accele_time)), 3000);

        click(R.id.accele_btn);
        waitFor(() -> vpn().getConnectState(GAME) == 0, 5000);
        assertFalse(screen.findViewById(R.id.accele_time).isShown());
        File pid = new File(app.getFilesDir(), "acce.pid");
        // The pid file can outlast the switch to state 0, so its removal is awaited separately.
        waitFor(() -> !pid.exists(), 5000);

        // Stop tapped once the tunnel is ready but before the service has handled it: the stop holds.
        ShadowLog.clear();
        click(R.id.accele_btn);
        grantVpnConsent();
        waitFor(() -> logged("Init localSocket success"), 10000);
        // waitFor idled the looper for the first message; this poll does not, so work the service
        // posts after the second message is still queued when Stop is tapped.
        for (long end = System.currentTimeMillis() + 30000; !logged("Rtt connect success") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        click(R.id.accele_btn);
        // A second of looper time runs that queued work; the state staying 0 shows the stop held.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, vpn().getConnectState(GAME));
        waitFor(() -> !pid.exists(), 5000);

        // started again, the engine exits before the tunnel is ready
        click(R.id.accele_btn);
        grantVpnConsent();
        File count = new File(app.getFilesDir(), "acce.count");
        // read returns an empty string while acce.count is missing or empty, so the regex just
        // fails until a positive integer is written.
        waitFor(() -> read(count).matches("[1-9][0-9]*"), 20000);
        // Quitting the engine from outside makes it exit early; the screen must show accele_fail
        // as a toast and end at state 0.
        new ProcessBuilder(new File(app.getFilesDir(), "acce").getPath(), "quit").start().waitFor();
        waitFor(() -> app.getString(R.string.accele_fail).equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals(0, vpn().getConnectState(GAME));
    }

    @Test
    public void withoutALoginTokenTheLoginPageOpens() {
        BoostPreferences.getInstance().setLoginToken("");
        open(false);
        click(R.id.accele_btn);
        // With ms 0, waitFor checks once, so the login intent must already be recorded when click
        // returns.
        Intent login = startedForResult(2, 0);
        assertEquals("com.norrolor.user.login.view.activity.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void withoutVipDaysTheLowBalanceDialogOpens() throws Exception {
        login(false);
        open(false);
        click(R.id.accele_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title_text);
        assertEquals(app.getString(R.string.accele_balance_less_dialog), title.getText().toString());
        // No service start was recorded and the state stays 0, so the dialog comes before anything
        // is started.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, vpn().getConnectState(GAME));
    }

    @Test
    public void theShortcutOpensAndStartsThisGame() {
        open(false);
        click(R.id.add_shortcut);
        // The tap must leave this shortcut first in the pinned list; its intent reopens this
        // screen for GAME with prepareAccele set.
        ShortcutInfo shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Star Rally", shortcut.getShortLabel().toString());
        Intent intent = shortcut.getIntent();
        assertEquals(AcceleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(GAME, intent.getStringExtra("packageName"));
        assertTrue(intent.getBooleanExtra("prepareAccele", false));
    }

    @Test
    public void withoutANetworkTheErrorScreenShows() {
        open(false);
        // The network is removed after the screen opens, so the tap itself takes the error path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.accele_btn);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.accele_content) instanceof AcceleNetErrorFragment);
        assertFalse(screen.findViewById(R.id.accele_btn).isShown());
    }

    /**
     * Answers the consent request with RESULT_OK, then runs BoostVPNService from the recorded
     * start intent and lists it as running, as a device would.
     */
    private void grantVpnConsent() {
        Intent consent = startedForResult(AccelePresenter.REQUEST_VPN, 10000);
        shadowOf(screen).receiveResult(consent, Activity.RESULT_OK, null);
        // a start right after a stop waits out the controller's cooldown
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        // Robolectric only records startService: the system's part, starting the service, is done here
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BoostVPNService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(BoostVPNService.class, start).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = start.getComponent();
        // Robolectric reports no running services unless set; this list makes BoostVPNService
        // appear running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /** The next activity the screen started for a result with this request code. */
    private Intent startedForResult(int requestCode, long ms) {
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            // getNextStartedActivityForResult removes what it returns, so an intent with another
            // request code is discarded and polling goes on.
            found[0] = next != null && next.requestCode == requestCode ? next.intent : null;
            return found[0] != null;
        }, ms);
        return found[0];
    }

    /**
     * Registers an account with ApiStandIn, logs in over HTTP for a token and, when vip is set,
     * creates an order the server marks paid, before the token is saved where the app reads it.
     */
    private void login(boolean vip) throws Exception {
        api.register("13800000000", "secret");
        String token = post("account/login", "phoneNumber=13800000000&password=secret", null).get("token").getAsString();
        if (vip) {
            api.markPaid(post("mobile/pay/createOrder", "commodityId=vip30&payType=1", token).get("mch_trade_no").getAsString());
        }
        BoostPreferences.getInstance().setLoginToken(token);
    }

    private void open(boolean prepareAccele) {
        Bundle extras = new Bundle();
        extras.putString("appName", "Star Rally");
        extras.putString("packageName", GAME);
        extras.putInt("gameId", 1);
        extras.putString("appIconUrl", System.getProperty("boost.api.url") + "img/e0533c.png");
        extras.putBoolean("prepareAccele", prepareAccele);
        // openUri only records the start on the application; the controller below builds the
        // activity from that intent, so the routed extras reach it.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://accele/acceleActivity", extras));
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(AcceleActivity.class, intent).setup();
        screen = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private IVpnService vpn() {
        // The VPN controller the app registered with Router under IVpnService's simple name.
        return (IVpnService) Router.getInstance().getService(IVpnService.class.getSimpleName());
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // idle runs only tasks already due, not delayed ones; tests advance time with idleFor
        // where they need that.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("BoostVPN").stream().anyMatch(item -> message.equals(item.msg));
    }

    private static String read(File file) {
        try (Scanner s = new Scanner(file, "UTF-8")) {
            // Only the first whitespace-delimited token is read; any failure, such as a missing
            // file, yields an empty string.
            return s.hasNext() ? s.next() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Runs the main looper until cond holds: the engine, the API and the timer work in real time. */
    private static void waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        // Each round idles the looper and then sleeps 50 ms of real time, so background threads
        // can progress between checks.
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Posts a form-encoded body to boost.api.url plus path and returns the data object of the JSON
     * reply; the token, when given, goes unchanged in the Authorization header.
     */
    private static JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("boost.api.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next return the whole body; an HTTP error status makes
        // getInputStream throw and fails the calling test.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
