/*
 * Shows a static network-error screen: a fragment whose view is only the inflated error layout,
 * with no fields or behaviour of its own.
 */
package com.norrolor.accele.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.accele.AcceleResources;
import com.norrolor.base.baseclass.BaseFragment;

public class AcceleNetErrorFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the view from the super call is discarded.
        return inflater.inflate(AcceleResources.Layout.accele_net_error_fragment_layout, container, false);
    }
}
