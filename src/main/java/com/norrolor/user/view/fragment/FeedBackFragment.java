/*
 * Collects a message and a contact, re-evaluates the commit button after every change in either
 * field, and hands the raw editor contents to a LoginContract presenter on tap. setLoading and
 * showCommentResult are this view's callbacks: the first shows or hides the spinner through a
 * posted task, the second toasts success or failure. Touching the root hides the keyboard, and
 * onDestroyView drops any pending spinner task.
 */
package com.norrolor.user.view.fragment;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norrolor.base.common.ThreadUtil;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.user.AppResources;
import com.norrolor.user.contract.LoginContract;
import com.norrolor.user.presenter.LoginPresenterImpl;

/**
 * Feedback form. Commit is enabled only while both fields hold non-blank text, and sending goes
 * through the presenter's comment call.
 */
public class FeedBackFragment extends UserBaseFragment implements TextWatcher, View.OnClickListener,
        LoginContract.LoginView {

    /**
     * Computed once, when the class loads, by converting 4 dp to pixels for the commit button's
     * corners.
     */
    private static final int CORNER_RADIUS = DensityUtils.dp2px(4.0F);

    @BindView(2131493029)
    EditText info;

    @BindView(2131492957)
    EditText contact;

    @BindView(2131492955)
    TextView commit;

    @BindView(2131493110)
    View root;

    @BindView(2131493056)
    ProgressBar loadingView;

    private LoginContract.LoginPresenter presenter;

    /**
     * Created on the first setLoading(true) and then reused, so remove always targets the same
     * Runnable that was posted.
     */
    private Runnable loadingTask;

    /**
     * The button starts disabled, in the disabled colour. updateCommitState later casts commit's
     * background back to GradientDrawable to recolour it, so this shape must remain the
     * background.
     */
    private void initCommitButton() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(ContextCompat.getColor(getContext(), AppResources.color.feed_back_commit_btn_disable));
        shape.setCornerRadius(CORNER_RADIUS);
        commit.setBackgroundDrawable(shape);
        commit.setEnabled(false);
        setLoading(false);
    }

    private void bindListeners() {
        commit.setOnClickListener(this);
        info.addTextChangedListener(this);
        contact.addTextChangedListener(this);

        // Returning true for ACTION_DOWN claims the touch for the root view; every other action
        // returns false.
        root.setOnTouchListener((v, event) -> {
            boolean res = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hideKeyboard();
                    res = true;
                    break;
                default:
            }
            return res;
        });
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(activity.INPUT_METHOD_SERVICE);
            // If getView is null or the service lookup fails, the catch only prints the stack
            // trace.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCommitState() {
        GradientDrawable shape = (GradientDrawable) commit.getBackground();
        // Blank means empty or whitespace only. For example, info "hi" with contact "   " trims to
        // "" and keeps the button disabled; both fields need a non-space character to enable it.
        if (TextUtils.isEmpty(info.getText()) || info.getText().toString().trim().equals("")
                || TextUtils.isEmpty(contact.getText()) || contact.getText().toString().trim().equals("")) {
            shape.setColor(ContextCompat.getColor(getContext(), AppResources.color.feed_back_commit_btn_disable));
            commit.setEnabled(false);
        } else {
            shape.setColor(ContextCompat.getColor(getContext(), AppResources.color.common_primary));
            commit.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCommitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showCommentResult(boolean success) {
        int id = success ? AppResources.string.user_feed_back_success
                : AppResources.string.user_feed_back_fail;
        ToastUtils.showToast(getContext(), id);
    }

    @Override
    protected void setupViews() {
        presenter = new LoginPresenterImpl(this);
        initCommitButton();
        bindListeners();
    }

    @Override
    public void setLoading(boolean loading) {
        // Removing before posting keeps at most one pending show task, so repeated true calls do
        // not queue copies.
        if(loading) {
            if(loadingTask == null) {
                loadingTask = () -> {
                    // The task may run after the view is torn down, so it checks getViewDestroyed
                    // before touching loadingView.
                    if(!getViewDestroyed()) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                };
            }
            ThreadUtil.remove(0, loadingTask);
            ThreadUtil.post(0, loadingTask, 500);
        } else {
            // Cancels a show that has not run yet, so the spinner cannot reappear after this hide.
            ThreadUtil.remove(0, loadingTask);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.user_feed_back_fragment_layout;
    }

    @Override
    protected String getTitle() {
        return getString(AppResources.string.user_feed_back);
    }

    @Override
    public void onClick(View v) {
        // Passes the Editable contents untrimmed; the enabled state only ensures each has a
        // non-space character.
        presenter.comment(info.getText(), contact.getText());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is destroyed, any still-pending show task is removed.
        ThreadUtil.remove(0, loadingTask);
    }
}
