/*
 * Base for the user-module fragments: onAttach caches the host as a BaseActivity, and onCreateView
 * inflates the subclass layout, binds the ButterKnife fields, wires the toolbar and only then
 * calls setupViews. Subclasses supply the layout id, the title and their own view setup, so bound
 * views and the action bar already exist when that setup runs. onDetach drops the cached activity.
 */
package com.norrolor.user.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.base.baseclass.BaseFragment;
import com.norrolor.user.AppResources;

public abstract class UserBaseFragment extends BaseFragment {
    protected BaseActivity activity;

    protected abstract void setupViews();

    protected abstract int getLayoutId();

    protected abstract String getTitle();

    /**
     * When the layout has a toolbar, it becomes the activity's action bar with the up arrow shown.
     * The title goes to a custom_title TextView if the layout has one, otherwise to the toolbar
     * itself.
     */
    private void initToolbar(View v) {
        Toolbar toolbar = findToolbar(v);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            TextView title = v.findViewById(AppResources.id.custom_title);
            if (title != null) {
                title.setText(getTitle());
            } else {
                toolbar.setTitle(getTitle());
            }

            Drawable navIcon = getNavigationIcon();
            toolbar.setNavigationIcon(navIcon);
            // A null navigation icon also clears the click listener, so back navigation is wired
            // only while an icon is shown.
            toolbar.setNavigationOnClickListener(navIcon == null ? null : v1 -> activity.onBackPressed());
        }
    }

    // The toolbar is either the custom_toolbar view itself or one of its direct children.
    private Toolbar findToolbar(View v) {
        Toolbar toolbar = null;

        View tbLayout = v.findViewById(AppResources.id.custom_toolbar);
        if (tbLayout instanceof Toolbar) {
            toolbar = (Toolbar) tbLayout;
        } else if (tbLayout instanceof ViewGroup) {
            // Only direct children are scanned and the first Toolbar wins; a missing or
            // non-matching view returns null, and initToolbar then skips all toolbar setup.
            for (int i = 0; i < ((ViewGroup) tbLayout).getChildCount(); i++) {
                View temp = ((ViewGroup) tbLayout).getChildAt(i);
                if (temp instanceof Toolbar) {
                    toolbar = (Toolbar) temp;
                    break;
                }
            }
        }

        return toolbar;
    }

    /**
     * Subclasses may override this; returning null hides the icon and removes the back listener in
     * initToolbar.
     */
    protected Drawable getNavigationIcon() {
        return ContextCompat.getDrawable(getContext(), AppResources.drawable.ic_back);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must extend BaseActivity or this cast throws; the reference is held
        // only until onDetach.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, v);

        initToolbar(v);
        setupViews();

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
