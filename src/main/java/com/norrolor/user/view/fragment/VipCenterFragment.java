/*
 * Shows the VIP center: a user header, the balance and a list of VIP cards with loading, empty and
 * error states. It acts as the VipView for a VipPresenterImpl created in onCreate. setupViews
 * wires the listeners and the card adapter, then asks the presenter for VIP info from the fragment
 * arguments and for the card list. The presenter drives the screen through showUser, showBalance,
 * showLoading, showCards and showEmptyCards. A tapped card comes back through onResult to start
 * payment, and the error container is kept below the app bar after layout.
 */
package com.norrolor.user.view.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norrolor.base.baseclass.ResultCallback;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.base.util.ViewUtils;
import com.norrolor.user.AppResources;
import com.norrolor.user.R2;
import com.norrolor.user.common.UserIconHelper;
import com.norrolor.user.contract.VipContract;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.entity.VipCardInfo;
import com.norrolor.user.presenter.VipPresenterImpl;
import com.norrolor.user.view.adapter.VipCardAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

public class VipCenterFragment extends UserBaseFragment implements View.OnClickListener, ResultCallback<VipCardInfo>, VipContract.VipView {

    @BindView(R2.id.content_view)
    View contentView;
    @BindView(R2.id.error_container)
    View errorContainerView;
    @BindView(R2.id.head)
    Button head;
    @BindView(R2.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R2.id.app_bar_content)
    View appBarContentView;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.rv_card)
    RecyclerView cardListView;
    @BindView(R2.id.loading_view)
    ProgressBar loadingView;
    @BindView(R2.id.error_group)
    Group errorGroupView;
    @BindView(R2.id.error_refresh)
    TextView errorRefreshTv;

    private VipCardAdapter adapter;
    /**
     * This is read once when the class loads and used twice: as the gap above each card and as the
     * extra space under the app bar.
     */
    private static final int itemSpacing = DensityUtils.getPixelSize(AppResources.dimen.recycleview_item_spacing);
    private VipContract.VipPresenter presenter;

    // Places the error/loading container just below the app bar.
    private void updateErrorMargin(){
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) errorContainerView.getLayoutParams();
        // The margin is the app bar height plus the spacing; for example, a 200px bar with 16px
        // spacing gives 216px. Before layout the height is 0, which is why this runs from layout
        // listeners.
        layoutParams.topMargin = appBarLayout.getHeight() + itemSpacing;
        errorContainerView.setLayoutParams(layoutParams);
    }

    private void bindListeners() {
        head.setOnClickListener(this);
        adapter = new VipCardAdapter(getContext());
        // The fragment is the adapter's click callback and receives the tapped card in onResult.
        adapter.setItemClickListener(this);
        cardListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        cardListView.addItemDecoration(new ItemSpacingDecoration(itemSpacing));
        cardListView.setAdapter(adapter);
        errorRefreshTv.setOnClickListener(this);
        // This listener fires once: it places the error container after the first layout pass and
        // then removes itself so later passes skip it.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateErrorMargin();
                ViewUtils.removeGlobalLayoutListener(contentView, this);
            }
        });

    }

    @Override
    public void showUser(User user) {

        if(!getViewDestroyed()) {
            head.setEnabled(false);
            ViewUtils.setBackgroundCompat(head, UserIconHelper.getLoginIcon(getContext(), user.getHeadUrl()));
            name.setText(user.getName());
        }
    }

    @Override
    public void onResult(VipCardInfo data) {
        // The card tapped in the adapter starts payment through the presenter, keyed by its
        // commodity id.
        presenter.pay(data.getCommodityId());
    }

    @Override
    public void showBalance(String balance) {
        if(!getViewDestroyed()) {
            time.setText(getString(AppResources.string.user_home_balance, balance));
            // A balance equal to the dash string also shows the balance-error toast, while the
            // dash stays displayed.
            if("——".equalsIgnoreCase(balance)) {
                ToastUtils.showToast(getContext(), AppResources.string.user_home_get_balance_error);
            }
        }
    }

    @Override
    public void showCards(List<VipCardInfo> cardInfos) {
        // The destroyed check governs the whole if/else. A null or empty list goes to the empty
        // state. Otherwise the header gets scroll, enter-always and snap flags so it collapses
        // with the list, and the list replaces the error container.
        if(!getViewDestroyed())

            if(cardInfos == null || cardInfos.isEmpty()) {
                showEmptyCards();
            } else {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarContentView.getLayoutParams();
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                appBarContentView.setLayoutParams(layoutParams);
                errorContainerView.setVisibility(View.GONE);
                cardListView.setVisibility(View.VISIBLE);
                adapter.setCards(cardInfos);
            }
    }

    @Override
    public void showVipState(boolean isLogin) {
        if(!getViewDestroyed()) {
            // When logged out, the head gets the default icon and login text and becomes
            // clickable, the name keeps its space and the time is removed. When logged in, the
            // head is disabled, and because showing name and time can change the app bar height, a
            // one-shot listener re-runs updateErrorMargin after the bar's next layout.
            if(!isLogin) {
                head.setBackgroundResource(AppResources.drawable.user_login_default_icon);
                head.setText(getString(AppResources.string.user_home_login));
                name.setVisibility(View.INVISIBLE);
                time.setVisibility(View.GONE);
                head.setEnabled(true);
            } else {
                head.setText("");
                name.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                head.setEnabled(false);
                appBarLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        updateErrorMargin();
                        appBarLayout.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    @Override
    protected void setupViews() {
        bindListeners();

        Bundle bundle = getArguments();

        // The arguments may be null if none were set; card loading is requested right after.
        presenter.loadVipInfo(bundle);
        presenter.loadCards();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.user_vip_center_fragment_layout;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(AppResources.string.user_vip_center);
    }

    @Override
    public void showEmptyCards() {
        // Both the error container and its group must be visible for the empty message to show;
        // the spinner is hidden.
        if(!getViewDestroyed()) {
            cardListView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            errorContainerView.setVisibility(View.VISIBLE);
            errorGroupView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if(!getViewDestroyed()) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarContentView.getLayoutParams();
            // Clearing the scroll flags pins the header while loading, so it cannot collapse over
            // the spinner; showCards sets them again. The error group is hidden so that only the
            // spinner shows in the container.
            layoutParams.setScrollFlags(0);
            appBarContentView.setLayoutParams(layoutParams);
            cardListView.setVisibility(View.GONE);
            errorGroupView.setVisibility(View.GONE);
            errorContainerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPayFailed() {
        ToastUtils.showToast(getContext(), AppResources.string.user_vip_pay_fail);
    }

    @Override
	public void onClick(View v) {
        int id = v.getId();
        // Refresh reloads only the cards. The head opens the login route with the same transition
        // as the home screen, and the host context must be an Activity.
        if (AppResources.id.error_refresh == id) {
            presenter.loadCards();
        } else if (AppResources.id.head == id) {
            UIRouter.getInstance().openUri(getContext(), "DDComp://login/loginPage", null);
            ((Activity) getContext()).overridePendingTransition(AppResources.anim.common_open_in_from_right, AppResources.anim.common_open_out_to_left);
        }
	}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before onCreateView, so setupViews can call it.
        presenter = new VipPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released with the fragment, not with its view.
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    /**
     * Adds the spacing above every card, including the first, and no other offset.
     */
    static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
        }
    }
}
