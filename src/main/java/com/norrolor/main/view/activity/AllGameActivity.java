/*
 * Shows every accelerable game in a four-column grid and opens the one the user picks. onCreate
 * binds the views, registers for item-change events, builds the grid and asks the presenter to
 * load. The presenter then calls showLoading, showItems or showError, and each of these makes
 * exactly one of the spinner, the error group or the list visible. A tapped cell arrives through
 * onResult, which opens that game's screen and finishes this activity after a short delay. Change
 * events received while the screen is open patch rows in place, and onDestroy releases the
 * presenter and unregisters the listener.
 */
package com.norrolor.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolor.base.util.NetworkUtil;
import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.base.baseclass.ResultCallback;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.main.R;
import com.norrolor.main.constant.MainConstant;
import com.norrolor.main.constant.MainEvent;
import com.norrolor.main.contract.AcceleContract;
import com.norrolor.main.model.AcceleModel;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.presenter.AccelePresenter;
import com.norrolor.main.view.adapter.AcceleItemAdapter;

import java.util.List;

public class AllGameActivity extends BaseActivity
        implements View.OnClickListener,ResultCallback<AcceleItemInfo>,
        EventBus.EventListener<Integer,List<AcceleItemInfo>>,AcceleContract.AcceleView{

    @BindView(R.id.allapp_list)
    RecyclerView allgamesView;
    @BindView(R.id.error_group)
    Group errorGroupView;
    @BindView(R.id.error_refresh)
    TextView errorRefreshTv;
    @BindView(R.id.loading_view)
    ProgressBar loadingView;

    private AcceleContract.AcceleContractPresenter presenter;
    private AcceleItemAdapter gameAdapter;

    /**
     * Starts this screen from the given activity with the open transition; finish applies the
     * matching exit transition.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AllGameActivity.class));
        activity.overridePendingTransition(R.anim.common_open_in_from_left, R.anim.common_open_out_to_right);
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        allgamesView.setLayoutManager(layoutManager);
        allgamesView.setHasFixedSize(true);
        allgamesView.setItemAnimator(new DefaultItemAnimator());
        gameAdapter = new AcceleItemAdapter(this);
        gameAdapter.setListener(this);
        allgamesView.setAdapter(gameAdapter);
        // The footer row after the last game spans all four columns, so it sits on a line of its
        // own, while each game cell takes one span; with 6 items, position 6 gets span 4.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gameAdapter.isNoMore(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        errorRefreshTv.setOnClickListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorGroupView.setVisibility(View.GONE);
        allgamesView.setVisibility(View.GONE);
    }

    @Override
    public void showError(int code) {
        loadingView.setVisibility(View.GONE);
        allgamesView.setVisibility(View.GONE);
        errorGroupView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<AcceleItemInfo> items) {
        // A null or empty list is shown as an error rather than an empty grid; the code passed is
        // 1 when a network is connected and 2 when not.
        if (items == null || items.isEmpty()) {
            showError(NetworkUtil.isConnected(this) ? 1 : 2);
        } else {
            loadingView.setVisibility(View.GONE);
            allgamesView.setVisibility(View.VISIBLE);
            errorGroupView.setVisibility(View.GONE);
            gameAdapter.setItems(items);
        }
    }

    @Override
    public void onResult(final AcceleItemInfo info) {
        MainConstant.openAcceleActivity(AllGameActivity.this, info, false);
        // Finishing waits the platform's medium animation time after the launch, and the
        // isDestroyed check skips finish if the activity was already torn down in the meantime.
        ThreadUtil.postDelayed(0, () -> {
            if (!isDestroyed()) {
                finish();
            }
        }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    @Override
    public void onEvent(int what, Integer changeType, List<AcceleItemInfo> changedItems) {
        if(what == MainEvent.TYPE_ACCELE_ITEM_CHANGED) {
            // Only update-type changes that carry at least one item are applied. The adapter
            // matches rows by package name, so items not already in the grid are dropped.
            if(changedItems != null && changedItems.size() > 0 && changeType == AcceleModel.CHANGE_TYPE_UPDATE) {
                gameAdapter.updateItems(changedItems);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_all_games_activity_layout;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.main_all_game);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.common_exit_in_from_right, R.anim.common_exit_out_to_left);
    }

    @Override
    public void onClick(View v) {
        if (v == errorRefreshTv) {
            presenter.loadItems();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initViews, which uses the bound views, and initViews
        // must create the adapter before loadItems so that showItems has something to fill.
        ButterKnife.bind(this);
        EventBus.getInstance().register(MainEvent.TYPE_ACCELE_ITEM_CHANGED,this);
        getWindow().setBackgroundDrawableResource(R.color.common_white);
        initViews();
        presenter = new AccelePresenter(this);
        presenter.loadItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        // Pairs with the register call in onCreate, so no change events reach this activity after
        // it is destroyed.
        EventBus.getInstance().unregister(MainEvent.TYPE_ACCELE_ITEM_CHANGED,this);
    }


}
