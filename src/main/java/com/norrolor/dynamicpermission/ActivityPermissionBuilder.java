/*
 * Runs one runtime-permission request for an Activity. The setters store the request, and start()
 * drops permissions already held. It then either routes the rest through the rationale handler or
 * goes straight to request(), which hands them to a headless PermissionFragment. The fragment's
 * answer comes back through a wrapping listener that removes the fragment before passing the
 * result on to the caller's listener. Every setter returns the same builder so calls can chain.
 * start() must come after setPermissions, because it reads that array directly.
 */
package com.norrolor.dynamicpermission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.norrolor.boost.permission.PermissionAction;
import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.boost.permission.PermissionListener;
import com.norrolor.boost.permission.PermissionSetting;
import com.norrolor.boost.permission.RationaleHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Asks for permissions from an Activity through a PermissionFragment added to it. A rationale, if
 * set, is shown first for permissions the user refused before; a refusal with "never ask again"
 * goes through the setting handler, whose action opens the app's settings page.
 */
class ActivityPermissionBuilder extends PermissionBuilder {
    /**
     * Lookup key for the fragment, so a fragment already attached by an earlier request is reused
     * instead of a second one being added.
     */
    private static final String FRAGMENT_TAG = "dynamic_permission_fragment";

    private final Activity activity;
    private int requestCode;
    private String[] permissions;
    private PermissionListener listener;
    private RationaleHandler rationale;
    private PermissionSetting settingHandler;

    ActivityPermissionBuilder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public PermissionBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public PermissionBuilder setSettingHandler(PermissionSetting setting) {
        this.settingHandler = setting;
        return this;
    }

    @Override
    public PermissionBuilder setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @NonNull
    @Override
    public PermissionBuilder setRationale(RationaleHandler handler) {
        this.rationale = handler;
        return this;
    }

    @Override
    public void start() {
        // Only permissions not yet held are asked for; when none are missing, the listener gets
        // the full requested list rather than an empty one.
        List<String> denied = PermissionBuilder.getDeniedPermissions(activity, permissions);
        if (denied == null || denied.isEmpty()) {
            if (settingHandler != null) settingHandler.openSetting();
            if (listener != null) listener.onGranted(requestCode, Arrays.asList(permissions));
            return;
        }
        // toRequest is final because the anonymous PermissionAction below captures it.
        final String[] toRequest = denied.toArray(new String[0]);
        // The rationale step runs only when a handler is set and
        // PermissionBuilder.shouldShowRationale is true for these permissions; otherwise the
        // system request goes out at once.
        if (rationale != null && PermissionBuilder.shouldShowRationale(activity, toRequest)) {
            rationale.showRationale(requestCode, new PermissionAction() {
                @Override
                public void execute() {
                    request(toRequest);
                }

                @Override
                public void cancel() {
                    // Declining the rationale reports every still-missing permission as denied
                    // without ever asking the system.
                    if (listener != null) listener.onDenied(requestCode, Arrays.asList(toRequest));
                }
            });
        } else {
            request(toRequest);
        }
    }

    private void request(String[] toRequest) {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitAllowingStateLoss lets the add go through even after the Activity has saved
            // its state, and executePendingTransactions attaches the fragment before
            // requestPermissions is called on it below.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        final PermissionFragment requester = fragment;
        // The callback is replaced on every request, so a reused fragment reports only to the
        // newest request.
        requester.setSettingHandler(settingHandler);
        requester.setResultCallback(new PermissionListener() {
            @Override
            public void onGranted(int code, List<String> granted) {
                // The fragment is removed on every result, granted or denied, before the caller
                // hears of it.
                finish(requester);
                if (listener != null) listener.onGranted(code, granted);
            }

            @Override
            public void onDenied(int code, List<String> denied) {
                finish(requester);
                // The length check keeps an empty denied list away from the rationale query and
                // the settings prompt.
                String[] refused = denied.toArray(new String[0]);
                // No rationale any more for a refused permission: "never ask again" was chosen.
                if (settingHandler != null && refused.length > 0 && !PermissionBuilder.shouldShowRationale(activity, refused)) {
                    settingHandler.openSettingThen(new PermissionAction() {
                        @Override
                        public void execute() {
                            // Opens this app's page in system settings; the denial is still
                            // reported right after, since that page returns no result.
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                            if (listener != null) listener.onDenied(code, denied);
                        }

                        @Override
                        public void cancel() {
                            if (listener != null) listener.onDenied(code, denied);
                        }
                    });
                } else if (listener != null) {
                    listener.onDenied(code, denied);
                }
            }
        });
        // The builder's requestCode comes back as code in the callbacks above.
        requester.requestPermissions(toRequest, requestCode);
    }

    private void finish(PermissionFragment fragment) {
        // A finishing or destroyed Activity's fragment manager gets no transaction.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
