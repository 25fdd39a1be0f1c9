package com.norrolor.base.baseclass;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.norrolor.base.util.Utility;

/**
 * android的Application基类
 */

public class BaseApplication extends MultiDexApplication {
    static BaseApplication instance;
    private RefWatcher component;
    public RefWatcher getComponent() {
        return component;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Set on every start. Utility and component are initialized only when the check below is
        // false, so getComponent can return null.
        instance = this;
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            Utility.init(this);
            component = LeakCanary.install(this);
        }

    }

}
