/*
 * Lazily created singleton builder used when permissions are requested from a non-Activity
 * Context. Below Android M, start splits the permissions by their PackageManager result and
 * reports at once. On M and above, any denied permission makes start launch BlankActivity in a new
 * task, with a PermissionResultHandler that reads this instance's fields back and later calls
 * reset. notifyGranted and notifyDenied both call the setting handler's openSetting before the
 * listener. setContext and setPermissions must be called before start.
 */
package com.norrolor.dynamicpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.norrolor.base.util.Logger;
import com.norrolor.base.util.Utility;
import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.boost.permission.PermissionListener;
import com.norrolor.boost.permission.PermissionSetting;
import com.norrolor.boost.permission.RationaleHandler;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest extends PermissionBuilder {

    private volatile static PermissionRequest instance;

    /**
     * These package-visible fields are read directly by PermissionResultHandler once the blank
     * activity is created.
     */
    String[] permissions;

    Context context;

    RationaleHandler rationale;

    PermissionListener resultCallback;

    int requestCode;

    /**
     * Starts as a handler whose openSetting does nothing; reset sets it to null, and the next new
     * instance gets the default again.
     */
    PermissionSetting settingHandler = new DefaultPermissionListener();

    private PermissionRequest() {
        Logger.log("ServicePermission", "");
    }

    private void notifyGranted(int requestCode, List<String> grantedPermissions) {
        if (settingHandler != null) settingHandler.openSetting();
        if (resultCallback != null) resultCallback.onGranted(requestCode, grantedPermissions);
    }

    /**
     * Double-checked locking on the class monitor, with the volatile field making the built
     * instance visible to other threads. After reset clears the field, the next call builds a
     * fresh instance.
     */
    public static PermissionRequest getInstance() {
        if (instance == null) {
            Logger.log("ServicePermission", " instance==null");
            synchronized (PermissionRequest.class) {
                if (instance == null) {
                    instance = new PermissionRequest();
                }
            }
        }
        return instance;
    }

    private void notifyDenied(int requestCode, List<String> deniedPermissions) {
        if (settingHandler != null) settingHandler.openSetting();
        if (resultCallback != null) resultCallback.onDenied(requestCode, deniedPermissions);
    }

    @NonNull
    @Override
    public PermissionBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public PermissionBuilder setListener(PermissionListener listener) {
        this.resultCallback = listener;
        return this;
    }

    @NonNull
    @Override
    public PermissionBuilder setRationale(RationaleHandler rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public PermissionBuilder setSettingHandler(PermissionSetting handler) {
        this.settingHandler = handler;
        return this;
    }

    @NonNull
    @Override
    public PermissionBuilder setPermissions(String... permissions) {
        // Only a null array is rejected; an empty array is accepted and ends in notifyGranted with
        // an empty list.
        if (permissions == null)
            throw new IllegalArgumentException("The permissions can not be null.");
        this.permissions = permissions;
        return this;
    }

    @Override
    public void start() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Below M permissions are granted at install time, so the PackageManager check is final
        // and the listener is called before start returns. For example, CAMERA granted and
        // LOCATION not gives notifyDenied with [LOCATION].
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (packageManager.checkPermission(permissions[i], packageName) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                notifyGranted(requestCode, granted);
            } else {
                notifyDenied(requestCode, denied);
            }
        } else {
            // On M and above a non-empty denied list hands the request to BlankActivity, and the
            // outcome reaches the listener later through PermissionResultHandler instead of from
            // this method.
            List<String> deniedPermissions = PermissionBuilder.getDeniedPermissions(context, permissions);
            if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                // The launch uses the application context; starting an activity from a context
                // that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
                Context appContext = Utility.getApplication();
                // The callback must be stored before startActivity so that BlankActivity.onCreate
                // finds it.
                BlankActivity.setCallback(new PermissionResultHandler());
                Intent intent = new Intent(appContext, BlankActivity.class);
                //必须指定new_task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } else {
                // Nothing is denied, so the granted names are gathered again through
                // PackageManager and reported at once.
                List<String> grantedPermissions = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    if (packageManager.checkPermission(permissions[i], packageName) == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.add(permissions[i]);
                    }
                }
                notifyGranted(requestCode, grantedPermissions);
            }
        }
    }

    public PermissionRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Clears the request state and drops the singleton so that the next getInstance starts fresh;
     * requestCode is left unchanged on this object.
     */
    public void reset() {
        Logger.log("ServicePermission", "");
        this.permissions = null;
        this.rationale = null;
        this.settingHandler = null;
        this.resultCallback = null;
        this.context = null;
        synchronized (PermissionRequest.class) {
            instance = null;
        }
    }
}
