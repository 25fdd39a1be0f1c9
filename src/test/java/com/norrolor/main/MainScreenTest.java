/*
 * End-to-end Robolectric tests of the main screen's recent-games list, the all-games grid, the ad
 * banner and the history content provider, run against ApiStandIn or a local HttpServer.
 * freshState runs before every test and wipes the models' static instances, the cached ad and game
 * data, the stored history and the token, so no test sees another's leftovers. Activities are
 * opened through open, which records their controllers so closeAll and close can tear them down in
 * order. waitFor polls a condition while advancing the paused main looper, which lets results from
 * background network threads reach the views.
 */
package com.norrolor.main;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luojilab.component.componentlib.router.Router;
import com.norrolor.accele.view.activity.AcceleActivity;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.boost.application.SplashActivity;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.boost.vpn.IVpnService;
import com.norrolor.main.model.AcceleModel;
import com.norrolor.main.model.AdModel;
import com.norrolor.main.view.AdItemView;
import com.norrolor.main.view.RecentAcceleItemView;
import com.norrolor.main.view.activity.AllGameActivity;
import com.norrolor.main.view.activity.MainActivity;
import com.norrolor.stub.ApiStandIn;
import com.norrolor.vpn.action.VpnActions;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One ad entry in the form the ad list endpoint returns. The banner test sends it twice, the
     * second copy with every 21 replaced by 22.
     */
    private static final String AD = "{\"adType\":1,\"id\":21,\"pic\":\"http://a.example/21.png\",\"action\":2,\"actionData\":\"http://a.example/21\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity opened with open, in opening order. closeAll empties it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Null after stopApi, which is why close checks it before stopping.
     */
    private ApiStandIn api;

    @Before
    public void freshState() throws Exception {
        // Models and caches are cleared before the server starts, so the screens opened by the
        // test load afresh.
        resetModels();
        // Without this, a game list cached by an earlier test could fill the grid with no server
        // answer and hide the error path the grid test expects.
        BitmapCache.getInstance().remove("cache_key_all_game", CacheType.CacheKind.DATA);
        BoostPreferences.getInstance().setAccelHistory(new ArrayList<>());
        BoostPreferences.getInstance().setLoginToken("");
        api = ApiStandIn.start();
    }

    /** The app's singletons outlive a Robolectric application; a process start has none. */
    private static void resetModels() throws Exception {
        for (Class<?> model : new Class<?>[]{AdModel.class, AcceleModel.class}) {
            // getDeclaredField throws if either class lacks a static field named instance, which
            // fails setup for every test.
            Field field = model.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Cached ads from an earlier test are dropped along with the models, so the banner sees
        // only what the current server sends.
        BitmapCache.getInstance().remove("cache_key_ad", CacheType.CacheKind.DATA);
    }

    @After
    public void close() {
        // Activities are destroyed before the server stops. The property is cleared last, removing
        // any address a test set by hand, such as the banner test's second server.
        closeAll();
        if (api != null) api.stop();
        System.clearProperty("boost.api.url");
    }

    @Test
    public void recentGamesShowTheirStatusPersistAndSwipeAway() {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView recent = main.findViewById(R.id.accele_list);
        main.findViewById(R.id.add_btn).performClick();
        AllGameActivity all = open(AllGameActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = all.findViewById(R.id.allapp_list);
        // Six games from the server. The flag checks at index 2 rely on this list having loaded
        // first.
        waitFor("the game list", () -> grid.getAdapter().getItemCount() == 6);

        // The acceleration screen starts the VPN for a game; the VPN service reports its state.
        IVpnService vpn = (IVpnService) Router.getInstance().getService(IVpnService.class.getSimpleName());
        // The VPN service comes from the component Router under its interface's simple name.
        // Starting it for a package adds that game's row to the recent list.
        vpn.startVPNService(main, "com.example.deeprun", "127.0.0.1");
        waitFor("the connecting row", () -> "Boosting".equals(button(recent, 0)));
        assertEquals("com.example.deeprun", row(recent, 0).getPackageName());
        // Posting stateChangeType with 1 moves the row from its connecting text to a running
        // timer. The regex accepts one to nine elapsed seconds.
        EventBus.getInstance().post(VpnActions.stateChangeType, 1, 0);
        waitFor("the timer", () -> button(recent, 0).matches("00:00:0[1-9]"));
        // A second grid opened while the VPN runs. Its cell at index 2 must gain the flag now and
        // lose it once the VPN stops.
        RecyclerView during = open(AllGameActivity.class, null).findViewById(R.id.allapp_list);
        waitFor("the flagged game", () -> during.getChildCount() == 6 && flagged(during, 2));
        vpn.stopVPN();
        waitFor("the stopped row", () -> "Boost".equals(button(recent, 0)));
        waitFor("the cleared flag", () -> !flagged(during, 2));

        // The row's button opens the acceleration screen and asks it to start.
        shadowOf(app).clearNextStartedActivities();
        ((RecentAcceleItemView) recent.getChildAt(0)).getCustomView().performClick();
        // The started-activity list was cleared just before the tap, so this is the intent the
        // row's button started. The name and gameId 3 come from the server's game data, not from
        // the package string the VPN was started with.
        Intent accele = shadowOf(app).getNextStartedActivity();
        assertEquals(AcceleActivity.class.getName(), accele.getComponent().getClassName());
        assertEquals("Deep Run", accele.getStringExtra("appName"));
        assertEquals(3, accele.getIntExtra("gameId", 0));
        assertTrue(accele.getBooleanExtra("prepareAccele", false));

        // Closing every activity and opening a fresh MainActivity shows that the row is rebuilt
        // from stored history, not kept by the first screen.
        closeAll();
        MainActivity again = open(MainActivity.class, null);
        RecyclerView restored = again.findViewById(R.id.accele_list);
        waitFor("the restored history", () -> restored.getChildCount() == 1);
        assertEquals("Deep Run", row(restored, 0).getAppName());

        // A leftward drag over the only row. Afterwards both the adapter and BoostPreferences'
        // history must be empty.
        swipeLeft(restored, restored.getChildAt(0));
        waitFor("the swiped row to go", () -> restored.getAdapter().getItemCount() == 0);
        assertTrue(BoostPreferences.getInstance().getAccelHistory().isEmpty());
    }

    @Test
    public void theAddButtonStaysAtTheListsBottomWhenAFifthGameArrives() {
        List<String> history = new ArrayList<>();
        String[] games = {"starrally", "castlesiege", "deeprun", "skyduel"};
        for (int i = 0; i < games.length; i++) {
            // Five fields joined by __BOOST__, in the order setAccelHistory is given them:
            // package, the game word twice, an icon URL on port 1, and the index twice.
            history.add("com.example." + games[i] + "__BOOST__" + games[i] + "__BOOST__" + "http://127.0.0.1:1/i.png__BOOST__" + i + "__BOOST__" + i);
        }
        BoostPreferences.getInstance().setAccelHistory(history);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView grid = open(AllGameActivity.class, null).findViewById(R.id.allapp_list);
        waitFor("the game list", () -> grid.getAdapter().getItemCount() == 6);
        IVpnService vpn = (IVpnService) Router.getInstance().getService(IVpnService.class.getSimpleName());
        vpn.startVPNService(main, "com.example.tilequest", "127.0.0.1");
        RecyclerView recent = main.findViewById(R.id.accele_list);
        // Four stored rows plus tilequest make five.
        waitFor("the fifth row", () -> recent.getChildCount() == 5);
        // One second of looper time runs delayed work queued by the new row before the button's
        // position is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View add = main.findViewById(R.id.add_btn);
        // the rest of the way down is the button's translation
        assertEquals(1.0f, ((ConstraintLayout.LayoutParams) add.getLayoutParams()).verticalBias, 0f);
        assertTrue(add.getTranslationY() > 0);
        vpn.stopVPN();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowBoundToAnotherGameKeepsThatGamesIcon() throws Exception {
        // The slow server holds every request on this latch, so the first game's icon cannot
        // arrive until the second game's icon is already showing.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Once released, it relays the image ApiStandIn serves at this path, so the late reply
            // is a real PNG.
            try (InputStream red = new URL(System.getProperty("boost.api.url") + "img/ff0000.png").openStream()) {
                byte[] png = readAll(red);
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
            }
            ex.close();
        });
        slow.start();
        MainActivity main = open(MainActivity.class, null);
        RecentAcceleItemView row = (RecentAcceleItemView) LayoutInflater.from(main)
                .inflate(R.layout.main_recent_accele_item_layout, null);
        // Binding the same row twice mimics a recycled list item. The first bind's icon request is
        // parked on the latch while the second bind's loads from ApiStandIn.
        row.bind(game("http://127.0.0.1:" + slow.getAddress().getPort() + "/red.png"));
        row.bind(game(System.getProperty("boost.api.url") + "img/0000ff.png"));
        waitFor("the blue icon", () -> iconColour(row) == Color.BLUE);
        // Releasing the latch lets the first game's image arrive after the row already shows the
        // second game.
        answer.countDown();
        for (int i = 0; i < 40; i++) {  // the first game's icon arrives late, through Picasso's threads
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        slow.stop(0);
        // The late reply for the earlier game must not overwrite the icon of the game the row is
        // now bound to.
        assertEquals(Color.BLUE, iconColour(row));
    }

    @Test
    public void bannerShowsDefaultsUntilTheServerSendsAdsAndATapRunsTheAdAction() throws Exception {
        // A server that sends two ads: too few, so the banner keeps the built-in defaults.
        AtomicBoolean asked = new AtomicBoolean();
        HttpServer two = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        two.createContext("/", ex -> {
            // Only /mobile/ad/list gets ads. Every other path gets errCode 4004, so the other
            // requests made at start-up fail.
            boolean ads = ex.getRequestURI().getPath().equals("/mobile/ad/list");
            byte[] body = (ads ? "{\"errCode\":0,\"data\":[" + AD + "," + AD.replace("21", "22") + "]}"
                    : "{\"errCode\":4004}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // compareAndSet from false turns the flag on only for an ad request, and only after
            // its body has been written. Other requests leave it unchanged.
            asked.compareAndSet(false, ads);
        });
        two.start();
        // The ApiStandIn address is saved so the second half can point the app back at it.
        String standIn = System.getProperty("boost.api.url");
        System.setProperty("boost.api.url", "http://127.0.0.1:" + two.getAddress().getPort() + "/");
        open(SplashActivity.class, null);
        waitFor("the ad request", asked::get);
        Thread.sleep(500);  // the answer reaches the app
        // Two seconds of looper time runs the splash delay, so the next started intent is the one
        // for MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = open(MainActivity.class, shadowOf(app).getNextStartedActivity());
        two.stop(0);
        RecyclerView banner = main.findViewById(R.id.ad_list);
        waitFor("the banner", () -> banner.getChildCount() > 1);
        // Negative ids mark the built-in entries. Neither 21 nor 22 from the server reached the
        // banner.
        assertEquals(-1, ad(banner, 0).getId());
        assertEquals(-2, ad(banner, 1).getId());
        // Tapping the second built-in entry must open UserActivity on page 2.
        banner.getChildAt(1).performClick();
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals("com.norrolor.user.view.activity.UserActivity", vip.getComponent().getClassName());
        assertEquals(2, vip.getIntExtra("whichPage", 0));
        closeAll();

        resetModels();  // a new start, against the API stand-in's three ads
        System.setProperty("boost.api.url", standIn);
        open(SplashActivity.class, null);
        // Waits until the model holds the server's ads, first id 11, before running the splash
        // delay.
        waitFor("the server's ads", () -> AdModel.getInstance().getAds().get(0).getId() == 11);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        main = open(MainActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView served = main.findViewById(R.id.ad_list);
        waitFor("the served banner", () -> served.getChildCount() > 0 && ad(served, 0).getId() == 11);
        // The adapter reports 400 items per ad, so 3 ads give 1200.
        assertEquals(3 * 400, served.getAdapter().getItemCount());
        served.getChildAt(0).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // This ad's action opens its landing address with ACTION_VIEW, so the link goes outside
        // the app.
        assertEquals("http://www.ad-landing.example/1", link.getDataString());
    }

    @Test
    public void gameGridShowsTheErrorRetriesFallsBackToTheCacheAndOpensAGame() {
        BoostPreferences.getInstance().setLoginToken("stale");  // the server refuses it
        AllGameActivity all = open(AllGameActivity.class, null);
        View error = all.findViewById(R.id.error_refresh);
        RecyclerView grid = all.findViewById(R.id.allapp_list);
        // A refused token shows the error view and leaves the grid hidden.
        waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());

        error.performClick();  // the stale token was dropped, so the retry succeeds
        waitFor("the games", () -> grid.getChildCount() == 6);
        // The grid keeps the server's order: Tile Quest first, Star Rally fifth.
        assertEquals("Tile Quest", name(grid, 0));
        assertEquals("Star Rally", name(grid, 4));
        grid.getChildAt(3).performClick();
        Intent accele = shadowOf(all).getNextStartedActivity();
        assertEquals(AcceleActivity.class.getName(), accele.getComponent().getClassName());
        assertEquals("com.example.castlesiege", accele.getStringExtra("packageName"));
        assertEquals(2, accele.getIntExtra("gameId", 0));
        assertEquals("Castle Siege", accele.getStringExtra("appName"));
        assertTrue(accele.getStringExtra("appIconUrl").endsWith("img/3c78e0.png"));
        // Opening from the grid does not ask the acceleration screen to start, unlike the recent
        // row's button in the first test.
        assertFalse(accele.getBooleanExtra("prepareAccele", true));
        // A second of looper time lets the grid finish itself after launching the acceleration
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(all.isFinishing());
        assertEquals("Castle Siege", open(AcceleActivity.class, accele).getTitle().toString());
        closeAll();

        // With the server gone, the new grid can only fill from the game list cached by the
        // earlier successful load.
        stopApi();
        AllGameActivity offline = open(AllGameActivity.class, null);
        RecyclerView cached = offline.findViewById(R.id.allapp_list);
        waitFor("the cached games", () -> cached.getChildCount() == 6);
        assertEquals("Tile Quest", name(cached, 0));
    }

    @Test
    public void providerInsertsQueriesUpdatesAndDeletesHistoryRows() {
        ContentResolver resolver = app.getContentResolver();
        // The history table of the app's content provider, addressed by its authority.
        Uri table = Uri.parse("content://com.norrolor.boost.provider/history");
        Uri row = resolver.insert(table, values("com.example.deeprun", 1));
        assertNotNull(row);
        // bulkInsert returns how many rows went in. Together with the first insert, the table now
        // holds three rows.
        assertEquals(2, resolver.bulkInsert(table, new ContentValues[]{values("a.b", 0), values("c.d", 0)}));
        assertEquals("vnd.android.cursor.item/history", resolver.getType(row));

        ContentValues stopped = new ContentValues();
        stopped.put("status", 0);
        // A row URI updates just that row: one row changes, leaving all three at status 0.
        assertEquals(1, resolver.update(row, stopped, null, null));
        try (Cursor c = resolver.query(table, null, "status=?", new String[]{"0"}, null)) {
            assertEquals(3, c.getCount());
        }
        assertEquals(1, resolver.delete(row, null, null));
        // Projected to packageName and sorted by it, so a.b comes before c.d once the deeprun row
        // is deleted.
        try (Cursor c = resolver.query(table, new String[]{"packageName"}, null, null, "packageName")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("a.b", c.getString(0));
        }
        try {
            // A selection on a row URI throws UnsupportedOperationException instead of deleting
            // anything.
            resolver.delete(row, "status=0", null);
            fail("a row URI takes no selection");
        } catch (UnsupportedOperationException expected) {
        }
    }

    /**
     * Builds an AcceleItemInfo with a fixed name, fixed package and status
     * AccelerateStatus.STATUS_ACCELEED. Only the icon URL differs between the two games the icon
     * test binds.
     */
    private static com.norrolor.main.model.entity.AcceleItemInfo game(String iconUrl) {
        com.norrolor.main.model.entity.AcceleItemInfo info = new com.norrolor.main.model.entity.AcceleItemInfo();
        info.setAppName("Game");
        info.setPackageName("com.example.game");
        info.setIconUrl(iconUrl);
        info.setStatus(AccelerateStatus.STATUS_ACCELEED);
        return info;
    }

    /** The colour the row shows just inside its icon's left edge. */
    private static int iconColour(View row) {
        // The inflated row has no parent window, so it is measured and laid out here at 640 by
        // 128. The pixel four in from the left padding at mid-height (y 64) lies inside the icon.
        row.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 640, 128);
        Bitmap shown = Bitmap.createBitmap(640, 128, Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(shown));
        return shown.getPixel(row.getPaddingLeft() + 4, 64);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns 0 or -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Stops the API; the app keeps its address, where nobody answers now. */
    private void stopApi() {
        String url = System.getProperty("boost.api.url");
        api.stop();
        // Null tells close not to stop the server a second time. The property is set again after
        // stop(), so the app keeps sending requests to the old address.
        api = null;
        System.setProperty("boost.api.url", url);
    }

    private static ContentValues values(String pkg, int status) {
        ContentValues v = new ContentValues();
        v.put("packageName", pkg);
        v.put("label", pkg);
        v.put("status", status);
        return v;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible. Recording the
        // controller lets closeAll destroy it later.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private void closeAll() {
        // Each controller is paused, stopped and destroyed. Clearing the started-activity list
        // keeps old intents from answering the next getNextStartedActivity.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        shadowOf(app).clearNextStartedActivities();
    }

    private static com.norrolor.main.model.entity.AcceleItemInfo row(RecyclerView list, int i) {
        // Each row carries its AcceleItemInfo as the view tag.
        return (com.norrolor.main.model.entity.AcceleItemInfo) list.getChildAt(i).getTag();
    }

    private static String button(RecyclerView list, int i) {
        View child = list.getChildAt(i);
        // A missing child reads as empty text, so waitFor keeps polling until the row exists
        // instead of failing on null.
        return child == null ? "" : ((TextView) ((RecentAcceleItemView) child).getCustomView()).getText().toString();
    }

    private static boolean flagged(RecyclerView grid, int i) {
        // A game counts as flagged when its flag image holds any drawable.
        return ((ImageView) grid.getChildAt(i).findViewById(R.id.flag)).getDrawable() != null;
    }

    private static com.norrolor.main.model.entity.AdInfo ad(RecyclerView banner, int i) {
        return ((AdItemView) banner.getChildAt(i)).getAdInfo();
    }

    private static String name(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.desc)).getText().toString();
    }

    private static void swipeLeft(RecyclerView list, View child) {
        // All events share one down time, with moves 16 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = child.getTop() + child.getHeight() / 2f;
        // Starts at 90% of the width and moves left 8% per step for ten steps, ending at 10%: a
        // drag of 80% of the list's width.
        float x = list.getWidth() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x -= list.getWidth() * 0.08f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // Polls for up to 15 s of wall time. Each round runs 50 ms of looper time and sleeps 20 ms
        // so background threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no " + what);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
