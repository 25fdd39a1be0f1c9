/*
 * Keeps a base view and the Context read from it at construction, so the view passed in must be
 * non-null.
 */
package com.norrolor.user.presenter;

import android.content.Context;

import com.norrolor.user.contract.BaseContract;

public class BasePresenterImpl implements BaseContract.BasePresenter {
    private BaseContract.BaseView view;
    private Context context;

    public BasePresenterImpl(BaseContract.BaseView view) {
        context = view.getContext();
        this.view = view;
    }
}
