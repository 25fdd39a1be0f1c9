/*
 * Tests the update check and the update download. Each test starts ApiStandIn and installs the
 * system download provider's package, and offer edits the server's version entry before a check. A
 * check runs either when MainActivity starts, which shows an offer dialog, or from the user home's
 * check button, which answers with a toast. The download is driven through Robolectric's
 * DownloadManager shadow, a content change notification and a completion broadcast, and tearDown
 * resets the stored update flags so a forced offer does not carry into the next test.
 */
package com.norrolor.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.boost.R;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.main.view.activity.MainActivity;
import com.norrolor.user.view.activity.UserActivity;
import com.norrolor.stub.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private ApiStandIn api;
    /**
     * The activity the last check opened. The permission test reads its fragment manager.
     */
    private Activity activity;

    @Before
    public void setUp() {
        api = ApiStandIn.start();
        // the system's download provider, present on a device
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app().getPackageManager()).installPackage(downloads);
    }

    @After
    public void tearDown() {
        // The check stores the offered version and the forced flag in BoostPreferences, which
        // outlive the test.
        BoostPreferences.getInstance().setUpdateForced(false);
        BoostPreferences.getInstance().setUpdateVersion(0);
        api.stop();
    }

    /** The server's offer; the stand-in's data file offers versionCode 2 (installed: 1). */
    static void offer(ApiStandIn api, int versionCode, boolean forced) throws Exception {
        // Reads ApiStandIn's private data field by reflection and sets versionCode and forced on
        // its version object. Nothing is restored, because each test starts a new ApiStandIn.
        java.lang.reflect.Field f = ApiStandIn.class.getDeclaredField("data");
        f.setAccessible(true);
        JsonObject version = ((JsonObject) f.get(api)).getAsJsonObject("version");
        version.addProperty("versionCode", versionCode);
        version.addProperty("forced", forced);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, then one more idle and a final assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the main screen, whose start checks for a new version, and returns the offer shown. */
    private Dialog checkAndShowOffer() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a dialog that has the version field, so another dialog shown first is not
        // taken for the offer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message_version) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps "check for upgrade" on the user home and waits for the toast that answers. */
    private void checkFromUserHomeSays(int answer) throws InterruptedException {
        activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        activity.findViewById(R.id.check_upgrade).performClick();
        waitFor(() -> app().getString(answer).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userHomeCheckSaysTheAppIsNewest() throws Exception {
        offer(api, 1, false);
        checkFromUserHomeSays(R.string.version_newest);
    }

    @Test
    public void mainScreenOffersTheNewerVersion() throws Exception {
        Dialog dialog = checkAndShowOffer();
        // Default offer, version 2, not forced: the close button is shown, there is no negative
        // button, and both the version and the flag are stored.
        assertEquals("V1.1.0", ((TextView) dialog.findViewById(R.id.message_version)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.message_desc)).getText().toString().startsWith("Faster node selection."));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());
        assertEquals(2, BoostPreferences.getInstance().getUpdateVersion());
        assertFalse(BoostPreferences.getInstance().isUpdateForced());
        dialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedOfferCannotBeDismissed() throws Exception {
        // Version 3, forced: the close button is hidden, the negative button is shown, and back
        // leaves the dialog open.
        offer(api, 3, true);
        Dialog dialog = checkAndShowOffer();
        assertEquals(View.GONE, dialog.findViewById(R.id.close).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_negative).getVisibility());
        assertTrue(BoostPreferences.getInstance().isUpdateForced());
        assertEquals(3, BoostPreferences.getInstance().getUpdateVersion());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void downloadShowsProgressAndOffersInstall() throws Exception {
        Application app = app();
        // Granting storage first lets the download start without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkAndShowOffer().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued. Its id is read back through a query so the shadow request
        // can be fetched.
        assertEquals(1, shadowOf(dm).getRequestCount());
        android.database.Cursor c = dm.query(new DownloadManager.Query());
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(System.getProperty("boost.api.url") + "download/boost.apk", shadowOf(request).getUri().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.download_progress));

        shadowOf(request).setTotalSize(2 * 1024 * 1024);
        shadowOf(request).setBytesSoFar(1024 * 1024);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, ((ProgressBar) progress.findViewById(R.id.download_progress)).getProgress());
        assertFalse(((TextView) progress.findViewById(R.id.download_progress_desc)).getText().toString().isEmpty());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Success status plus the completion broadcast for this id must start an install intent
        // for the APK and close the progress dialog.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
    }

    @Test
    public void refusedStoragePermissionFailsTheDownload() throws Exception {
        checkAndShowOffer().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, the click leaves a fragment under this tag. Handing it a denial
        // for request code 201 must show the failure toast and queue no download.
        android.app.Fragment requester = activity.getFragmentManager().findFragmentByTag("dynamic_permission_fragment");
        requester.onRequestPermissionsResult(201, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.updatedialog_failed), ShadowToast.getTextOfLatestToast());
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
    }

    @Test
    public void failedCheckSaysTheNetworkIsNotAvailable() throws Exception {
        // The address is saved before stop() and set back after it, so the app still sends its
        // check to the old port.
        String url = System.getProperty("boost.api.url");
        api.stop();
        System.setProperty("boost.api.url", url); // nothing listens there any more
        checkFromUserHomeSays(R.string.error_network_not_available);
    }
}
