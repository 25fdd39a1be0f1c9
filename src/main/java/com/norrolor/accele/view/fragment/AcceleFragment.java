/*
 * Drives the acceleration screen for one game: it shows a status button, rotating description
 * tips, the elapsed connect time, network type, delay and quality, and the game icon. User taps
 * and the prepare flag in the arguments go to the presenter, which reports back through the view
 * callbacks (start, success, fail, net update, login, balance) and through event-bus events.
 * Presenter state 0, 1 and 2 mean idle, accelerating and starting, and every refresh branches on
 * that state together with network availability. Runnables posted through ThreadUtil cycle the
 * tips, fade in the timer, show the guide bubbles and hide them again; onStop and onDestroy cancel
 * them.
 */
package com.norrolor.accele.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norrolor.accele.AcceleResources;
import com.norrolor.accele.R2;
import com.norrolor.accele.contract.AcceleContract.AcceleContractView;
import com.norrolor.accele.contract.AcceleContract.BoostContractPresenter;
import com.norrolor.accele.event.AcceleEvents;
import com.norrolor.accele.model.entity.AcceleDetailItem;
import com.norrolor.accele.presenter.AccelePresenter;
import com.norrolor.accele.view.AcceleDrawable;
import com.norrolor.accele.view.AcceleStatus;
import com.norrolor.accele.view.MessageFloatingView;
import com.norrolor.accele.view.activity.AcceleActivity;
import com.norrolor.base.baseclass.BaseFragment;
import com.norrolor.base.common.EventBus;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.common.cache.BitmapCache;
import com.norrolor.base.common.cache.CacheType;
import com.norrolor.base.common.popup.AbstractFloatingView;
import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.base.common.view.ReboundToast;
import com.norrolor.base.util.DateUtils;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.DrawableUtils;
import com.norrolor.base.util.ImageLoader;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.NetworkUtil;
import com.norrolor.base.util.PermissionUtil;
import com.norrolor.base.util.SdkConstants;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.boost.vpn.IVpnService;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * Fragment, click handler, presenter view and event-bus listener in one object. Create it through
 * newInstance so that initData finds its arguments.
 */
public class AcceleFragment extends BaseFragment implements View.OnClickListener, AcceleContractView, EventBus.EventListener<Object, Object> {

