package com.norrolor.base.baseclass;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.a.a.a_2;
import com.norrolor.base.util.Utility;

/**
 * android的Application基类
 */

public class BaseApplication extends MultiDexApplication {
    static BaseApplication instance;
    private com.a.a.b component;
    public com.a.a.b getComponent() {
        return component;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Set on every start. Utility and component are initialized only when the check below is
        // false, so getComponent can return null.
        instance = this;
        if (!a_2.a((Context) this)) {
            Utility.init(this);
            component = a_2.a(this);
        }

    }

}
