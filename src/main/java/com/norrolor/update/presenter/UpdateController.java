/*
 * Lets the view call back into the presenter without holding UpdatePresenter itself; the presenter
 * builds its view with itself as this controller.
 */
package com.norrolor.update.presenter;

/**
 * What the update view and UpdateHandler ask of the update logic.
 */
public interface UpdateController {

    /**
     * True from showing the new-version dialog until the download ends or is given up.
     */
    boolean isDownloading();

    void setShowUi(boolean showUi);

    void checkUpdate();

    void onDestroy();

    void resetDownloading(boolean downloading);

    void startDownload();

    void cancelDownload();

    /**
     * Leaves the download running in the background.
     */
    void onPause();

    void updateProgress();

    void onDownloadComplete(long downloadId);
}
