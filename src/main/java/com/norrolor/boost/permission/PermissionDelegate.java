/*
 * Implementation behind PermissionBuilder's static methods: it creates builders and answers
 * permission checks for a context or activity.
 */
package com.norrolor.boost.permission;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionDelegate {

    PermissionBuilder createBuilder(@NonNull Context ctx);

    boolean hasPermissionsForContext(@NonNull Context context, @NonNull String... permissions);

    boolean shouldShowRationale(Activity activity, String... permissions);

    List<String> getDeniedPermissions(Context context, String... permissions);
}
