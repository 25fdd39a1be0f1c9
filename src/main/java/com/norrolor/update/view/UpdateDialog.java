/*
 * Builds the two custom update dialogs and a permission rationale dialog on CustomAlertDialog.
 * Each builder inflates a ConstraintLayout subclass, fills it from the UpdateBean, and wires its
 * buttons to the caller's exit and callback listeners through the dialog's performButtonClick. It
 * then shows the dialog, and only after that sets the content view and resizes the window. A
 * forced update blocks the back key and changes which controls are visible, and both builders
 * return null when the dialog did not stay showing.
 */
package com.norrolor.update.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.boost.R;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.update.UpdateResources;
import com.norrolor.update.model.UpdateBean;

/**
 * 描述: 对话框
 */
public class UpdateDialog {
    /**
     * Returns the shown dialog, or null if show() did not leave it showing; in that case no
     * content view is set and no size is applied.
     */
    public static CustomAlertDialog createUpdateDialog(Context context, UpdateBean updateBean,
                                                       DialogInterface.OnClickListener exit,
                                                       DialogInterface.OnClickListener callback) {
        CustomAlertDialog dialog = null;
        boolean enforce = updateBean.isForcedUpdate();
        UpdateNewVersionView upgradeNewVersionView = new UpdateNewVersionView(context);
        upgradeNewVersionView.setData(updateBean);
        upgradeNewVersionView.bindListeners(callback, exit);
        // The back key cancels only optional updates, and a touch outside never dismisses the
        // dialog.
        CustomAlertDialog alertDialog = new CustomAlertDialog.AlertBuilder(context).setCancelable(!enforce) // back key
                .setCanceledOnTouchOutside(false) // touch outside
                .create();
        // Set before show, because the view's button lambdas read this field when clicked.
        upgradeNewVersionView.setDialog(alertDialog);
        alertDialog.show();
        if (alertDialog.isShowing()) {
            dialog = alertDialog;
            dialog.setContentView(upgradeNewVersionView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 26/32 of the screen and the height keeps the 260:308 ratio, in integer
            // math: a 1080-pixel screen gives 1080*26/32 = 877 wide and 877*308/260 = 1038 high.
            params.width = DensityUtils.getScreenWidth() * 26 / 32; //组件尺寸260*308
            params.height = params.width * 308 / 260;
            window.setAttributes(params);
        }
        return dialog;
    }


    /**
     * Shows a title, detail text and confirm and cancel buttons wired to the given listeners;
     * nothing is returned, so closing the dialog is left to those listeners, which receive it.
     */
    public static void showPermissionRefusedDialog(Context context,
                                                   DialogInterface.OnClickListener sure,
                                                   DialogInterface.OnClickListener cancel) {
        new CustomAlertDialog.AlertBuilder(context)
                .setTitle(UpdateResources.StringRes.updater_permission_refused)
                .setMessage(UpdateResources.StringRes.updater_permission_refused_detail)
                .setPositiveButton(UpdateResources.StringRes.common_sure, sure)
                .setNegativeButton(UpdateResources.StringRes.common_cancel, cancel)
                .create()
                .show();
    }

    /**
     * Uses the same show-then-resize flow as createUpdateDialog with a 260:185 ratio: a 1080-pixel
     * screen gives 877 by 877*185/260 = 624 pixels. Returns null if the dialog did not stay
     * showing.
     */
    public static CustomAlertDialog createDownloadDialog(Context context,
                                                         UpdateBean updateBean,
                                                         DialogInterface.OnClickListener exit,
                                                         DialogInterface.OnClickListener callback) {
        CustomAlertDialog dialog = null;
        boolean enforce = updateBean.isForcedUpdate();
        DownloadView downloadView = new DownloadView(context);
        downloadView.setData(updateBean);
        downloadView.bindListeners(callback, exit);
        CustomAlertDialog alertDialog = new CustomAlertDialog.AlertBuilder(context)
                .setCancelable(!enforce) // back key
                .setCanceledOnTouchOutside(false) // touch outside
                .setKeyListener(enforce ? null : (dialog1, keyCode, event) -> {
                    // Set only for optional updates: the first back press (repeat count 0, so a
                    // held key acts once) dismisses the dialog and reports a negative click to the
                    // exit listener, and returning false leaves the key event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dialog1.dismiss();
                        if (exit != null) {
                            exit.onClick(dialog1, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                    return false;
                })
                .create();
        downloadView.setDialog(alertDialog);
        alertDialog.show();
        if (alertDialog.isShowing()) {
            dialog = alertDialog;
            dialog.setContentView(downloadView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.getScreenWidth() * 26 / 32;
            params.height = params.width * 185 / 260;
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * Content of the download dialog: the progress bar and text are filled in by the caller, and
     * it has a main button and a close icon that only optional updates show.
     */
    public static class DownloadView extends ConstraintLayout {
        private CustomAlertDialog dialog;

        @BindView(R.id.close)
        ImageView closeBtn;

        @BindView(R.id.download_progress)
        ProgressBar progressBar;

        @BindView(R.id.download_progress_desc)
        TextView progressDescTv;

        @BindView(R.id.btn)
        TextView button;

        public DownloadView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            LayoutInflater.from(getContext())
                    .inflate(UpdateResources.LayoutRes.update_download_layout, this);
            ButterKnife.bind(this, this);
            // Default close action, which bindListeners replaces with the exit listener.
            closeBtn.setOnClickListener((view) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }

        public void bindListeners(DialogInterface.OnClickListener callback, DialogInterface.OnClickListener exit) {
            // Both lambdas read dialog at click time, so setDialog must run before the user can
            // click.
            button.setOnClickListener((view) -> dialog.performButtonClick(callback, DialogInterface.BUTTON_POSITIVE));
            closeBtn.setOnClickListener((view) -> dialog.performButtonClick(exit, DialogInterface.BUTTON_NEGATIVE));
        }

        public void setData(UpdateBean updateBean) {

            // A forced update labels the button as exit and hides the close icon; an optional one
            // uses the background-download label and shows the icon.
            boolean enforce = updateBean.isForcedUpdate();
            if (enforce) {
                button.setText(getContext().getString(UpdateResources.StringRes.updatedialog_exit));
            } else {
                button.setText(getContext().getString(UpdateResources.StringRes.updatedialog_background_download));
            }
            closeBtn.setVisibility(enforce ? GONE : VISIBLE);
        }

        public void setDialog(CustomAlertDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Content of the new-version dialog, showing the version name and release text, with update
     * and exit controls.
     */
    public static class UpdateNewVersionView extends ConstraintLayout {
        private CustomAlertDialog dialog;

        @BindView(R.id.close)
        ImageView closeBtn;

        @BindView(R.id.message_desc)
        TextView messageDescTv;

        @BindView(R.id.btn_positive)
        TextView positiveBtn;

        @BindView(R.id.btn_negative)
        TextView negativeBtn;

        @BindView(R.id.message_version)
        TextView versionTv;

        public UpdateNewVersionView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            LayoutInflater.from(getContext())
                    .inflate(UpdateResources.LayoutRes.update_new_version, this);
            ButterKnife.bind(this, this);
            // Lets long release text scroll inside the fixed-height dialog.
            messageDescTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        public void bindListeners(DialogInterface.OnClickListener callback, DialogInterface.OnClickListener exit) {
            // The negative button and the close icon share the exit listener, and setData makes
            // only one of them visible.
            negativeBtn.setOnClickListener((view) -> dialog.performButtonClick(exit, DialogInterface.BUTTON_NEGATIVE));
            positiveBtn.setOnClickListener((view) -> dialog.performButtonClick(callback, DialogInterface.BUTTON_POSITIVE));
            closeBtn.setOnClickListener((view) -> dialog.performButtonClick(exit, DialogInterface.BUTTON_NEGATIVE));
        }

        public void setData(UpdateBean updateBean) {
            boolean enforce = updateBean.isForcedUpdate();
            // The version name is shown with a V prefix, so 2.1 becomes V2.1.
            versionTv.setText("V" + updateBean.getData().getVersionName());
            messageDescTv.setText(updateBean.getData().getText());
            // A forced update hides the close icon and shows the negative button, and an optional
            // one does the reverse, so an exit control is visible in both cases.
            closeBtn.setVisibility(enforce ? GONE : VISIBLE);
            negativeBtn.setVisibility(enforce ? VISIBLE : GONE);
        }

        public void setDialog(CustomAlertDialog dialog) {
            this.dialog = dialog;
        }
    }
}
