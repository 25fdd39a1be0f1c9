/*
 * Invisible host activity that lets code without an Activity drive permission screens. A caller
 * stores an ActivityCallback with setCallback and then starts this activity. The callback receives
 * onCreated on a fresh launch and onResult for each activity result. Because finish clears the
 * stored callback, each registration serves a single launch.
 */
package com.norrolor.dynamicpermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

public class BlankActivity extends Activity {

    /**
     * Static so that code which starts this activity by Intent can reach it. It holds at most one
     * callback, and a later setCallback replaces an earlier one.
     */
    static ActivityCallback callback;

    public interface ActivityCallback {

        void onResult(BlankActivity activity, int requestCode, int resultCode, Intent data);

        void onCreated(BlankActivity activity, Bundle bundle);
    }

    public static void setCallback(ActivityCallback callback) {
        BlankActivity.callback = callback;
    }


    @Override
    public void finish() {
        super.finish();
        // Clearing the field here means a callback set for this launch is not reused by a later
        // launch.
        callback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback != null)
            callback.onResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These flags let the activity show over the lock screen and dismiss the keyguard.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Only a first creation reaches the callback, so a re-creation with saved state gets no
        // onCreated. With no callback stored there is nothing to host, and the activity closes
        // itself.
        if (savedInstanceState == null) {
            if (callback == null)
                finish();
            else
                callback.onCreated(this, savedInstanceState);
        }
    }


}
