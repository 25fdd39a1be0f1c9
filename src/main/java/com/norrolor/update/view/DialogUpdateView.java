/*
 * Drives the Android user interface of an update flow for an UpdateController. It shows a delayed
 * checking progress dialog, the new-version and download dialogs built by UpdateDialog, result
 * toasts and the storage permission prompt, and it passes user choices back to the controller.
 * Download progress arrives through a ContentObserver on the downloads provider, which asks the
 * controller to refresh, and completion arrives through a DOWNLOAD_COMPLETE broadcast carrying the
 * download id. The Activity is held weakly, and the entry points that need it go through
 * getValidActivity, which tears the view down once the Activity is gone or finishing. After
 * release the destroyed flag stays set, so later calls that need an Activity do nothing.
 */
package com.norrolor.update.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.FileSizeUtils;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.boost.permission.PermissionListener;
import com.norrolor.update.UpdateResources;
import com.norrolor.update.model.UpdateBean;
import com.norrolor.update.presenter.UpdateController;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述:默认对话框视图实现类
 */

public class DialogUpdateView implements UpdateView {

    /**
     * Observed together with its descendants, so a change to any download row under this URI
     * triggers a progress refresh.
     */
    private static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    /**
     * Held weakly so this view does not keep the Activity alive; appContext serves the toasts, the
     * receiver and observer removal, which do not need a live Activity.
     */
    private WeakReference<Activity> activityRef;
    private Context appContext;
    private UpdateController callback;
    /**
     * The current download dialog, kept so dismissDownloadDialog and release can close it; the two
     * views below are looked up from it for progress updates.
     */
    private Dialog dialog;
    private TextView progressDescTv;
    private ProgressBar progressBar;
    /**
     * Created once and reused, so removeCallbacks can cancel a show that an earlier call posted.
     */
    private Runnable showCheckingRunnable;
    private ProgressDialog checkingDialog;
    private ContentObserver downloadObserver;
    private BroadcastReceiver downloadReceiver;
    /**
     * Set only by release and never cleared; once true, getValidActivity returns null at once.
     */
    private boolean destroyed;

    public DialogUpdateView(Activity activity, UpdateController callback) {
        this.activityRef = new WeakReference<>(activity);
        this.appContext = activity.getApplication();
        this.callback = callback;
    }

    /**
     * Shared end of a refused storage permission: a forced update leaves the app, and an optional
     * one reports a failed download before the controller is told that no download is running.
     */
    private void exitOrFail(Activity activity, boolean exit) {
        if (exit) {
            exitToHome(activity);
        } else {
            showDownloadFailed();
        }
        callback.resetDownloading(false);
    }

