/*
 * Listens for the close-system-dialogs broadcast and maps its reason extra to a type. The type is
 * 1 for globalactions, 2 for homekey and 3 for recentapps. It then posts
 * CommonEvent.SYSTEM_DIALOG_CLOSED with that type through ThreadUtil's scheduler 0.
 */
package com.norrolor.boost.basic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.boost.event.CommonEvent;

public class HomeKeyBroadcastReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Each call registers a new receiver instance against the given context.
        context.registerReceiver(new HomeKeyBroadcastReceiver(), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String reason = intent.getStringExtra("reason");
        // Broadcasts without a reason extra are ignored.
        if (!TextUtils.isEmpty(reason)) {

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                int type;
                if ("globalactions".equals(reason)) {
                    type = 1;
                } else if ("homekey".equals(reason)) {
                    type = 2;
                } else if ("recentapps".equals(reason)) {
                    type = 3;
                } else {
                    // Any other reason gives -1, and nothing is posted.
                    type = -1;
                }
                if (type != -1) {
                    // The event is posted on scheduler 0 rather than delivered from onReceive
                    // directly.
                    ThreadUtil.post(0, () -> EventBus.getInstance().post(CommonEvent.SYSTEM_DIALOG_CLOSED, type, null));
                }
            }
        }
    }
}
