/*
 * Runs the main screen, which shows a list of ads and a list of recent accelerations, and keeps an
 * add button placed just below the recent list's content. MainPresenter pushes data back through
 * the AdView callbacks. onResume asks it to refresh the items and load ads. A left swipe removes a
 * row from the adapter and passes the removed entry to the presenter. updateAddButtonBias
 * recomputes the button's vertical bias from the list's scroll range. It jumps once on the first
 * global layout, then animates on later list layouts. ButterKnife.bind must run before initViews,
 * and the presenter must exist before a swipe or onResume uses it.
 */
package com.norrolor.main.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.base.util.AppInfo;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.PermissionUtil;
import com.norrolor.base.util.ViewUtils;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.main.status.AccelerateStatus;
import com.norrolor.boost.update.UpdateManager;
import com.norrolor.main.R2;
import com.norrolor.main.contract.AdContract;
import com.norrolor.main.model.entity.AcceleItemInfo;
import com.norrolor.main.model.entity.AdInfo;
import com.norrolor.main.presenter.MainPresenter;
import com.norrolor.main.view.RecyclerDividerDecoration;
import com.norrolor.main.view.adapter.AdAdapter;
import com.norrolor.main.view.adapter.RecentAcceleAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

/**
 * Registers this screen with the component router under "/mainActivity", which other modules can
 * use to open it.
 */
@RouteNode(path = "/mainActivity", desc = "主界面")
public class MainActivity extends BaseActivity implements AdContract.AdView {

    @BindView(R2.id.container)
    ConstraintLayout containerLayout;
    @BindView(R2.id.accele_list)
    RecyclerView acceleHistoryView;
    @BindView(R2.id.add_btn)
    ImageView addGameView;
    @BindView(R2.id.add_desc)
    TextView addGameDesc;
    @BindView(R2.id.ad_list)
    RecyclerView adListView;

    /**
     * 16dp converted to pixels once, at class load. It is the gap left between the bottom of the
     * list content and the button's half-height when computing the bias.
     */
    public static final int MARGIN = DensityUtils.dpToPx(16.0f);

    /**
     * The scroll range last applied. updateAddButtonBias returns early when it is unchanged, so
     * repeated layout passes with the same content do not restart the animation.
     */
    private int lastScrollRange;

    /**
     * Set lazily on the first real bias update and never recomputed. It caps how far below the
     * list bottom the button may go. Example: a 100px button in a 1000px list gives 1 + 38/1000 =
     * 1.038.
     */
    private float maxBias;

    // add button bias 属性动画
    private ValueAnimator biasAnimator;

    // MainActivityPresenter
    private AdContract.AdContractPresenter presenter;

    // 广告列表 adapter
    private AdAdapter adListAdapter;

    // 最近加速 adapter
    private RecentAcceleAdapter acceleAdapter;

    // app更新管理实例
    private UpdateManager updateManager;

