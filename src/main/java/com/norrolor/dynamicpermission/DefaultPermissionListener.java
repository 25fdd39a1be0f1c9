/*
 * No-op PermissionSetting: openSetting does nothing, and openSettingThen cancels the given action
 * instead of opening any settings screen.
 */
package com.norrolor.dynamicpermission;

import com.norrolor.boost.permission.PermissionAction;
import com.norrolor.boost.permission.PermissionSetting;

/**
 * None Setting callback.
 *
 */

public final class DefaultPermissionListener implements PermissionSetting {

    @Override
    public void openSetting() {

    }

    @Override
    public void openSettingThen(PermissionAction action) {
        action.cancel();
    }
}
