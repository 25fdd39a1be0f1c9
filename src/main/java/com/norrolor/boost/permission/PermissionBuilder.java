/*
 * Static entry point for runtime permissions that forwards every call to a delegate set at
 * startup. It also defines an abstract fluent builder, whose implementation the delegate creates.
 * Callers get a builder from with, chain its setters, then call start.
 */
package com.norrolor.boost.permission;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class PermissionBuilder {

    /**
     * Null until setDelegate runs, so any static method called before that throws
     * NullPointerException.
     */
    private static PermissionDelegate delegate;

    public static synchronized void setDelegate(PermissionDelegate delegate) {
        PermissionBuilder.delegate = delegate;
    }

    /**
     * Each call asks the delegate for a new builder bound to this context.
     */
    public static final PermissionBuilder with(@NonNull Context context) {
        return delegate.createBuilder(context);
    }

    public static final boolean shouldShowRationale(Activity activity, String... permissions) {
        return delegate.shouldShowRationale(activity, permissions);
    }


    public static final boolean hasPermissionsForContext(@NonNull Context context, @NonNull String... permissions) {
        return delegate.hasPermissionsForContext(context, permissions);
    }

    public static final List<String> getDeniedPermissions(Context context, String... permissions) {
        return delegate.getDeniedPermissions(context, permissions);
    }


    @NonNull
    public abstract PermissionBuilder setRequestCode(int requestCode);

    public abstract PermissionBuilder setSettingHandler(PermissionSetting setting);

    public abstract PermissionBuilder setListener(PermissionListener listener);

    @NonNull
    public abstract PermissionBuilder setPermissions(String... permissions);

    @NonNull
    public abstract PermissionBuilder setRationale(RationaleHandler handler);

    // 开始执行
    public abstract void start();
}