    /**
     * Brings up the home screen and then ends the whole process with System.exit, so this call
     * does not return normally to its caller.
     */
    private void exitToHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        System.exit(0);
    }

    /**
     * Returns the Activity only while it is reachable and not finishing; the first time it is
     * found gone, release() runs and sets destroyed, so every later call returns null without
     * reading the reference.
     */
    private Activity getValidActivity() {
        Activity activity = null;
        if (!destroyed) {
            activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
            release();
            activity = null;
        }
        return activity;
    }

    /**
     * Reads the enabled setting of the system downloads provider package; any of the three
     * disabled states, a thrown exception, or a missing Activity yields false.
     */
    private boolean isDownloadManagerEnabled() {
        boolean enabled = false;
        Activity activity = getValidActivity();
        if (activity != null) {
            try {
                final int state = activity.getPackageManager()
                        .getApplicationEnabledSetting("com.android.providers.downloads");
                enabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                        && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return enabled;
    }

    /**
     * Opens the system app-details page of the downloads provider so the user can turn it back on.
     */
    private void openDownloadSettings() {
        Activity activity = getValidActivity();
        if (activity != null) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showChecking() {
        Activity activity = getValidActivity();
        if (activity != null) {
            if (showCheckingRunnable == null) {
                showCheckingRunnable = () -> {
                    // Checked again when the post runs, since the Activity may be gone after the
                    // delay; the dialog is built once and shown again on later checks.
                    if (getValidActivity() != null) {
                        if (checkingDialog == null) {
                            checkingDialog = ProgressDialog.show(activity, "", activity.getString(UpdateResources.StringRes.checking_update));
                        }
                        checkingDialog.show();
                    }
                };
            }
            // Replaces any pending post and shows the dialog only after 500 ms, so a check that
            // hideChecking ends within that time never shows a dialog.
            ThreadUtil.removeCallbacks(0, showCheckingRunnable);
            ThreadUtil.postDelayed(0, showCheckingRunnable, 500L);
        }
    }

    @Override
    public void hideChecking() {
        // Cancels a show still waiting in the queue as well as closing one already visible.
        ThreadUtil.removeCallbacks(0, showCheckingRunnable);
        if (checkingDialog != null && checkingDialog.isShowing()) {
            checkingDialog.dismiss();
        }
    }

    @Override
    public void showUpdateDialog(UpdateBean updateBean) {
        Activity activity = getValidActivity();
        // Without an Activity no dialog can be shown, so the controller is told that no download
        // is in progress.
        if (activity == null) {
            callback.resetDownloading(false);
        } else {
            // The exit choice leaves the app only for a forced update; the positive choice starts
            // the download.
            UpdateDialog.createUpdateDialog(activity, updateBean, (dialog1, which) -> {
                if (updateBean.isForcedUpdate()) {
                    exitToHome(activity);
                }
            }, (dialog1, which) -> callback.startDownload());
        }
    }

    @Override
    public void showCheckResult(boolean isFailed) {
        if (!isFailed) {
            ToastUtils.showToast(appContext, UpdateResources.StringRes.version_newest);
        } else {
            ToastUtils.showToast(appContext, UpdateResources.StringRes.error_network_not_available);
        }
    }

    @Override
    public void showDownloadDialog(UpdateBean updateBean) {
        Activity activity = getValidActivity();
        if (activity != null) {
            // The first listener is the close or back action and cancels the download; the second
            // is the main button, which cancels and leaves the app for a forced update and
            // otherwise calls onPause on the controller.
            dialog = UpdateDialog.
                    createDownloadDialog(activity, updateBean, (dialog1, which) -> {
                                callback.cancelDownload();
                            },
                            (dialog1, which) -> {
                                if (updateBean.isForcedUpdate()) {
                                    callback.cancelDownload();
                                    exitToHome(activity);
                                } else {
                                    callback.onPause();
                                }
                            });
            // Looked up from the dialog so updateProgress can write to these views after the
            // dialog is built.
            progressDescTv = (TextView) dialog.findViewById(UpdateResources.IdRes.download_progress_desc);
            progressBar = (ProgressBar) dialog.findViewById(UpdateResources.IdRes.download_progress);
        }
    }

    @Override
    public boolean requestStoragePermission(boolean forcedUpdate) {
        boolean permissionRequest = false;
        Activity activity = getValidActivity();
        if (activity != null && !PermissionBuilder
                .hasPermissionsForContext(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionBuilder
                    .with(activity)
                    .setRequestCode(201)
                    .setPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    })
                    .setListener(new PermissionListener() {
                        @Override
                        public void onGranted(int requestCode, List<String> grantedPermissions) {
                            // The download starts only when request code 201 comes back with the
                            // storage permission in the granted list; anything else is handled
                            // like a denial.
                            if (requestCode == 201 && -1 != grantedPermissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                callback.startDownload();
                            } else {
                                exitOrFail(activity, forcedUpdate);
                            }
                        }

                        @Override
                        public void onDenied(int requestCode, List<String> deniedPermissions) {
                            exitOrFail(activity, forcedUpdate);
                        }
                    })
                    .setRationale((requestCode, permissionAction) ->
                            UpdateDialog.showPermissionRefusedDialog(activity,
                                    (dialog1, which) -> {
                                        // On the rationale dialog, confirming runs the system
                                        // request again and cancelling abandons it; both close the
                                        // dialog.
                                        permissionAction.execute();
                                        dialog1.dismiss();
                                    },
                                    (dialog1, which) -> {
                                        permissionAction.cancel();
                                        dialog1.dismiss();
                                    })).start();
            permissionRequest = true;
        }
        return permissionRequest;
    }

    @Override
    public void dismissDownloadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void showAlreadyDownloading() {
        ToastUtils.showToast(appContext, appContext.getString(UpdateResources.StringRes.updatedialog_is_downloading));
    }

    @Override
    public void updateProgress(int progress, long totalSize) {
        // Runs later on a posted thread where release may have nulled the views, so both are
        // copied to locals and checked before use.
        ThreadUtil.post(0, () -> {
            TextView descTv = progressDescTv;
            ProgressBar bar = progressBar;
            if (descTv != null && bar != null) {
                // The downloaded size is estimated from the percentage: progress 40 of a totalSize
                // of 1000 bytes gives 40*1000/100.0 = 400.0, shown as formatted 400 over formatted
                // 1000.
                descTv.setText(String.format("%s/%s",
                        FileSizeUtils.formatSize(progress * totalSize / 100.0F),
                        FileSizeUtils.formatFileSize(totalSize)));
                bar.setProgress(progress);
            }
        });
    }

    @Override
    public void registerDownloadObserver() {
        Activity activity = getValidActivity();
        if (activity != null) {
            if (downloadObserver == null) {
                // Built once with a null Handler, so onChange is not delivered through the main
                // looper, and updateProgress posts its UI work for that reason; once the Activity
                // is gone, the observer unhooks itself and releases the view.
                downloadObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        if (getValidActivity() == null) {
                            unregisterDownloadObserver();
                            release();
                        } else {
                            callback.updateProgress();
                        }
                    }
                };
            }
            activity.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, downloadObserver);
        }
    }

    @Override
    public void unregisterDownloadObserver() {
        if (downloadObserver != null) {
            appContext.getContentResolver().unregisterContentObserver(downloadObserver);
            // Nulled so a second call does nothing and the next register builds a fresh observer.
            downloadObserver = null;
        }
    }

    @Override
    public void registerDownloadReceiver() {
        Activity activity = getValidActivity();
        if (activity != null) {
            if (downloadReceiver == null) {
                downloadReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A broadcast without a download id reaches the controller as -1.
                        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        callback.onDownloadComplete(id);
                    }
                };
            }
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Registered on the application context for the completion action only;
            // unregisterDownloadReceiver removes it from the same context.
            appContext.registerReceiver(downloadReceiver, filter);
        }
    }

    @Override
    public void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            appContext.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void showDownloadFailed() {
        ToastUtils.showToast(appContext, appContext.getString(UpdateResources.StringRes.updatedialog_failed));
    }

    @Override
    public boolean ensureDownloadManager() {
        // True lets the caller go on; false means the provider is disabled or could not be read,
        // and its settings page has been opened.
        if (isDownloadManagerEnabled()) {
            return true;
        }
        openDownloadSettings();
        return false;
    }

    @Override
    public void release() {
        // Set first so any later getValidActivity call sees the view as gone; the views are nulled
        // so updates that are still posted skip their work.
        destroyed = true;
        hideChecking();
        dismissDownloadDialog();
        progressDescTv = null;
        progressBar = null;
    }
}
