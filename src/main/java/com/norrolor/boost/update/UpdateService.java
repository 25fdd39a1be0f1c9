/*
 * Factory contract that builds an UpdateManager for a given Activity.
 */
package com.norrolor.boost.update;

import android.app.Activity;

public interface UpdateService {

    /**
     * 获取UpdateManager
     */
    UpdateManager getInstance(Activity activity);
}
