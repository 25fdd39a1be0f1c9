/*
 * Adapts an UpdateController, built as an UpdatePresenter over the given activity, to the
 * UpdateManager contract. start triggers an update check, cancel destroys the controller, and
 * isAvailable reports whether a download is running.
 */
package com.norrolor.update;

import android.app.Activity;

import com.norrolor.boost.update.UpdateManager;
import com.norrolor.update.presenter.UpdateController;
import com.norrolor.update.presenter.UpdatePresenter;

class UpdateHandler extends UpdateManager {
    boolean started = false;
    UpdateController controller;
    boolean autoUpdate = true;
    UpdateHandler(Activity activity){
        controller = new UpdatePresenter(activity);
    }

    @Override
    public boolean isAvailable() {
        return controller.isDownloading();
    }

    @Override
    public UpdateManager getNext() {
        started = true;
        controller.setShowUi(true);
        return this;
    }

    @Override
    public void start() {
        // autoUpdate starts true, so the check runs even if getNext was never called; getNext only
        // adds that the controller's UI is turned on first.
        if (started||autoUpdate)
            controller.checkUpdate();
    }

    @Override
    public void cancel() {
        controller.onDestroy();
    }
}