    /**
     * Allows a left swipe only and never a drag. Rows whose item is accelerating or connecting get
     * no movement flags, so they cannot be swiped away while active.
     */
    private ItemTouchHelper.Callback swipeCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof RecentAcceleAdapter.RecentAcceleViewHolder) {
                AcceleItemInfo info = ((RecentAcceleAdapter.RecentAcceleViewHolder) viewHolder).info;
                if (info != null && (info.getStatus() == AccelerateStatus.STATUS_ACCELEING || info.getStatus() == AccelerateStatus.STATUS_CONNECTING)) {
                    return makeMovementFlags(0, 0);
                }
            }
            return makeMovementFlags(0, ItemTouchHelper.LEFT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Whatever the adapter returns after removing the row at this position is handed to
            // the presenter, so the adapter and the presenter's data drop the same entry.
            int position = viewHolder.getAdapterPosition();
            presenter.removeItem(acceleAdapter.removeItem(position));
        }
    };

    /**
     * Bias is (scroll range + MARGIN + half button height) / list height, clamped to [0.5,
     * maxBias]. Example: range 600, MARGIN 48, button 100 gives 698; in a 1000px list that is
     * above 500, so bias is 0.698. With range 300 the total is 398, which is 500 or less, so the
     * button stays centred at 0.5.
     */
    private void updateAddButtonBias(boolean force) {
        int scrollHeight = acceleHistoryView.computeVerticalScrollRange();
        int currentHeight = acceleHistoryView.getHeight();
        // Zero sizes mean the views are not laid out yet. lastScrollRange is only recorded after
        // this check, so an early call on an unlaid-out view does not block the later real one.
        if (addGameView.getHeight() == 0
                || scrollHeight == 0
                || currentHeight == 0
                || scrollHeight == lastScrollRange) {
            return;
        }
        lastScrollRange = scrollHeight;

        float bias;
        float btnSpaceHeight = addGameView.getHeight() / 2f;
        float bottomHeight = scrollHeight + MARGIN + btnSpaceHeight;
        // currentHeight / 2 is integer division, so an odd height is rounded down before the
        // comparison.
        if (bottomHeight <= (currentHeight / 2)) {// 列表较短时按钮居中
            bias = 0.5f;
        } else {
            bias = bottomHeight / currentHeight;
        }
        Logger.log("MainActivity", " bias=" + bias);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) addGameView.getLayoutParams();
        if (maxBias == 0) {
            maxBias = 1 + (addGameView.getHeight() * 0.38f) / currentHeight;
        }
        bias = Math.min(maxBias, Math.max(bias, 0.5f));
        // 如果需要立即更新偏移量
        if (force) {
            // verticalBias is kept at 1 or below. Any excess becomes a translationY of both the
            // button and its description, equal to the excess times the list height. Example: bias
            // 1.038 with a 1000px list moves both views down 38px.
            if (bias > 1.0f) {
                params.verticalBias = 1.0f;
                addGameView.setTranslationY((bias - 1.0f) * currentHeight);
                addGameDesc.setTranslationY((bias - 1.0f) * currentHeight);
            } else {
                params.verticalBias = bias;
            }
            // verticalBias is changed on the existing params object, so a layout pass has to be
            // requested for it to take effect.
            addGameView.requestLayout();
            return;
        }

        // The start value is read before any running animation is cancelled, so the new animation
        // starts from the in-flight position. This holds even though the old cancel handler snaps
        // the params to its own target.
        final float fromBias = params.verticalBias;
        final float toBias = bias;
        final float biasSpace = toBias - fromBias;

        if (biasAnimator == null) {
            // One animator is reused across calls. It always runs 0 to 1 over 300ms, and the
            // listeners below map that onto this call's bias range.
            biasAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        }
        if (biasAnimator.isRunning()) {
            biasAnimator.cancel();
        }
        // Clears the previous call's listeners only after the cancel above has let them run. After
        // this, only this call's captured fromBias and toBias drive the button.
        biasAnimator.removeAllListeners();
        biasAnimator.removeAllUpdateListeners();
        biasAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            // Linear map from 0..1 onto fromBias..toBias. Example: going from 0.5 to 0.7, an
            // animated value of 0.5 gives 0.6.
            float updateBias = val * biasSpace + fromBias;
            if (updateBias > 1.0f) {
                params.verticalBias = 1.0f;
                addGameView.setTranslationY((updateBias - 1.0f) * currentHeight);
                addGameDesc.setTranslationY((updateBias - 1.0f) * currentHeight);
            } else {
                params.verticalBias = updateBias;
            }
            addGameView.requestLayout();
        });
        // On cancel or end, the bias snaps to the target capped at 1. Any translationY keeps its
        // last animated value.
        biasAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                params.verticalBias = Math.min(toBias, 1.0f);
                addGameView.requestLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                params.verticalBias = Math.min(toBias, 1.0f);
                addGameView.requestLayout();
            }
        });
        biasAnimator.start();
    }

    /**
     * 初始化
     */
    private void initViews() {
        adListAdapter = new AdAdapter(this);
        // Every ad item gets the dimension's spacing on both its left and right side.
        adListView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R2.dimen.recycleview_item_spacing)));
        adListView.setAdapter(adListAdapter);

        acceleAdapter = new RecentAcceleAdapter(this);
        // The swipe callback is attached to the recent list, so swipe handling depends on that
        // list's RecentAcceleViewHolder items.
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        acceleHistoryView.setAdapter(acceleAdapter);
        helper.attachToRecyclerView(acceleHistoryView);
        RecyclerDividerDecoration decoration = new RecyclerDividerDecoration();
        decoration.setDivider(ContextCompat.getDrawable(getContext(), R2.drawable.main_recent_accele_item_diverline));
        acceleHistoryView.addItemDecoration(decoration);
        // Each layout of the recent list (for example, after items change) triggers an animated
        // bias update. The lastScrollRange check filters out passes that change nothing.
        acceleHistoryView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateAddButtonBias(false));

        addGameView.setOnClickListener(v -> AllGameActivity.start(MainActivity.this));

        // A one-shot listener. On the first global layout it places the button without animation
        // and then removes itself, so later updates animate. If sizes are still zero at that
        // moment, the update returns early and the listener is removed anyway.
        addGameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateAddButtonBias(true);
                ViewUtils.removeGlobalLayoutListener(addGameView, this);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAds(List<AdInfo> ads) {
        // A null or empty ad list throws instead of showing. Otherwise the list scrolls to the
        // middle item, for example position 5 of 10.
        if (ads == null || ads.isEmpty()) {
            throw new RuntimeException("ad datas should not be empty!!!");
        }
        adListView.setVisibility(View.VISIBLE);
        adListAdapter.setAds(ads);
        adListView.scrollToPosition(adListAdapter.getItemCount() / 2);
    }

    @Override
    public void showAcceleItems(List<AcceleItemInfo> items) {
        acceleAdapter.setItems(items);
    }

    @Override
    public void updateAcceleItems(List<AcceleItemInfo> items) {
        acceleAdapter.upsertItems(items);
    }

    @Override
    public void removeAcceleItems(List<AcceleItemInfo> items) {
        acceleAdapter.removeItems(items);
    }

    @Override
    protected int getLayoutId() {
        return R2.layout.main_activity_layout;
    }

    @Override
    protected Drawable getNavigationIcon() {
        return ContextCompat.getDrawable(this, R2.drawable.main_allgame_icon);
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        return v -> AllGameActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads the bound view fields.
        ButterKnife.bind(this);
        initViews();
        // Created after initViews and before onResume. The swipe callback and onResume both call
        // it directly.
        presenter = new MainPresenter(this);
        updateManager = UpdateManager.getInstance(this);
        updateManager.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R2.menu.main_menu, menu);
        PermissionUtil.setupMenuItems(this, new int[]{R2.id.person});
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and cancels the update manager, then drops both references.
        presenter.release();
        presenter = null;
        updateManager.cancel();
        updateManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R2.id.person) {
            // Opens the user screen through the router by URI and applies the slide-in-from-right
            // transition.
            UIRouter.getInstance().openUri(getContext(), "DDComp://user/userActivity", null);
            overridePendingTransition(R2.anim.common_open_in_from_right, R2.anim.common_open_out_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so both lists are reloaded after
        // any other screen closes.
        presenter.refreshAcceleItems();
        presenter.loadAds();
        // For a forced update whose required version is above the installed one (for example,
        // installed 10 and required 12), the update manager is restarted unless it reports itself
        // available.
        if (BoostPreferences.getInstance().isUpdateForced() && AppInfo.getVersionCode() < BoostPreferences.getInstance().getUpdateVersion()) {
            if (!updateManager.isAvailable()) {
                updateManager.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling fires the animator's cancel and end handlers, which snap the button to its
        // target bias.
        if (biasAnimator != null && biasAnimator.isRunning()) {
            biasAnimator.cancel();
        }
    }

    /**
     * Sets only left and right offsets, so two neighbouring items end up 2 × spacing apart.
     */
    static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing = 0;

        ItemSpacingDecoration(int size) {
            spacing = size;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
