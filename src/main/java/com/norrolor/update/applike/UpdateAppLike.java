/*
 * Installs an UpdateServiceImpl into UpdateManager on creation; stopping the component leaves that
 * service in place.
 */
package com.norrolor.update.applike;

import com.norrolor.boost.update.UpdateManager;
import com.norrolor.update.UpdateServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

public class UpdateAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        UpdateManager.setService(new UpdateServiceImpl());
    }

    @Override
    public void onStop() {

    }
}
