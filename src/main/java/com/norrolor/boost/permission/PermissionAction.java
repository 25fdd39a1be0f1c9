/*
 * Two-method callback given to rationale and settings handlers so they can go on with or drop a
 * permission step.
 */
package com.norrolor.boost.permission;

public interface PermissionAction {

    void execute();

    void cancel();
}