    /**
     * Length of the tip array, stored statically so every instance shares it. initViews sets it.
     * The last tip is kept for the accelerated state, and the rotation only walks the ones before
     * it.
     */
    private static int tipCount;
    /**
     * Interval between visible tip changes: the slide animation time plus 1500 ms, so each new
     * text shows for 1.5 s after its slide ends.
     */
    private static final int switchDelay = DensityUtils.getInteger(AcceleResources.IntegerRes.accele_slide_animation_time) + 1500;
    /**
     * The event ids this fragment registers and unregisters as a set, so both loops always stay in
     * step.
     */
    private static final int[] boostEventIds = {AcceleEvents.ACCELE_FAIL, CommonEvent.ACCELE_PROCESS_PROGRESS_UPDATE,
            CommonEvent.ACCELE_TIME_CHANGED};
    @BindView(R2.id.accele_btn)
    ImageView acceleBtn;
    @BindView(R2.id.accele_desc)
    TextSwitcher acceleDescSwitcher;
    @BindView(R2.id.accele_game)
    ImageView acceleGame;
    @BindView(R2.id.accele_time)
    TextView acceleTime;
    /**
     * Floating-view container taken from the activity's decor view in initViews, not bound by
     * ButterKnife. Guides attach to it and closeAll clears it.
     */
    ViewGroup container;
    @BindView(R2.id.net_delay)
    TextView netDelay;
    @BindView(R2.id.net_delay_no)
    TextView netDelayNo;
    @BindView(R2.id.net_status)
    TextView netStatus;
    @BindView(R2.id.net_status_no)
    TextView netStatusNo;
    @BindView(R2.id.net_type)
    ImageView netType;
    @BindView(R2.id.net_type_no)
    TextView netTypeNo;
    private BoostContractPresenter presenter;
    private Target imageTarget;
    private Context context;
    private AcceleDrawable statusIcon;
    private AcceleDetailItem detailItem;
    /**
     * Cleared while the change-game dialog is open and set again by either button; callers read it
     * through isInteractive.
     */
    private boolean interactive = true;
    private CharSequence[] descTips;
    /**
     * Shows currentDesc, then re-posts itself every switchDelay while the presenter is starting.
     * On the first run after starting ends, it shows the final text and restarts the fade-in of
     * the timer instead of re-posting, which is how the timer appears after success.
     */
    private Runnable descSwitchTask = new Runnable() {
        public void run() {
            if (!getActivityDestroyed()) {
                acceleDescSwitcher.setText(currentDesc);
                if (isStarting()) {
                    ThreadUtil.postDelayed(0, this, switchDelay);
                } else if (timeAnimator != null) {
                    if (timeAnimator.isRunning()) {
                        timeAnimator.cancel();
                    }
                    timeAnimator.start();
                }
            }
        }
    };
    /**
     * Index of the tip currently in currentDesc. onAccelerateStart resets it to 0 and
     * descRotateTask advances it.
     */
    private int descIndex;
    /**
     * Text that descSwitchTask will show next. The rotate task, the refreshes and
     * onAccelerateSuccess write it, and only the switch task puts it on screen.
     */
    private CharSequence currentDesc;
    /**
     * Moves currentDesc to the next tip every 1500 ms and stops before the last one. With 4 tips
     * it sets indices 1 and 2, then at index 3 it stops re-posting.
     */
    private Runnable descRotateTask = new Runnable() {
        public void run() {
            if (!getActivityDestroyed()) {
                descIndex++;
                if (descIndex < tipCount - 1) {
                    currentDesc = descTips[descIndex];
                    ThreadUtil.postDelayed(0, this, 1500);
                }
            }
        }
    };
    /**
     * Fades acceleTime from transparent to opaque in 500 ms. It is created once in initViews and
     * restarted by descSwitchTask.
     */
    private ObjectAnimator timeAnimator;

    /**
     * Closes floating views and pauses the breathing. It is created lazily and re-posted by
     * scheduleAutoHide.
     */
    private Runnable autoHideTask;

    /**
     * Shows at most one guide bubble. It is created lazily in scheduleGuide and cancelled in
     * onStop.
     */
    private Runnable guideTask;

    /**
     * Scales the game icon in and out; started by {@code startBreathAnimation()}.
     */
    private ValueAnimator breathAnimator;

    /**
     * Play position saved by pauseBreathAnimation so the next start resumes the same phase.
     */
    private long breathPlayTime;

    /**
     * Direction of the current breath pass: true shrinks, false grows. It is set on start and on
     * each repeat.
     */
    private boolean breathOut;

    private boolean isIdle() {
        // State 0 is idle, the only state in which a tap on the button starts acceleration.
        return presenter.getState() == 0;
    }

    private void showNetworkUnavailable() {
        // Only an AcceleActivity host can show the network-unavailable message; with any other
        // host nothing happens.
        if (context instanceof AcceleActivity) {
            ((AcceleActivity) context).showNetworkUnavailable();
        }
    }

    /**
     * Asks whether to switch acceleration to this game while another package is accelerated.
     */
    private void showChangeGameDialog() {
        interactive = false;
        new CustomAlertDialog.AlertBuilder(context)
                .setTitle(AcceleResources.StringRes.accele_change_game_dialog)
                .setMessage(AcceleResources.StringRes.accele_change_game_dialog_content)
                .setNegativeButton(AcceleResources.StringRes.common_no, (dialog, which) -> interactive = true)
                .setPositiveButton(AcceleResources.StringRes.common_yes, (dialog, which) -> {

                    // Yes stops the current acceleration first, then starts one for this
                    // fragment's game.
                    interactive = true;
                    presenter.stopAccele();
                    presenter.startAccele();

                }).create().show();
    }

