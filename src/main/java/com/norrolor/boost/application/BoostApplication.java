/*
 * Starts the app process. After the base setup it prepares the thread helper and registers the
 * home-key and network receivers. It then starts crash reporting and analytics, and finally runs
 * each feature module's startup hook in a fixed order.
 */
package com.norrolor.boost.application;

import com.norrolor.accele.applike.AcceleApplike;
import com.norrolor.base.baseclass.BaseApplication;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.common.init.Initializer;
import com.norrolor.boost.basic.broadcast.HomeKeyBroadcastReceiver;
import com.norrolor.boost.basic.broadcast.NetworkBroadcastReceiver;
import com.norrolor.dynamicpermission.applike.DynamicPermissionAppLike;
import com.norrolor.main.applike.MainApplike;
import com.norrolor.pay.applike.PayAppLike;
import com.norrolor.update.applike.UpdateAppLike;
import com.norrolor.user.applike.UserAppLike;
import com.norrolor.user.login.applike.LoginAppLike;
import com.norrolor.vpn.applike.VpnAppLike;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BoostApplication extends BaseApplication {
    private static final String TAG = BoostApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // ThreadUtil is set up before anything that posts through it; the home-key receiver and
        // the account events both post with ThreadUtil.post.
        ThreadUtil.init();
        HomeKeyBroadcastReceiver.register(this);
        NetworkBroadcastReceiver.register(this);


        CrashReport.initCrashReport(getApplicationContext(), "", false);
        // Initializer receives the application itself, after crash reporting has started.
        Initializer.init(this);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Each module hook is created and run once, in this order on this thread, so reordering
        // these lines changes which module finishes its setup first.
        new LoginAppLike().onCreate();
        new DynamicPermissionAppLike().onCreate();
        new MainApplike().onCreate();
        new VpnAppLike().onCreate();
        new UserAppLike().onCreate();
        new AcceleApplike().onCreate();
        new PayAppLike().onCreate();
        new UpdateAppLike().onCreate();

    }
}
