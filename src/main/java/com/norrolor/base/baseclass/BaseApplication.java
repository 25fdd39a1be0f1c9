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
    private RefWatcher refWatcher;
    public RefWatcher getRefWatcher() {
        return refWatcher;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Set on every start. Utility and refWatcher are initialized only when the check below is
        // false, so getRefWatcher can return null.
        instance = this;
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            Utility.init(this);
            refWatcher = LeakCanary.install(this);
        }

    }

}
