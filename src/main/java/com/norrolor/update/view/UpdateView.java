/*
 * Screen side of the update flow, driven by UpdatePresenter. It covers dialogs for checking, the
 * offer, progress and failure, and it registers and unregisters the download observer and
 * receiver.
 */
package com.norrolor.update.view;

import com.norrolor.update.model.UpdateBean;

public interface UpdateView {

    void showChecking();

    void hideChecking();

    void showUpdateDialog(UpdateBean updateBean);

    void showCheckResult(boolean isFailed);

    void showDownloadDialog(UpdateBean updateBean);

    /**
     * Returns true when the permission is being asked for; the answer then comes back through the
     * controller.
     */
    boolean requestStoragePermission(boolean forcedUpdate);

    void dismissDownloadDialog();

    void showAlreadyDownloading();

    void updateProgress(int progress, long totalSize);

    void registerDownloadObserver();

    void unregisterDownloadObserver();

    void registerDownloadReceiver();

    void unregisterDownloadReceiver();

    void showDownloadFailed();

    /**
     * Returns false when downloads can't run; the presenter then clears its downloading flag and
     * queues nothing.
     */
    boolean ensureDownloadManager();

    void release();
}
