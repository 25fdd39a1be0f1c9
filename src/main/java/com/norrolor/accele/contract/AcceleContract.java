/*
 * Splits the acceleration screen into two sides. The view is what the presenter reports to: delay
 * readings and each stage of a start. The presenter is what the view drives: start or stop
 * acceleration, run the delay monitor and free its work. release only stops ongoing work, while
 * destroy also ends the presenter.
 */
package com.norrolor.accele.contract;

import android.content.Context;

public interface AcceleContract {

    interface AcceleContractView {
        Context getContext();

        void onNetUpdate(int delay);

        void onAccelerateFail(boolean confirm);

        void onAccelerateStart();

        void onAccelerateSuccess();

        void onLaunchGame();

        void onLoginRequired();

        void onBalanceLow();
    }

    interface BoostContractPresenter {
        /**
         * 0 idle, 1 accelerating, 2 starting.
         */
        int getState();

        void startAccele();

        void stopAccele();

        long getAutoHideDelay();

        void startMonitor();

        void stopMonitor();

        /**
         * The game being accelerated or started, or "" when none.
         */
        String getAcceleGamePackage();

        void release();

        void destroy();
    }
}
