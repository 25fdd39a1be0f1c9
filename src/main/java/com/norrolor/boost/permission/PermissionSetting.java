/*
 * Settings handler with two calls; openSettingThen also receives a PermissionAction.
 */
package com.norrolor.boost.permission;

    public interface PermissionSetting {

        void openSetting();

        void openSettingThen(PermissionAction action);

    }
