/*
 * Receives a request code and a PermissionAction with which to continue or cancel.
 */
package com.norrolor.boost.permission;

public interface RationaleHandler {
    public void showRationale(int requestCode ,PermissionAction action);
}
