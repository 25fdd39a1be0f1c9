/*
 * Implements PermissionDelegate by picking a builder by context type, answering rationale
 * questions, and checking whether permissions are held. Two names get special checks: a lone
 * PACKAGE_USAGE_STATS goes through the usage-stats app op, and a lone "SYSTEM_ALERT_WINDOW" goes
 * through overlay checks, which below M call a hidden AppOpsManager method by reflection. Ordinary
 * permissions are checked with PermissionChecker on M and above and count as granted below M.
 * getDeniedPermissions tests each name on its own, so the special cases also apply inside a list.
 */
package com.norrolor.dynamicpermission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.norrolor.base.util.ExceptionLogger;
import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.boost.permission.PermissionDelegate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Permission delegate .
 *
 */

public class PermissionRequester implements PermissionDelegate {

    public PermissionRequester(){

    }

    /**
     * Looks up a declared method with the signature (int, int, String) by name and calls it. Any
     * failure is logged and yields the boxed Integer -1.
     */
    private static Object invokeOp(AppOpsManager manager, String operation, int op, int uid, String packageName) {
        Class clazz = manager.getClass();
        Object object = -1;
        try {
            Class[] classes = new Class[3];
            classes[0] = int.class;
            classes[1] = int.class;
            classes[2] = String.class;
            Object[] objects = {op, uid, packageName};
            Method method = clazz.getDeclaredMethod(operation, classes);
            object = method.invoke(manager, objects);
        } catch (Exception e) {
            ExceptionLogger.log("PermissionRequester", e);
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Defaults to allowed below KITKAT, where AppOpsManager is absent. A failed cast is caught and
     * counts as not allowed, and -1 from invokeOp also fails the MODE_ALLOWED test.
     */
    private static boolean checkOp(Context context, int op) {
        boolean isAllowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                /*
                 * MODE_ALLOWED：允许这项操作
                 * MODE_IGNORED：表示忽略无提示
                 * MODE_ERRORED：拒绝这项操作
                 * */
                int value = (Integer) invokeOp(manager, "checkOp", op, Binder.getCallingUid(), context.getPackageName());
                isAllowed = value == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                ExceptionLogger.log("PermissionRequester", e);
                isAllowed = false;
            }
        }
        return isAllowed;
    }

    /**
     * On M and above the public Settings.canDrawOverlays answer is used, and any exception reads
     * as false. From KITKAT up to M the app-op check decides, and older versions report allowed.
     */
    private static boolean canDrawOverlays(Context context) {
        boolean isAllowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAllowed = false;
            try {
                isAllowed = Settings.canDrawOverlays(context);
            } catch (Exception e) {
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 24 为 AppOpsManager.OP_SYSTEM_ALERT_WINDOW（隐藏 API）
                isAllowed = checkOp(context, 24);
            }
        }
        return isAllowed;
    }

    /**
     * 手机是否开启 有权查看使用权限的应用 页面
     *
     * @return true 有
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasUsageStatsPermission(Context context) {
        boolean isAllowed = true;
        // Below M the method skips the check and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = aom.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
            // MODE_DEFAULT means the op has no explicit setting, so the manifest permission's
            // grant state decides; any mode other than MODE_ALLOWED is a denial.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                int permissionState = PermissionChecker.checkSelfPermission(context, Manifest.permission.PACKAGE_USAGE_STATS);
                return permissionState == PermissionChecker.PERMISSION_GRANTED;
            }
            if (mode != AppOpsManager.MODE_ALLOWED) {
                // Permission denied or manually disabled by user.
                return false;
            }
        }
        return isAllowed;
    }

    @Override
    public PermissionBuilder createBuilder(@NonNull Context context) {

        // Activities get a builder of their own. Every other Context shares the PermissionRequest
        // singleton, so concurrent non-Activity requests share one set of fields.
        if (context instanceof Activity) {
            return new ActivityPermissionBuilder((Activity) context);
        } else {
            return PermissionRequest.getInstance().setContext(context);
        }

    }

    @Override
    public boolean shouldShowRationale(Activity activity, String... permissions) {
        // Returns true as soon as any permission needs a rationale, and false below M, where there
        // are no runtime prompts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // SHOW RATIONALE
            for (final String p : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean hasPermissionsForContext(@NonNull Context context, @NonNull String... permissions) {

        // The special names apply only when passed alone. {"SYSTEM_ALERT_WINDOW"} goes to
        // canDrawOverlays, while {"SYSTEM_ALERT_WINDOW", CAMERA} sends both names through
        // PermissionChecker.
        if (permissions.length == 1 && permissions[0].equals(Manifest.permission.PACKAGE_USAGE_STATS)) {
            return hasUsageStatsPermission(context);
        }
        if (permissions.length == 1 && permissions[0].equals("SYSTEM_ALERT_WINDOW")) {
            return canDrawOverlays(context);
        }
        // Stops at the first permission that is not granted. Below M, and for an empty array, the
        // answer is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission;
            for (int i = 0; i < permissions.length; i++) {
                permission = permissions[i];
                if (PermissionChecker.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取 未同意权限
     */
    @Override
    public List<String> getDeniedPermissions(Context context, String... permissions) {
        // Each name is checked alone and input order is kept. For example, {CAMERA,
        // "SYSTEM_ALERT_WINDOW"} with camera granted and no overlay right gives
        // ["SYSTEM_ALERT_WINDOW"].
        List<String> deniedPermissions = new ArrayList<>(1);
        for (String mPermission:
             permissions) {
            if (!hasPermissionsForContext(context, mPermission)) {
                deniedPermissions.add(mPermission);
            }
        }
        return deniedPermissions;
    }
}
