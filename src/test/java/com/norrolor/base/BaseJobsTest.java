/*
 * Exercises shared base code under Robolectric: broadcasts the application turns into EventBus
 * events, the PermissionBuilder flow through its fragment tagged dynamic_permission_fragment or,
 * from an application context, through BlankActivity, EventBus delivery and unregistering, and
 * ThreadUtil's worker thread. Permission answers are delivered by calling the fragment's
 * onRequestPermissionsResult directly, and Recorder keeps every report as text in call order so
 * tests compare exact strings.
 */
package com.norrolor.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.permission.PermissionAction;
import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.boost.permission.PermissionListener;
import com.norrolor.boost.permission.PermissionSetting;
import com.norrolor.dynamicpermission.BlankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Records what a permission request reports. */
    private static class Recorder implements PermissionListener {
        /**
         * Entries read like denied 7 [permission], in call order.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onGranted(int requestCode, List<String> permissions) {
            events.add("granted " + requestCode + " " + permissions);
        }

        @Override
        public void onDenied(int requestCode, List<String> permissions) {
            events.add("denied " + requestCode + " " + permissions);
        }
    }

    @Test
    public void homeKeyAndNetworkBroadcastsReachListeners() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> heard = new ArrayList<>();
        EventBus.EventListener<Object, Object> listener = (type, a, b) -> heard.add(type + ":" + a);
        // The bus is a singleton, so the listener is unregistered at the end to keep other tests
        // unaffected.
        EventBus.getInstance().register(CommonEvent.SYSTEM_DIALOG_CLOSED, listener);
        EventBus.getInstance().register(CommonEvent.NETWORK_CHANGED, listener);

        // Only homekey and the connectivity change reach the listener, which records type and
        // first argument: the homekey event carries 2, the network event true, and the unknown
        // reason is dropped.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "unknown"));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receivers run on the main looper, so nothing is heard until it idles.
        shadowOf(getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals(CommonEvent.SYSTEM_DIALOG_CLOSED + ":2", heard.get(0));
        assertEquals(CommonEvent.NETWORK_CHANGED + ":true", heard.get(1));
        EventBus.getInstance().unregister(CommonEvent.SYSTEM_DIALOG_CLOSED, listener);
        EventBus.getInstance().unregister(CommonEvent.NETWORK_CHANGED, listener);
    }

    @Test
    public void permissionFromActivityIsAskedAndReported() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Recorder recorder = new Recorder();
        // The permission is not granted yet, so the builder adds its fragment and waits; no report
        // comes until the test delivers a result.
        PermissionBuilder.with(activity).setRequestCode(7).setPermissions(STORAGE).setListener(recorder).start();

        Fragment fragment = activity.getFragmentManager().findFragmentByTag("dynamic_permission_fragment");
        assertNotNull(fragment);
        fragment.onRequestPermissionsResult(7, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial is reported, granting the permission makes the next request, code 8,
        // report granted.
        shadowOf(activity).grantPermissions(STORAGE);
        PermissionBuilder.with(activity).setRequestCode(8).setPermissions(STORAGE).setListener(recorder).start();

        assertEquals("denied 7 [" + STORAGE + "]", recorder.events.get(0));
        assertEquals("granted 8 [" + STORAGE + "]", recorder.events.get(1));
    }

    @Test
    public void rationaleCancelDeniesAndNeverAskAgainOffersSettings() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Recorder recorder = new Recorder();
        // With the rationale flag set, the rationale runs; cancelling it reports denied, checked
        // right after start returns.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        PermissionBuilder.with(activity).setRequestCode(1).setPermissions(STORAGE).setListener(recorder)
                .setRationale((code, action) -> action.cancel()).start();
        assertEquals("denied 1 [" + STORAGE + "]", recorder.events.get(0));

        // With the flag cleared, a denial makes the builder call the setting handler; running its
        // action opens the app details settings, and the request still ends denied.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        PermissionBuilder.with(activity).setRequestCode(2).setPermissions(STORAGE).setListener(recorder)
                .setSettingHandler(new PermissionSetting() {
                    @Override
                    public void openSetting() {
                    }

                    @Override
                    public void openSettingThen(PermissionAction action) {
                        action.execute();
                    }
                }).start();
        activity.getFragmentManager().findFragmentByTag("dynamic_permission_fragment")
                .onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("denied 2 [" + STORAGE + "]", recorder.events.get(1));
    }

    @Test
    public void permissionFromApplicationGoesThroughBlankActivity() {
        Recorder recorder = new Recorder();
        // An application has no fragment manager, so the builder starts BlankActivity to host the
        // fragment that receives the result.
        PermissionBuilder.with(RuntimeEnvironment.getApplication()).setRequestCode(3).setPermissions(STORAGE).setListener(recorder).start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), started.getComponent().getClassName());

        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class, started).setup().get();
        blank.getFragmentManager().findFragmentByTag("dynamic_permission_fragment")
                .onRequestPermissionsResult(3, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling lets work posted after the grant run before the checks below.
        shadowOf(getMainLooper()).idle();

        assertEquals("granted 3 [" + STORAGE + "]", recorder.events.get(0));
        assertTrue(blank.isFinishing());
    }

    @Test
    public void eventBusDeliversToSnapshotAndStopsAfterUnregister() {
        // A new type keeps this test apart from types other code uses on the singleton bus;
        // newEventType must advance, so nextType differs.
        int type = CommonEvent.newEventType();
        assertNotEquals(type, CommonEvent.nextType());
        List<String> heard = new ArrayList<>();
        EventBus bus = EventBus.getInstance();
        EventBus.EventListener<String, Object> second = (t, a, b) -> heard.add("second " + a);
        EventBus.EventListener<String, Object> first = new EventBus.EventListener<String, Object>() {
            @Override
            public void onEvent(int t, String a, Object b) {
                heard.add("first " + a);
                // first unregisters itself while handling one, yet second still hears one:
                // delivery runs over a snapshot of the listeners taken before the post.
                bus.unregister(type, this);
            }
        };
        bus.register(type, first);
        bus.register(type, second);
        bus.post(type, "one", null);
        bus.post(type, "two", null);
        // Registering second twice and unregistering once leaves it hearing three once, so each
        // unregister removes one registration; the last one silences four.
        bus.register(type, second);
        bus.unregister(type, second);
        bus.post(type, "three", null);
        bus.unregister(type, second);
        bus.post(type, "four", null);
        assertEquals("[first one, second one, second two, second three]", heard.toString());
    }

    @Test
    public void workerThreadIsSerialAndOffMainAndCheckDoesNotThrow() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        // AtomicReference and the latch carry the worker's writes over to the test thread.
        AtomicReference<String> order = new AtomicReference<>("");
        ThreadUtil.post(1, () -> {
            // checkThread(0) on the worker must not throw; isOnThread must then report thread 1
            // and not 0, or the mark is x.
            ThreadUtil.checkThread(0);
            order.set(order.get() + (ThreadUtil.isOnThread(1) && !ThreadUtil.isOnThread(0) ? "a" : "x"));
            done.countDown();
        });
        ThreadUtil.post(1, () -> {
            order.set(order.get() + "b");
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // ab shows the tasks ran in posting order, one after the other.
        assertEquals("ab", order.get());
        // The test thread itself counts as thread 0.
        assertTrue(ThreadUtil.isOnThread(0));
    }
}
