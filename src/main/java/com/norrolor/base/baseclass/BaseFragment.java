/*
 * Base fragment that tracks whether its view and its lifecycle are live, hands destroyed fragments
 * to the application's leak watcher, and keeps its hidden or shown state across recreation by
 * saving isHidden and reapplying it in onCreate.
 */
package com.norrolor.base.baseclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.base.util.Utility;

/**
 * 所有fragment的基类
 */


public class BaseFragment extends Fragment {
    /**
     * Both flags start true, are cleared by onActivityCreated and onCreateView, and are set true
     * again by onDestroy and onDestroyView.
     */
    private boolean activityDestroyed = true;
    private boolean viewDestroyed = true;
    public boolean getActivityDestroyed() {
        return activityDestroyed;
    }

    public boolean getViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityDestroyed = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; its stored hidden flag is replayed as a hide
        // or show transaction, so a fragment hidden before recreation stays hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewDestroyed = false;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityDestroyed = true;
        // The destroyed fragment is passed to the leak watcher held by the application.
        Utility.getApplication().getRefWatcher().watch(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
}
