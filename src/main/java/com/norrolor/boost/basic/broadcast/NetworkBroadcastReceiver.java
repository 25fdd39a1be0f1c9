/*
 * Listens for connectivity broadcasts registered at runtime; each broadcast samples the current
 * state and publishes it on the event bus.
 */
package com.norrolor.boost.basic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.NetworkUtil;
import com.norrolor.boost.event.CommonEvent;

/**
 * Posts CommonEvent.NETWORK_CHANGED with (Boolean available, Boolean wifi) on thread 0 when the
 * connectivity changes.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        // Each call registers a new instance, so calling it twice gives two events per change.
        context.registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetworkUtil.isNetworkAvailable(context);
        boolean wifi = NetworkUtil.isWifi(context);
        // The flags are read here and captured, so the event carries the state at receive time,
        // delivered once the main looper reaches the post.
        ThreadUtil.post(0, () -> EventBus.getInstance().post(CommonEvent.NETWORK_CHANGED, available, wifi));
    }
}
