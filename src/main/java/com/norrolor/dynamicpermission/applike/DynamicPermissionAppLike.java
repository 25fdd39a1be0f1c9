/*
 * Installs a PermissionRequester as the PermissionBuilder delegate when the component is created;
 * onStop does nothing, so the delegate stays in place.
 */
package com.norrolor.dynamicpermission.applike;

import com.norrolor.boost.permission.PermissionBuilder;
import com.norrolor.dynamicpermission.PermissionRequester;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

public class DynamicPermissionAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        PermissionBuilder.setDelegate(new PermissionRequester());
    }

    @Override
    public void onStop() {

    }
}
