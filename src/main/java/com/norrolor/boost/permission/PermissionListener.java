/*
 * Receives the request code together with the granted or denied permission names.
 */
package com.norrolor.boost.permission;

import java.util.List;

public interface PermissionListener {

    void onGranted(int requestCode, List<String> permissions);

    void onDenied(int requestCode, List<String> permissions);
}
