/*
 * Connects the all-games screen to AcceleModel. Construction registers the view's context with the
 * shared model, and release unregisters it. loadItems shows loading, fetches the game list, and
 * forwards the list or error code only while the view is alive.
 */
package com.norrolor.main.presenter;

import com.norrolor.main.contract.AcceleContract;
import com.norrolor.main.model.AcceleModel;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.model.http.ResultCallback;

import java.util.List;

public class AccelePresenter implements AcceleContract.AcceleContractPresenter {

    private final AcceleContract.AcceleView view;

    public AccelePresenter(AcceleContract.AcceleView view) {
        this.view = view;
        // Must be paired with release, because the model tears itself down only when its last
        // registered context leaves.
        AcceleModel.getInstance().register(view.getContext());
    }

    @Override
    public void release() {
        AcceleModel.getInstance().unregister(view.getContext());
    }

    @Override
    public void loadItems() {
        view.showLoading();
        AcceleModel.getInstance().fetchItems(new ResultCallback<List<AcceleItemInfo>>() {
            @Override
            public void onSuccess(List<AcceleItemInfo> data) {
                if (!view.isDestroyed()) {
                    view.showItems(data);
                }
            }

            @Override
            public void onError(int errCode) {
                if (!view.isDestroyed()) {
                    view.showError(errCode);
                }
            }
        });
    }

}
