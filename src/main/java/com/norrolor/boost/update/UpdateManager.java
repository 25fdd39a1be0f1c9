/*
 * Static entry point for update handling, where getInstance passes the Activity to the
 * UpdateService stored by setService. setService must therefore run before any getInstance call.
 * Concrete subclasses link to each other through getNext and are driven with isAvailable, start
 * and cancel.
 */
package com.norrolor.boost.update;

import android.app.Activity;

public abstract class UpdateManager {

    private static UpdateService service;

    public  static UpdateManager getInstance(Activity activity)
    {
        return service.getInstance(activity);
    }

    public static synchronized  void setService(UpdateService service)
    {
        UpdateManager.service=service;
    }


    public abstract boolean isAvailable();

    /**
     * 获取下一级
     */
    public abstract UpdateManager getNext();


    public abstract void start();

    public abstract void cancel();
}
