/*
 * Shared base for the login-flow fragments. onCreateView inflates the subclass layout and binds
 * its views, and onActivityCreated then runs initViews, which subclasses extend to wire their
 * inputs. It supplies the LoginView callbacks the presenters use: toasts, a delayed progress bar
 * taken from the activity layout, and finishing on success. It also colors text ranges and makes
 * them clickable, and it handles the close and back-to-login buttons. Subclasses set presenter in
 * onCreate, and onDestroy cancels it.
 */
package com.norrolor.user.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.norrolor.base.baseclass.BaseFragment;
import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.R2;
import com.norrolor.user.login.contract.LoginContract;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.view.activity.LoginActivity;

public abstract class LoginBaseFragment extends BaseFragment implements OnClickListener, LoginContract.LoginView {

    protected Unbinder unbinder;
    protected LoginContract.LoginPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    protected LoginActivity activity;
    private InputMethodManager inputMethodManager;
    private Runnable showProgressRunnable;
    @BindView(R2.id.back_close)
    protected ImageView backClose;
    @Nullable
    @BindView(R2.id.back_login)
    protected TextView backLogin;
    @BindView(R2.id.root_layout)
    ConstraintLayout rootLayout;
    /**
     * Found in the activity layout, not in this fragment's view, so every fragment drives the same
     * bar.
     */
    private ProgressBar progressBar;


    protected abstract int getLayoutId();


    protected void initViews() {
        progressBar = activity.findViewById(LoginResources.id.loading_view);
        // A tap on empty space in the root layout hides the keyboard and consumes the down event;
        // any other action falls through.
        rootLayout.setOnTouchListener((v, event) -> {
            if (event.getAction()== MotionEvent.ACTION_DOWN){
                hideKeyboard();
                return true;
            }
            return false;
        });
        // Cached for hideSoftInput, which does nothing until initViews has run.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * Any exception here, such as one from a missing view, is only printed.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideSoftInput(IBinder windowToken) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Wraps one [start, end) range and its listener into the array form. A null listener gives a
     * colored range that cannot be clicked.
     */
    protected void setLinkText(TextView textView, int[] link, OnClickListener listener) {
        setLinkSpans(textView,new int[][]{{link[0], link[1]}},
                listener != null?new OnClickListener[]{listener}:null);
    }

    protected void setLinkSpans(TextView textView, int[][] ranges, OnClickListener[] listeners) {
        int textColor = getResources().getColor(LoginResources.color.login_text_blue);
        // Spans are built over the view's current text, so every range must be a valid index into
        // it.
        SpannableString spannableString = buildClickableText(textView.getText().toString(), ranges, textColor, listeners);
        textView.setText(spannableString);
        // LinkMovementMethod is what lets ClickableSpans receive taps, so it is only set when
        // there are listeners.
        if (listeners != null && listeners.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    private SpannableString buildClickableText(String text, int[][] ranges, int spanColor,
            OnClickListener[] listeners) {
        SpannableString spannableString = new SpannableString(text);
        int count = 0;
        // listeners is read in step with ranges through count, so a non-null array needs at least
        // as many entries as there are ranges. Example: ranges {{0,2},{8,12}} with listeners {a,b}
        // make 0..2 call a and 8..12 call b, and both ranges are colored.
        for (int[] range : ranges) {
            OnClickListener listener;
            if (listeners != null) {
                listener = listeners[count];
            } else {
                listener = null;
            }

            if (listener != null) {
                spannableString.setSpan(
                        new ClickableTextSpan() {
                            @Override
                            public void onClick(View v) {
                                // The span's end index tells the listener which link was clicked
                                v.setTag(range[1]);
                                listener.onClick(v);
                            }
                        }, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Every range is colored, whether it is clickable or not.
            spannableString.setSpan(new ForegroundColorSpan(spanColor), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            count++;
        }
        return spannableString;
    }

    @Override
    public void showToast(@StringRes int messageResId) {
        ToastUtils.showToast(activity, messageResId);
    }

    @Override
    public void showLoading() {
        // Created once and reused, so remove can cancel the very same instance later.
        if (showProgressRunnable == null) {
            showProgressRunnable = () -> {
                if (!getViewDestroyed()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            };
        }
        // Removing before posting restarts the 500 ms wait. The bar appears only if loading lasts
        // longer than that, and repeated calls never queue more than one show.
        ThreadUtil.remove(0, showProgressRunnable);
        ThreadUtil.postDelayed(0, showProgressRunnable, 500L);
    }

    @Override
    public void hideLoading() {
        // Cancels a pending show before hiding, so a request that ends within 500 ms never flashes
        // the bar.
        ThreadUtil.remove(0, showProgressRunnable);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        if (!activity.isFinishing()) {
            activity.setResult(-100);
            activity.finish();
        }
    }

    /**
     * Draws clickable ranges in the paint's link color without an underline.
     */
    abstract class ClickableTextSpan extends ClickableSpan {
        ClickableTextSpan() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after the view is bound and the activity is attached, because initViews reads
        // views from both.
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (LoginActivity) getActivity();
    }

    @Override
    @CallSuper
    @Optional
    @OnClick({R2.id.back_close, R2.id.back_login})
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == LoginResources.id.back_close) {
            if (!activity.isFinishing()) {
                // Closing stops every running code countdown before the activity finishes.
                CountdownManager.getInstance().stopAll();
                activity.finish();
            }
        } else if (vId == LoginResources.id.back_login) {
            activity.backToLogin();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        View convertView = null;
        int layoutId = getLayoutId();

        // A layout id of 0 or less falls back to the parent's view and skips binding, so unbinder
        // stays null.
        if (layoutId > 0) {
            convertView = LayoutInflater.from(getActivity()).inflate(layoutId, parent, false);
            unbinder = ButterKnife.bind(this, convertView);
        } else {
            convertView = super.onCreateView(inflater, parent, savedInstanceState);
        }
        return convertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending show so it cannot run after the view is gone.
        ThreadUtil.remove(0,showProgressRunnable);

        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