    /**
     * Registers the same listener for each id in boostEventIds.
     */
    private void registerBoostListeners() {
        for (int code : boostEventIds) {
            EventBus.getInstance().register(code, this);
        }
    }

    private void unregisterBoostListeners() {
        for (int code : boostEventIds) {
            EventBus.getInstance().unregister(code, this);
        }
    }

    /**
     * Turns the drawable into a bitmap and rounds it with a radius of half its larger side. A
     * 96x96 icon gets radius 48, a full circle; the int division floors odd sizes.
     */
    private Drawable toRoundedDrawable(Drawable d) {
        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(context.getResources(), DrawableUtils.toBitmap(d));
        rbd.setCornerRadius(Math.max(rbd.getIntrinsicHeight(), rbd.getIntrinsicWidth()) / 2);
        return rbd;
    }

    /**
     * Packs the game item and the prepare flag under the keys that initData reads.
     */
    public static AcceleFragment newInstance(AcceleDetailItem detailItem, boolean prepareAccele) {
        AcceleFragment frag = new AcceleFragment();
        Bundle args = new Bundle();
        args.putParcelable("accele_detail_item", detailItem);
        args.putBoolean("prepare_accele", prepareAccele);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Any pending hide is removed first, so only the latest delay counts. A delay of zero or less
     * hides at once; onStop relies on this.
     */
    private void scheduleAutoHide(long delay) {

        if (autoHideTask != null) {
            ThreadUtil.removeCallbacks(0, autoHideTask);
        }

        if (delay <= 0) {
            pauseBreathAnimation();
            AbstractFloatingView.closeAll(container);
        } else if (delay > 0) {
            if (autoHideTask == null) {
                autoHideTask = () -> {
                    pauseBreathAnimation();
                    AbstractFloatingView.closeAll(container);
                };
            }
            ThreadUtil.postDelayed(0, autoHideTask, delay);
        }
    }

    /**
     * State 0 reports that nothing is accelerated, 2 that the game will launch, and 1 that the
     * game is missing. Case 1 offers a download page for this package on tap.
     */
    private void showStateToast(int state) {
        switch (state) {
            case 0:
                ReboundToast.showWithTextRes(context, AcceleResources.DrawableRes.accele_smile_tip_normal,
                        AcceleResources.StringRes.accele_toast_not_accele, 1);
                break;
            case 2:
                ReboundToast.showWithTextRes(context, AcceleResources.DrawableRes.accele_smile_tip,
                        AcceleResources.StringRes.accele_toast_launch_game, 1);
                break;
            case 1:
                ReboundToast.createAndShow(context,
                        AcceleResources.DrawableRes.accele_download_game,
                        context.getString(AcceleResources.StringRes.accele_toast_no_game),
                        true, 1, v -> PermissionUtil.openDownloadPage(context, detailItem.getPackageName()));
        }
    }

    /**
     * With justAccele true the timer stays hidden even while accelerating, so descSwitchTask can
     * fade it in later.
     */
    private void refreshStatusViews(boolean justAccele) {
        boolean canAccele = NetworkUtil.isNetworkAvailable(context);
        boolean accelerating = isAccelerating();

        // Without network the error icon wins over every presenter state and the tip and timer
        // views are hidden.
        if (!canAccele) {
            statusIcon.setStatus(AcceleStatus.STATUS_ACCELE_ERROR);
            acceleDescSwitcher.setVisibility(View.GONE);
            acceleTime.setVisibility(View.GONE);
        } else if (!isStarting()) {
            statusIcon.setStatus(accelerating
                    ? AcceleStatus.STATUS_ACCELE_SUCCESS
                    : AcceleStatus.STATUS_ACCELE_STOP);
            acceleDescSwitcher.setVisibility(accelerating ? View.VISIBLE : View.GONE);
            acceleTime.setVisibility(accelerating && !justAccele ? View.VISIBLE : View.GONE);
            if (accelerating) {
                // The elapsed time shown comes from the VPN service's connect time, formatted as
                // HH:mm:ss.
                IVpnService vpnService = (IVpnService) Router.getInstance().getService(IVpnService.class.getSimpleName());
                long duration = vpnService.getConnectTime();
                acceleTime.setText(DateUtils.formatGmtTime(duration, "HH:mm:ss"));
                View v = acceleDescSwitcher.getCurrentView();
                // An empty tip view means no text was ever set, as after recreating the view while
                // accelerating, so the final tip is put in directly, without the slide.
                if (v instanceof TextView && TextUtils.isEmpty(((TextView) v).getText())) {
                    currentDesc = descTips[tipCount - 1];
                    acceleDescSwitcher.setCurrentText(currentDesc);
                }
            }
        } else {
            // Starting: each refresh resets the tip text to the first entry.
            statusIcon.setStatus(AcceleStatus.STATUS_ACCELE_START);
            acceleDescSwitcher.setVisibility(View.VISIBLE);
            currentDesc = descTips[0];
            acceleDescSwitcher.setCurrentText(currentDesc);
        }
        // The real network views show only when the network is up and acceleration is on;
        // otherwise their placeholder views show instead.
        boolean hideNetViews = !(canAccele && accelerating);
        netType.setVisibility(hideNetViews ? View.GONE : View.VISIBLE);
        netDelay.setVisibility(hideNetViews ? View.GONE : View.VISIBLE);
        netStatus.setVisibility(hideNetViews ? View.GONE : View.VISIBLE);
        netTypeNo.setVisibility(hideNetViews ? View.VISIBLE : View.GONE);
        netDelayNo.setVisibility(hideNetViews ? View.VISIBLE : View.GONE);
        netStatusNo.setVisibility(hideNetViews ? View.VISIBLE : View.GONE);
    }

    /**
     * The unit suffix is drawn smaller than the number. With delay 35 and a two-character unit the
     * text has length 4, and the span covers characters 2 to 4.
     */
    private void showNetDelay(int delay) {
        String unit = getString(AcceleResources.StringRes.accele_net_delay_unit);
        SpannableString span = new SpannableString(String.valueOf(delay) + unit);
        int end = span.length();
        span.setSpan(new RelativeSizeSpan(0.39285713f), end - unit.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        netDelay.setText(span);
    }

    /**
     * Above 200 counts as bad, 101 to 200 as good, and 100 or less stays excellent. A delay of 150
     * shows good in the good-status color.
     */
    private void showNetStatus(int delay) {
        String status = getString(AcceleResources.StringRes.accele_net_status_excellent);
        int statusColor = ContextCompat.getColor(context, AcceleResources.ColorRes.common_primary);

        if (delay > 200) {
            status = getString(AcceleResources.StringRes.accele_net_status_bad);
            statusColor = ContextCompat.getColor(context, AcceleResources.ColorRes.accele_net_status_bad);
        } else if (delay > 100) {
            status = getString(AcceleResources.StringRes.accele_net_status_good);
            statusColor = ContextCompat.getColor(context, AcceleResources.ColorRes.accele_net_status_good);
        }

        netStatus.setText(status);
        netStatus.setTextColor(statusColor);
    }

    /**
     * Needs the arguments from newInstance and must run after initViews, because refreshView below
     * uses statusIcon and descTips.
     */
    private void initData() {
        Bundle bundle = getArguments();
        detailItem = bundle.getParcelable("accele_detail_item");
        // The presenter is bound to this game's package and id, and every later state query goes
        // to it.
        presenter = new AccelePresenter(this, detailItem.getPackageName(), detailItem.getGameId());
        // Kept in a field because Picasso holds targets only weakly; a local target could be
        // collected before the load finishes.
        imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                acceleGame.setImageDrawable(toRoundedDrawable(new BitmapDrawable(bitmap)));
                // cache images that were not loaded from disk
                if (from != Picasso.LoadedFrom.DISK) {
                    // The cache key is the icon URL; NO_STORE keeps Picasso's own memory cache out
                    // of it.
                    BitmapCache.getInstance().put(detailItem.getIconUrl(), bitmap, CacheType.CacheKind.IMAGE);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                acceleGame.setImageDrawable(toRoundedDrawable(errorDrawable));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                acceleGame.setImageDrawable(toRoundedDrawable(placeHolderDrawable));
            }
        };
        // The icon is loaded square at the toolbar height and center-cropped; the placeholder and
        // error drawables are rounded through the target too.
        ImageLoader.picasso.load(detailItem.getIconUrl())
                .resize(SdkConstants.toolbarHeight, SdkConstants.toolbarHeight)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .placeholder(AcceleResources.DrawableRes.app_placeholder_icon)
                .error(AcceleResources.DrawableRes.app_placeholder_icon)
                .centerCrop()
                .into(imageTarget);

        // when asked to accelerate right away, check that the game is installed and a token exists
        if (NetworkUtil.isNetworkAvailable(context) && bundle.getBoolean("prepare_accele")
                && !TextUtils.isEmpty(BoostPreferences.getInstance().getLoginToken())) {
            // A missing game fails silently, with no fail toast, and shows the download toast
            // instead.
            if (!PermissionUtil.isAppInstalled(detailItem.getPackageName())) {
                onAccelerateFail(false);
                showStateToast(1);
            } else {
                String launched = presenter.getAcceleGamePackage();
                // A different game counts as new only when some package is already accelerated.
                boolean isNewGame = !TextUtils.isEmpty(launched) && !launched.equals(detailItem.getPackageName());
                if (isNewGame) {
                    showChangeGameDialog();
                } else if (isIdle()) {
                    presenter.startAccele();
                }
            }
        }
        // Replays the start or success callback for the state the presenter is already in, so the
        // tip and timer tasks run even when this fragment is created mid-acceleration.
        refreshView();
        if (isStarting()) {
            onAccelerateStart();
        } else if (isAccelerating()) {
            onAccelerateSuccess();
        }
    }

    /**
     * Builds the status drawable, the tip switcher and the timer fade. It must run before
     * initData.
     */
    private void initViews() {
        statusIcon = new AcceleDrawable(context);
        acceleBtn.setImageDrawable(statusIcon);
        descTips = getResources().getStringArray(AcceleResources.ArrayRes.accele_desc_tips);
        tipCount = descTips.length;
        // The switcher asks this factory for its two child TextViews, which it swaps between on
        // each setText.
        acceleDescSwitcher.setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER);
            t.setTextSize(16);
            t.setTextColor(Color.WHITE);
            return t;
        });
        acceleDescSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), AcceleResources.AnimRes.accele_slide_in_down));
        acceleDescSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), AcceleResources.AnimRes.accele_slide_out_up));

        if (timeAnimator == null) {
            timeAnimator = ObjectAnimator.ofFloat(acceleTime, View.ALPHA, 0f, 1f).setDuration(500);
            timeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    acceleTime.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    acceleTime.setAlpha(1f);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    acceleTime.setVisibility(View.VISIBLE);
                }
            });
        }

        // Looks the container up in the activity's window rather than this fragment's layout, so
        // bubbles can point at views outside the fragment, such as the shortcut button.
        container = getActivity().getWindow().getDecorView().findViewById(AcceleResources.Id.container_view);
    }

    /**
     * Click listeners and event registration come last, after the presenter exists.
     */
    private void bindListeners() {
        acceleBtn.setOnClickListener(this);
        acceleGame.setOnClickListener(this);
        registerBoostListeners();
    }

    /**
     * Each call replaces any pending guide run and posts a new one 200 ms later.
     */
    private void scheduleGuide() {

        if (guideTask == null) {
            guideTask = () -> {
                // The task may run after detach, so it checks first and does nothing then.
                if (!isDetached()) {
                    BoostPreferences prefs = BoostPreferences.getInstance();
                    // The shortcut guide comes first; closing it clears its flag, so later runs
                    // fall through to the start-game guide.
                    if (prefs.isShouldShowAddShortcutGuide()) {
                        AbstractFloatingView.closeAll(container);
                        MessageFloatingView.show(context,
                                container.findViewById(AcceleResources.Id.add_shortcut),
                                context.getString(AcceleResources.StringRes.accele_shortcut_add_guide),
                                container, () -> prefs.setShouldShowAddShortcutGuide(false));
                        scheduleAutoHide(5500L);
                    } else {
                        int count = prefs.getStartGameCount();
                        // The start-game guide shows at most three times: each dismissal adds one,
                        // and tapping the game icon sets the count to 3 at once.
                        if (count < 3) {
                            MessageFloatingView.show(context,
                                    acceleGame,
                                    context.getString(AcceleResources.StringRes.accele_start_game_guide),
                                    container,
                                    () -> prefs.setStartGameCount(prefs.getStartGameCount() + 1));
                            startBreathAnimation();
                            scheduleAutoHide(5500L);
                        }
                    }
                }
            };
        }
        ThreadUtil.removeCallbacks(0, guideTask);
        ThreadUtil.postDelayed(0, guideTask, 200L);
    }

    /**
     * One 650 ms pass per repeat, forever; the listener below makes passes alternate between
     * growing and shrinking.
     */
    private void startBreathAnimation() {
        if (breathAnimator == null) {
            breathAnimator = ValueAnimator.ofFloat(0, 1f)
                    .setDuration(650);
            breathAnimator.setInterpolator(new LinearInterpolator());
            breathAnimator.addUpdateListener(animation -> {
                float fraction = (float) animation.getAnimatedValue();
                // Scale runs between 1.0 and 1.1. For fraction = 0.5 it is 1.05 in either direction.
                float scale = 1f + 0.1f * (breathOut ? 1 - fraction : fraction);
                // Logs each frame's fraction and scale.
                Logger.debug("AcceleFragment", " f1=" + fraction + "  scale=" + scale + " isBreathOut=" + breathOut);
                acceleGame.setScaleX(scale);
                acceleGame.setScaleY(scale);
            });
            breathAnimator.addListener(new AnimatorListenerAdapter() {

                // Midpoint of the 1.0 to 1.1 range. After a growing pass the scale ends near 1.1,
                // so the next pass shrinks; after a shrinking pass it ends near 1.0, so the next
                // pass grows.
                float scaleThreshold = 1.05f;

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling snaps the icon back to normal size.
                    acceleGame.setScaleX(1f);
                    acceleGame.setScaleY(1f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // direction flips on each repeat, depending on the current scale
                    breathOut = acceleGame.getScaleX() > scaleThreshold;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    breathOut = acceleGame.getScaleX() > scaleThreshold;
                }
            });
            breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Resumes at the saved play time instead of the beginning.
        breathAnimator.setCurrentPlayTime(breathPlayTime);
        breathAnimator.start();
    }

    private void pauseBreathAnimation() {
        // Saves the position before cancel, since the cancel listener resets the scale.
        if (breathAnimator != null && breathAnimator.isRunning()) {
            breathPlayTime = breathAnimator.getCurrentPlayTime();
            breathAnimator.cancel();
        }
    }

    /**
     * Used after success and on onStart while accelerating: arms the presenter's auto-hide delay
     * and starts network monitoring, which reports through onNetUpdate.
     */
    private void startAccelerateTimer() {
       scheduleAutoHide(presenter.getAutoHideDelay());
        presenter.startMonitor();
    }

    private void refreshNetTypeIcon() {
        // Levels -1, 0 and 4 share the optimal icon, 1 to 3 get their own, and any other value
        // leaves the current image.
        int signalLevel = NetworkUtil.getSignalLevel(context);
        boolean isWifi = NetworkUtil.isWifi(context);
        switch (signalLevel) {
            case -1:
            case 0:
            case 4:
                netType.setImageDrawable(isWifi ? ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_wifi_level_optimal) : ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_mobile_level_optimal));
                break;
            case 1:
                netType.setImageDrawable(isWifi ? ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_wifi_level_pool) : ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_mobile_level_pool));
                break;
            case 2:
                netType.setImageDrawable(isWifi ? ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_wifi_level_middle) : ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_mobile_level_middle));
                break;
            case 3:
                netType.setImageDrawable(isWifi ? ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_wifi_level_good) : ContextCompat.getDrawable(context, AcceleResources.DrawableRes.accele_activity_main_mobile_level_good));
                break;
            default:
                break;
        }
    }

    private void refreshView() {
        refreshStatusViews(false);
    }

    private boolean isAccelerating() {
        return 1 == presenter.getState();
    }

    private boolean isStarting() {
        return 2 == presenter.getState();
    }

    @Override
    public void onNetUpdate(int delay) {
        refreshNetTypeIcon();
        showNetDelay(delay);
        showNetStatus(delay);
    }

    @Override
    public void onEvent(int type, Object first, Object second) {
        // Step 5 with a Boolean true triggers a refresh; other steps, and a false or non-Boolean
        // second value, are ignored.
        if (type == CommonEvent.ACCELE_PROCESS_PROGRESS_UPDATE) {
            int step = (int) first;
            if (step == 5 && second instanceof Boolean) {
                boolean started = (boolean) second;
                if (started) {
                    refreshView();
                }

            }
        } else if (CommonEvent.ACCELE_TIME_CHANGED == type) {
            String pkg = (String) first;
            // Time updates for other packages are dropped.
            if (detailItem.getPackageName().equals(pkg)) {
                long time = (long) second;
                acceleTime.setText(DateUtils.formatGmtTime(time, "HH:mm:ss"));
            }
        }
    }

    @Override
    public void onAccelerateFail(boolean confirm) {
        if (confirm) {
            ToastUtils.showToast(context, AcceleResources.StringRes.accele_fail);
        }
        ThreadUtil.removeCallbacks(0, descSwitchTask);
        ThreadUtil.removeCallbacks(0, descRotateTask);

        refreshView();
        presenter.stopMonitor();

    }

    @Override
    public void onAccelerateStart() {
        descIndex = 0;
        ThreadUtil.removeCallbacks(0, descSwitchTask);
        ThreadUtil.postDelayed(0, descSwitchTask, switchDelay);
        ThreadUtil.removeCallbacks(0, descRotateTask);
        ThreadUtil.postDelayed(0, descRotateTask, 1500);

        refreshView();
    }

    @Override
    public void onAccelerateSuccess() {
        ThreadUtil.removeCallbacks(0, descRotateTask);
        refreshStatusViews(true);
        currentDesc = descTips[tipCount - 1];

        startAccelerateTimer();
        scheduleGuide();
    }

    @Override
    public void onLaunchGame() {

        if (!isAccelerating()) {
            return;
        }

        BoostPreferences prefs = BoostPreferences.getInstance();
        if (prefs.isStartGameAfterBoost()) {
            if (!PermissionUtil.isAppInstalled(detailItem.getPackageName())) {
                showStateToast(1);

            } else {
                showStateToast(2);
                ThreadUtil.postDelayed(0, () ->
                        PermissionUtil.launchApp(context,
                                context.getPackageManager().getLaunchIntentForPackage(detailItem.getPackageName()), 0), 2000L);
            }

        }

    }

    @Override
    public void onLoginRequired() {
        UIRouter.getInstance().openUri(getContext(), "DDComp://login/loginPage", null, AccelePresenter.REQUEST_LOGIN);
        getActivity().overridePendingTransition(AcceleResources.AnimRes.common_open_in_from_right, AcceleResources.AnimRes.common_open_out_to_left);
    }

    @Override
    public void onBalanceLow() {
        new CustomAlertDialog.AlertBuilder(context).setTitle(AcceleResources.StringRes.accele_balance_less_dialog).setMessage(AcceleResources.StringRes.accele_balance_less_dialog_content).setNegativeButton(AcceleResources.StringRes.common_no, null).setPositiveButton(AcceleResources.StringRes.common_yes, (dialog, which) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("whichPage", 2);
            UIRouter.getInstance().openUri(getContext(), "DDComp://user/userActivity", bundle);
            getActivity().overridePendingTransition(AcceleResources.AnimRes.common_open_in_from_right, AcceleResources.AnimRes.common_open_out_to_left);

        }).create().show();
    }

    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Releases the presenter without the full teardown of onDestroy.
     */
    public void release() {
        presenter.release();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Button tap: with network and the game installed, it starts if idle with no other game,
        // asks when another game is accelerated, and otherwise stops. Stopping also covers a tap
        // during starting.
        if (AcceleResources.Id.accele_btn == id) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                showNetworkUnavailable();
            } else if (!PermissionUtil.isAppInstalled(detailItem.getPackageName())) {
                onAccelerateFail(false);
                showStateToast(1);
            } else {
                String launched = presenter.getAcceleGamePackage();
                boolean isNewGame = !TextUtils.isEmpty(launched) && !launched.equals(detailItem.getPackageName());
                if (isIdle() && !isNewGame) {
                    presenter.startAccele();
                } else if (isNewGame) {
                    showChangeGameDialog();
                } else {
                    presenter.stopAccele();
                }
            }
        } else if (id == AcceleResources.Id.accele_game) {
            Logger.debug("AcceleFragment", "packageName: " + detailItem.getPackageName());
            BoostPreferences prefs = BoostPreferences.getInstance();
            // Any tap on the icon counts as having seen the start-game guide, so it never shows
            // again.
            prefs.setStartGameCount(3);

            if (!NetworkUtil.isNetworkAvailable(context)) {
                ToastUtils.showToast(context, AcceleResources.StringRes.common_error_network_not_available);
            } else {
                // Starts at 0 when not accelerating; otherwise the choice between 2 and 1 depends
                // on whether the package is installed, and only 2 launches the game.
                int state = 0;
                if (isAccelerating()) {
                    state = PermissionUtil.isAppInstalled(detailItem.getPackageName()) ? 2 : 1;
                }
                showStateToast(state);
                if (state == 2) {
                    PermissionUtil.launchApp(context, context.getPackageManager().getLaunchIntentForPackage(detailItem.getPackageName()), 0);
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: context must be set before initViews and initData use it, binding
        // must happen before initViews touches views, and listeners come last.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(AcceleResources.Layout.accele_fragment_layout, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        initViews();
        initData();
        bindListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        Logger.debug("AcceleFragment", "");
        super.onDestroy();
        // Pending tip tasks are removed before the fields are nulled, since removal needs the same
        // Runnable instance.
        ThreadUtil.removeCallbacks(0, descSwitchTask);
        descSwitchTask = null;
        ThreadUtil.removeCallbacks(0, descRotateTask);
        descRotateTask = null;
        if (presenter != null) {
            presenter.destroy();
        }
        // Unregisters all three event ids from bindListeners.
        unregisterBoostListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the Picasso target along with the view, so a late load no longer reaches the icon
        // view.
        imageTarget = null;
    }

    /**
     * Coming back to the foreground while accelerating restarts monitoring, the auto-hide timer
     * and the guide that onStop cancelled.
     */
    public void onStart() {
        super.onStart();
        refreshView();
        if (isAccelerating()) {
            startAccelerateTimer();
            scheduleGuide();
        }
    }

    /**
     * Stops everything that runs in the background or on screen: monitoring, the timer fade, the
     * status drawable and the pending guide. The zero delay closes floating views and pauses the
     * breathing at once.
     */
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stopMonitor();
        }
        if (timeAnimator != null && timeAnimator.isRunning()) {
            timeAnimator.cancel();
        }
        if (statusIcon != null) {
            statusIcon.stop();
        }
        ThreadUtil.removeCallbacks(0, guideTask);
        scheduleAutoHide(0);
    }


}
