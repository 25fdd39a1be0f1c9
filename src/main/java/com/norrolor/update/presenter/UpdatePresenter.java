/*
 * checkUpdate asks CheckUpdateTask for the server's version, stores the reply in BoostPreferences,
 * and shows the offer dialog when it beats the installed versionCode. startDownload enqueues the
 * APK with DownloadManager and keeps the returned id in downloadId. The view's observer and
 * receiver then drive updateProgress and onDownloadComplete with that id. finishDownload resets
 * this shared state, and the finished file goes to the package installer. A downloadId of -1 means
 * nothing is queued, and onDestroy must run to dispose the check and drop the view's
 * registrations.
 */
package com.norrolor.update.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.util.AppInfo;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.update.UpdateResources;
import com.norrolor.update.model.UpdateBean;
import com.norrolor.update.model.task.CheckUpdateTask;
import com.norrolor.update.view.DialogUpdateView;
import com.norrolor.update.view.UpdateView;

import java.io.File;

/**
 * Checks the server for a newer version, offers it, downloads it through DownloadManager and
 * hands the finished file to the package installer.
 */
public class UpdatePresenter implements UpdateController {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * The Activity is used only to get this context and to build the view; DownloadManager and the
     * installer go through the application context, which is why the install intent carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context appContext;
    private final UpdateView view;
    private final CheckUpdateTask checkTask = new CheckUpdateTask();
    /**
     * When false, the check runs quietly, with no progress, up-to-date or failure message; a newer
     * version is still offered.
     */
    private boolean showUi;
    /**
     * Both are volatile, so a write on one thread is seen by any thread that reads them.
     */
    private volatile boolean downloading;
    /**
     * -1 means no download is queued.
     */
    private volatile long downloadId = -1;
    /**
     * Set only when a newer version is found; startDownload reads it, so that method needs such a
     * check to have run first.
     */
    private UpdateBean updateBean;

    public UpdatePresenter(Activity activity) {
        appContext = activity.getApplicationContext();
        view = new DialogUpdateView(activity, this);
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public boolean isDownloading() {
        return downloading;
    }

    @Override
    public void setShowUi(boolean showUi) {
        this.showUi = showUi;
    }

    @Override
    public void checkUpdate() {
        if (showUi) {
            view.showChecking();
        }
        // The installed versionCode, passed after the observer, is the request parameter.
        checkTask.execute(new DefaultObserver<UpdateBean>() {
            @Override
            public void onNext(UpdateBean bean) {
                super.onNext(bean);
                view.hideChecking();
                UpdateBean.Data data = bean.getData();
                BoostPreferences prefs = BoostPreferences.getInstance();
                // The server's answer is stored whether or not it is newer than the installed
                // version.
                prefs.setUpdateVersion(data.getVersionCode());
                prefs.setUpdateForced(bean.isForcedUpdate());
                prefs.setUpdateLastVersionUrl(data.getUrl());
                prefs.setUpdateLastCheckTime(System.currentTimeMillis());
                // Example: installed 12 and server 13 opens the dialog; a server value of 12 or
                // lower shows the up-to-date result, and only when showUi is set.
                if (data.getVersionCode() > AppInfo.getVersionCode()) {
                    updateBean = bean;
                    // downloading turns true as soon as the offer is shown, before any file is
                    // queued.
                    downloading = true;
                    view.showUpdateDialog(bean);
                } else if (showUi) {
                    view.showCheckResult(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideChecking();
                if (showUi) {
                    // true selects the failure message.
                    view.showCheckResult(true);
                }
            }
        }, AppInfo.getVersionCode());
    }

    @Override
    public void onDestroy() {
        checkTask.dispose();
        view.unregisterDownloadObserver();
        view.unregisterDownloadReceiver();
        view.release();
    }

    @Override
    public void resetDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public void startDownload() {
        // A second call while an id is held shows only a notice, so the same file is not queued
        // twice.
        if (downloadId != -1) {
            view.showAlreadyDownloading();
            return;
        }
        downloading = true;
        // If the view reports that DownloadManager can't be used, the flag set just above is
        // cleared and nothing is queued.
        if (!view.ensureDownloadManager()) {
            downloading = false;
            return;
        }
        // A true result ends this call with downloading still true and downloadId still -1.
        if (view.requestStoragePermission(updateBean.isForcedUpdate())) {
            return;
        }
        // Example: versionName 2.1 gives boost_2.1.apk in the public Downloads folder.
        String name = "boost_" + updateBean.getData().getVersionName() + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateBean.getData().getUrl()))
                .setTitle(appContext.getString(UpdateResources.StringRes.update_download_title))
                .setDescription(appContext.getString(UpdateResources.StringRes.updatedialog_notification_des))
                .setMimeType(APK_TYPE)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // updateProgress and onDownloadComplete compare against this id.
        downloadId = downloadManager().enqueue(request);
        // The stored path joins the same Downloads folder and name as the request's destination.
        BoostPreferences.getInstance().setUpdateLastDownloadPath(
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name).getPath());
        view.registerDownloadObserver();
        view.registerDownloadReceiver();
        view.showDownloadDialog(updateBean);
    }

    @Override
    public void cancelDownload() {
        if (downloadId != -1) {
            // remove cancels the queued download and deletes any partial file.
            downloadManager().remove(downloadId);
        }
        finishDownload();
    }

    /**
     * The id is cleared first, so a later progress or completion call for the old id returns
     * early.
     */
    private void finishDownload() {
        downloadId = -1;
        downloading = false;
        view.unregisterDownloadObserver();
        view.unregisterDownloadReceiver();
        view.dismissDownloadDialog();
    }

    @Override
    public void onPause() {
        // Only the dialog is closed; the id, flag and registrations stay, so progress and
        // completion keep arriving.
        view.dismissDownloadDialog();
    }

    @Override
    public void updateProgress() {
        // Read once into a local, since another thread may reset downloadId to -1 while this runs.
        long id = downloadId;
        if (id == -1) {
            return;
        }
        // try-with-resources closes the cursor; a null cursor or a missing row is skipped.
        try (Cursor cursor = downloadManager().query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // The total size is not above zero until it is known, so no progress is shown
                // before then. The multiply is done in long, so large files don't overflow.
                // Example: 5,000,000 of 20,000,000 bytes gives 25.
                if (total > 0) {
                    view.updateProgress((int) (done * 100 / total), total);
                }
            }
        }
    }

    @Override
    public void onDownloadComplete(long id) {
        // Completions for other downloads, or ones arriving after a cancel has reset the id, are
        // ignored.
        if (id == -1 || id != downloadId) {
            return;
        }
        // State is reset before the file is looked up, so a failed lookup still leaves the
        // presenter ready for a new download.
        finishDownload();
        // DownloadManager returns null here when the download did not succeed.
        Uri apk = downloadManager().getUriForDownloadedFile(id);
        if (apk == null) {
            view.showDownloadFailed();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        appContext.startActivity(install);
    }
}
