/*
 * Base view and presenter interfaces; a view must supply a Context.
 */
package com.norrolor.user.contract;

import android.content.Context;

public interface BaseContract {
    interface BaseView {
        Context getContext();
    }

    interface BasePresenter {
    }
}
