/*
 * Shows the user home screen: a profile header, the balance and expiry, and a list of menu rows.
 * It serves as the HomeView for a HomePresenterImpl created in onCreate. setupViews tags each row
 * with a UserMenuItem, attaches the listeners and asks the presenter for user info. The presenter
 * answers through showUser, showBalance and showVipState, which update the views and keep the user
 * and balance for the VIP screen. Row clicks are dispatched by tag, while the head and exit views
 * lead to login or to a logout confirmation.
 */
package com.norrolor.user.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.base.common.view.LinearItemView;
import com.norrolor.base.util.AppInfo;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.base.util.ViewUtils;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.update.UpdateManager;
import com.norrolor.user.AppResources;
import com.norrolor.user.R2;
import com.norrolor.user.common.UserIconHelper;
import com.norrolor.user.common.UserMenuItem;
import com.norrolor.user.contract.HomeContract;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.presenter.HomePresenterImpl;
import com.norrolor.user.view.TagLinearItemView;
import com.norrolor.user.view.activity.UserActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class UserHomeFragment extends UserBaseFragment implements View.OnClickListener, LinearItemView.OnLinearItemClickListener, HomeContract.HomeView {

    @BindView(R2.id.head)
	Button head;
    @BindView(R2.id.name)
	TextView name;
    @BindView(R2.id.time)
	TextView time;
    @BindView(R2.id.exit)
	TextView exit;
    @BindView(R2.id.exit_divider)
    View exitDivider;
    @BindView(R2.id.start_game_switcher)
	LinearItemView startGameSwitcher;
    @BindView(R2.id.vip)
	LinearItemView intoVipSwitcher;
    @BindView(R2.id.common_question)
	LinearItemView commonQuestionSwitcher;
    @BindView(R2.id.check_upgrade)
	TagLinearItemView checkUpgradeSwitcher;
    @BindView(R2.id.about_us)
	LinearItemView aboutUsSwitcher;

    private HomeContract.HomePresenter presenter;

	/**
	 * These hold the last values the presenter reported and are passed to UserActivity.showVip
	 * when the VIP row is clicked; each stays null until reported.
	 */
	private User user;
	private String balance;

	/**
	 * A balance of "0" gives the expired text whatever expireTime holds. Otherwise only the text
	 * before the first space is kept, so "day time" becomes "day" plus the expired suffix, and an
	 * empty leading part gives "". In this branch expireTime must be non-null.
	 */
	private String formatExpireTime(String balance, String expireTime) {
		String time;
		if("0".equalsIgnoreCase(balance)) {
			time = getString(AppResources.string.user_home_has_expired);
		} else {
			// only the part before the first space (the date) is shown
			String[] times = expireTime.split(" ");
			if(times != null) {
				time = TextUtils.isEmpty(times[0])? "" : times[0] + getString(AppResources.string.user_home_expired);
			} else {
				time = "";
			}
		}
		return time;
	}

	/**
	 * The menu item is read back from the view's tag, so setTag must come first, and the presenter
	 * decides the checked value shown. Once the view is destroyed, nothing happens.
	 */
	private void bindItemValue(LinearItemView view) {
		if(!getViewDestroyed()) {
			UserMenuItem menuItem = (UserMenuItem) view.getTag();
            view.setCustomViewValue(presenter.isMenuItemChecked(menuItem));
		}
	}

	private void initSwitchers() {
		// Each row is tagged before bindItemValue and before listeners are attached, because both
		// bindItemValue and onLinearItemClick switch on the tag.
		startGameSwitcher.setTag(UserMenuItem.START_GAME_AFTER_BOOST);
		bindItemValue(startGameSwitcher);

		intoVipSwitcher.setTag(UserMenuItem.VIP);
		intoVipSwitcher.setCustomViewValue(ContextCompat.getDrawable(activity, AppResources.drawable.user_arrow_right));

		commonQuestionSwitcher.setTag(UserMenuItem.COMMON_QUESTION);
		commonQuestionSwitcher.setCustomViewValue(ContextCompat.getDrawable(activity, AppResources.drawable.user_arrow_right));

		checkUpgradeSwitcher.setTag(UserMenuItem.CHECK_UPGRADE);
		checkUpgradeSwitcher.setCustomViewValue(ContextCompat.getDrawable(activity, AppResources.drawable.user_arrow_right));
		// The update tag is drawn only when the stored update version is above the installed
		// version code; for example, installed 12 and stored 13 shows it, and 13 against 13 does
		// not.
		checkUpgradeSwitcher.setDrawTag(AppInfo.getVersionCode() < BoostPreferences.getInstance().getUpdateVersion());

		aboutUsSwitcher.setTag(UserMenuItem.ABOUT_US);
		aboutUsSwitcher.setCustomViewValue(ContextCompat.getDrawable(activity, AppResources.drawable.user_arrow_right));
	}

	private void bindListeners() {
		head.setOnClickListener(this);
		exit.setOnClickListener(this);

		startGameSwitcher.setOnLiearItemClickListener(this);
		intoVipSwitcher.setOnLiearItemClickListener(this);

		commonQuestionSwitcher.setOnLiearItemClickListener(this);

		checkUpgradeSwitcher.setOnLiearItemClickListener(this);

		aboutUsSwitcher.setOnLiearItemClickListener(this);
	}

	@Override
	public void onLinearItemClick(LinearItemView view) {
		// The host must be a UserActivity. START_GAME_AFTER_BOOST is toggled in the presenter and
		// the row is then redrawn from the presenter's state. The other rows open screens in
		// UserActivity or start the update check.
		UserActivity activity = (UserActivity) getActivity();

		UserMenuItem menuItem = (UserMenuItem) view.getTag();
		switch(menuItem) {
			case START_GAME_AFTER_BOOST:
				presenter.toggleMenuItem(menuItem);
				bindItemValue(view);
				break;
			case VIP:
				activity.showVip(true, user, balance);
				break;
			case COMMON_QUESTION:
				activity.showQuestion(true);
				break;
			case CHECK_UPGRADE:
				UpdateManager.getInstance(activity).getNext().start();
				break;
			case ABOUT_US:
				activity.showAboutUs(true);
				break;
		}
	}

	@Override
	public void showUser(User user) {
		if(!getViewDestroyed()) {
			// The head is disabled while a user is shown, so tapping the avatar no longer opens
			// login.
			head.setEnabled(false);

			this.user = user;

			ViewUtils.setBackgroundCompat(head, UserIconHelper.getLoginIcon(getContext(), user.getHeadUrl()));
			name.setText(user.getName());
		}
	}

	@Override
	public void showBalance(String balance, String expireTime) {
		if(!getViewDestroyed()) {
			this.balance = balance;
			// The balance is shown as given; the expiry on the VIP row is derived from it by
			// formatExpireTime.
			time.setText(getString(AppResources.string.user_home_balance, balance));
			intoVipSwitcher.setValue(formatExpireTime(balance, expireTime));
			intoVipSwitcher.invalidate();

			// A balance equal to the dash string also shows the balance-error toast, while the
			// dash stays displayed.
			if("——".equalsIgnoreCase(balance)) {
				ToastUtils.showToast(getContext(), AppResources.string.user_home_get_balance_error);
			}
		}
	}

	@Override
	public void showVipState(boolean isLogin) {
		if(!getViewDestroyed()) {
			// Clears any earlier expiry text from the VIP row.
			intoVipSwitcher.setValue("");
			intoVipSwitcher.invalidate();

			// When logged out, the name keeps its space (INVISIBLE) while time, exit and the
			// divider are removed (GONE). The head then shows the login label and default icon and
			// becomes clickable, and exit is disabled.
			name.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
			time.setVisibility(isLogin ? View.VISIBLE : View.GONE);
			exit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
			exitDivider.setVisibility(isLogin ? View.VISIBLE : View.GONE);

			head.setText(isLogin ? "" : getString(AppResources.string.user_home_login));
			if(!isLogin) {
				head.setBackgroundResource(AppResources.drawable.user_login_default_icon);
			}
			head.setEnabled(!isLogin);
			exit.setEnabled(isLogin);
		}
	}

	@Override
	protected void setupViews() {
		initSwitchers();
		bindListeners();
		// Loading starts only after the rows are tagged and listeners are set, so presenter
		// callbacks find the rows ready.
		presenter.loadUserInfo();
	}

	@Override
	protected int getLayoutId() {
		return AppResources.layout.user_home_fragment_layout;
	}

	@Override
	protected String getTitle() {
		return getResources().getString(AppResources.string.user_home);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// The head opens the login route through UIRouter, and the host activity gets the slide-in
		// and slide-out transition. The host context must be an Activity.
		if(AppResources.id.head == id) {
            UIRouter.getInstance().openUri(getContext(), "DDComp://login/loginPage", null);
            ((Activity)getContext()).overridePendingTransition(AppResources.anim.common_open_in_from_right, AppResources.anim.common_open_out_to_left);
		} else if(AppResources.id.exit == id) {
            // Logout needs confirmation: cancel just closes the dialog, and confirm calls
            // presenter.logout.
            new CustomAlertDialog.AlertBuilder(getContext())
                    .setTitle(AppResources.string.user_exit_title)
                    .setMessage(AppResources.string.user_exit_message)
                    .setNegativeButton(AppResources.string.user_exit_cancel, null)
                    .setPositiveButton(AppResources.string.user_exit_confirm, (dialog, which) -> presenter.logout())
                    .create().show();
		}
	}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView, so setupViews can already use it.
        presenter = new HomePresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only when the fragment itself is destroyed, not when its view
        // is destroyed.
        presenter.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
