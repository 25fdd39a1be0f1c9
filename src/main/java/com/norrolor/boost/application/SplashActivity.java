/*
 * Shows the splash layout and asks the main module's ad model to refresh. Two seconds later it
 * opens the main screen by router URI and finishes itself, unless the splash has already gone.
 */
package com.norrolor.boost.application;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.boost.R;
import com.norrolor.boost.main.MainService;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.lang.ref.WeakReference;

/**
 * Program Describe: 闪屏页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The task waits 2000 ms on ThreadUtil's scheduler 0; until then it holds the activity
        // only weakly, so a splash destroyed earlier can still be collected.
        ThreadUtil.postDelayed(0, new OpenMainTask(this), 2000L);

        // The service is looked up by the MainService simple class name, so this relies on the
        // main module having registered a service under that name.
        MainService service = (MainService) Router.getInstance().getService(MainService.class.getSimpleName());
        service.getAdModel().onAdUpdate();

    }

    /**
     * A static nested class, so the delayed Runnable keeps no hidden reference to the outer
     * activity.
     */
    private static class OpenMainTask implements Runnable {
        private final WeakReference<Activity> activityRef;

        public OpenMainTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            // A splash the user has already left opens nothing.
            if (activity != null && !activity.isFinishing()) {
                UIRouter.getInstance().openUri(activity, "DDComp://main/mainActivity", null);
                // The transition is set after the new screen is opened and before finish, so the
                // slide animation applies to this switch.
                activity.overridePendingTransition(R.anim.common_open_in_from_right, R.anim.common_open_out_to_left);
                activity.finish();
            }
        }
    }
}
