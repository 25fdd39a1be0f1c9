/*
 * Builds and runs a dialog whose whole body is one inflated layout: a title area with text and two
 * icon slots, a content area for a message or a custom view, an optional "no prompt" checkbox and
 * two text buttons. AlertBuilder records choices in an AlertParams. create() constructs the
 * dialog, lets apply() push those values into the views, then sets cancel, dismiss and key
 * behaviour. Button taps and every dismiss() call go through performButtonClick. It runs the
 * button's listener, then closes the window only when no ButtonInterceptor is set or the
 * interceptor returns true.
 */
package com.norrolor.base.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.base.res.ResourceIds;
import com.norrolor.base.util.DensityUtils;

public class CustomAlertDialog extends AlertDialog implements DialogInterface {
    /**
     * Consulted after each button click and on every dismiss(); while null, every click closes the
     * dialog.
     */
    private ButtonInterceptor interceptor;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;//add content view
    private TextView titleText;
    private ImageView titleIcon;
    private ImageView titleDescIcon;
    private TextView messageText;
    private TextView positiveButton;
    private TextView negativeButton;
    private LinearLayout buttonContainer;
    private AppCompatCheckBox noPromptCheckBox;
    private View contentView;
    private LinearLayout messageLayout;

    private static int titleTextSize = 24;
    /**
     * Resolved once when the class loads, so DensityUtils must be able to read resources by then;
     * it is applied below a custom title view.
     */
    private static final int titlePaddingBottom = DensityUtils.getDimensionPixelSize(ResourceIds.dimen.dialog_title_padding_bottom);
    /**
     * Used as bottom padding under a custom content view, and as top padding of the message layout
     * when the title area is collapsed.
     */
    private static final int messagePaddingBottom = DensityUtils.getDimensionPixelSize(ResourceIds.dimen.dialog_message_padding_bottom);
    private static int buttonHeight = 50;
    private static int messageTextSize = 16;
    private static int titleColor = 0xff333333;
    private static int dividerColor = 0x33000000;
    private static int dividerHeight = 1;

    /**
     * Return true to let the dialog close after the click; false keeps it open. which is a
     * DialogInterface button constant, or 0 when dismiss() is called directly.
     */
    public interface ButtonInterceptor {
        boolean intercept(int which);
    }

    public static class AlertBuilder {
        private AlertParams params;

        /**
         * Theme 0 makes create() fall back to the dialog's default style.
         */
        public AlertBuilder(Context context) {
            this(context, 0);
        }


        public AlertBuilder(Context context, int themeResId) {
            params = new AlertParams(context, themeResId);
        }

        public AlertBuilder setTitle(int titleResId) {
            // An unknown resource id makes getString throw. The exception is dropped and the title
            // keeps its previous value, null by default, which can leave the title area collapsed.
            try {
                params.title = params.context.getString(titleResId);
            } catch (Exception ignored) {

            }
            return this;
        }


        public AlertBuilder setPositiveButton(int buttonTextId, final DialogInterface.OnClickListener listener) {
            // Unlike setTitle and setMessage, an unknown id here throws to the caller.
            params.positiveText = params.context.getString(buttonTextId);
            params.positiveListener = listener;
            return this;
        }

        /**
         * Where this listener ends up depends on cancelable; see create().
         */
        public AlertBuilder setKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.keyListener = onKeyListener;
            return this;
        }

        public AlertBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public AlertBuilder setMessage(int messageId) {
            try {
                params.message = params.context.getString(messageId);
            } catch (Exception ignored) {

            }
            return this;
        }

        public AlertBuilder setNegativeButton(int buttonTextId, final DialogInterface.OnClickListener listener) {
            // getText keeps any styling in the string resource, while the positive button goes
            // through getString.
            params.negativeText = params.context.getText(buttonTextId);
            params.negativeListener = listener;
            return this;
        }

        public AlertBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * When true, which is the default, a custom content view gets messagePaddingBottom beneath
         * it.
         */
        public AlertBuilder setAdjustPadding(boolean adjustPadding) {
            params.adjustPadding = adjustPadding;
            return this;
        }


        public CustomAlertDialog create() {
            CustomAlertDialog alert;
            // Theme 0 goes to the one-argument constructor, which applies the library's alert
            // dialog style.
            if (params.theme == 0)
                alert = new CustomAlertDialog(params.context);
            else
                alert = new CustomAlertDialog(params.context, params.theme);
            // Views are filled before window behaviour and listeners are set, so the title and
            // icon setters act on the freshly inflated layout.
            params.apply(alert);
            alert.setCancelable(params.cancelable);
            alert.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
            alert.setOnCancelListener(params.cancelListener);
            alert.setOnDismissListener(params.dismissListener);
            // A non-cancelable dialog gets its own key handler. Back and menu are consumed so they
            // cannot close it. Any other key is passed to the caller's key listener if there is
            // one, and the dialog is then dismissed, which still goes through the interceptor. The
            // handler returns the listener's result, or false without one.
            if (!params.cancelable) {
                alert.setOnKeyListener((dialog, keyCode, event) -> {
                    boolean intercept = true;
                    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                        intercept = true;
                    } else {
                        intercept = false;
                        if (params.keyListener != null) {
                            intercept = params.keyListener.onKey(dialog, keyCode, event);
                        }
                        dialog.dismiss();
                    }
                    return intercept;
                });
            } else {
                // Cancelable dialogs hand key events straight to the caller's listener, which may
                // be null.
                alert.setOnKeyListener(params.keyListener);
            }
            return alert;
        }
    }

    /**
     * Holder for builder choices; create() reads it only through apply().
     */
    private static class AlertParams {
        public Context context;
        public int theme;
        public CharSequence title;
        public View customTitleView;
        public CharSequence message;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public int iconRes;
        private int titleIconRes;
        public Drawable icon;
        private Drawable titleIconDrawable;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public OnCancelListener cancelListener;
        public OnDismissListener dismissListener;
        public OnKeyListener keyListener;
        public ButtonInterceptor interceptor;
        public View customView;
        public boolean noPromptChecked;
        public boolean showEmpty;
        /**
         * Defaults to true, so custom views get bottom padding unless setAdjustPadding(false) is
         * called.
         */
        private boolean adjustPadding = true;
        public CompoundButton.OnCheckedChangeListener noPromptListener;

        public AlertParams(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public void apply(CustomAlertDialog dialog) {
            // Becomes true as soon as either button has text; when both texts are null the whole
            // button row is hidden.
            boolean anyButtonVisible = false;
            // A custom title view replaces the text title and both icons. Otherwise, for each
            // icon, a resource id above zero wins over a drawable.
            if (customTitleView != null) {
                dialog.setCustomTitle(customTitleView);
            } else {
                dialog.setTitle(title);
                if (iconRes > 0) {
                    dialog.setIcon(iconRes);
                } else if (icon != null) {
                    dialog.setIcon(icon);
                }

                if (titleIconRes > 0) {
                    dialog.setTitleIconRes(titleIconRes);
                } else if (titleIconDrawable != null) {
                    dialog.setTitleIconDrawable(titleIconDrawable);
                }
            }
            // A custom content view takes precedence, and the message is then ignored.
            if (customView != null) {
                dialog.setContentContainer(customView);
                if (adjustPadding) {
                    dialog.applyContentPadding();
                }
            } else if (message != null) {
                dialog.setMessage(message);
            }

            if (positiveText != null) {
                if (!anyButtonVisible) {
                    anyButtonVisible = true;
                }
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            } else {
                dialog.hideButton(DialogInterface.BUTTON_POSITIVE);
            }
            if (negativeText != null) {
                if (!anyButtonVisible) {
                    anyButtonVisible = true;
                }
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            } else {
                dialog.hideButton(DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.setButtonsVisible(anyButtonVisible);
            // The checkbox is shown only when noPromptChecked is true; otherwise its visibility
            // stays as inflated.
            dialog.setNoPromptCheckBox(noPromptChecked, noPromptListener);
            dialog.setInterceptor(interceptor);
            if (showEmpty) {
            }
        }
    }

    public CustomAlertDialog(Context context) {
        this(context, ResourceIds.style.custom_alter_dialog_style);
    }


    /**
     * Dims the activity behind to 60 percent and then builds the views, so every setter can be
     * used right after construction.
     */
    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.6F;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the match-parent layout params are set by hand. setView
        // then hands the whole tree to AlertDialog as its custom view.
        View dialog = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.custom_alert_dialog_layout, null);
        dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = dialog.findViewById(ResourceIds.id.title_container);
        titleText = dialog.findViewById(ResourceIds.id.title_text);
        titleIcon = dialog.findViewById(ResourceIds.id.title_icon);
        titleDescIcon = dialog.findViewById(ResourceIds.id.title_desc_icon);
        positiveButton = dialog.findViewById(ResourceIds.id.btn_positive);
        negativeButton = dialog.findViewById(ResourceIds.id.btn_negative);

        contentContainer = dialog.findViewById(ResourceIds.id.content_container);
        messageLayout = dialog.findViewById(ResourceIds.id.message_layout);
        messageText = dialog.findViewById(ResourceIds.id.content);
        noPromptCheckBox = dialog.findViewById(ResourceIds.id.no_promp_checkbox);
        buttonContainer = dialog.findViewById(ResourceIds.id.btn_container);
        setView(dialog);
    }

    private void setInterceptor(ButtonInterceptor interceptor) {
        this.interceptor = interceptor;
    }


    /**
     * Shows or hides the container that holds both buttons, as one unit.
     */
    private void setButtonsVisible(boolean hasAnyButton) {
        buttonContainer.setVisibility(hasAnyButton ? View.VISIBLE : View.GONE);
    }

    private void applyContentPadding() {
        contentContainer.setPadding(0, 0, 0, messagePaddingBottom);
    }

    /**
     * Fills the second icon slot, separate from the one setIcon uses, and forces the title area
     * visible.
     */
    public void setTitleIconRes(int iconResId) {
        titleContainer.setVisibility(View.VISIBLE);
        titleDescIcon.setVisibility(View.VISIBLE);
        titleDescIcon.setImageResource(iconResId);
    }


    @Override
    public void setMessage(CharSequence message) {
        // Makes the content area visible in case the layout hid it; the text replaces any earlier
        // message.
        contentContainer.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }


    /**
     * The listener runs first, so it sees the dialog still showing. super.dismiss() is used
     * because this class's dismiss() calls back into this method. Example: if an interceptor
     * returns false for BUTTON_NEGATIVE, tapping negative runs its listener and the dialog stays
     * open.
     */
    public void performButtonClick(DialogInterface.OnClickListener listener, int buttonId) {
        if (listener != null) {
            listener.onClick(this, buttonId);
        }
        if (interceptor == null || interceptor.intercept(buttonId)) {
            super.dismiss();
        }
    }

    public void setTitleIconDrawable(Drawable iconDrawable) {
        titleContainer.setVisibility(View.VISIBLE);
        titleDescIcon.setVisibility(View.VISIBLE);
        titleDescIcon.setImageDrawable(iconDrawable);
    }

    public void setContentContainer(View view) {
        // Earlier children are cleared, so repeated calls leave only one view.
        contentContainer.removeAllViews();
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.addView(view);
    }


    /**
     * Passing false leaves the checkbox untouched. Passing true shows it unchecked; setChecked
     * runs before the new listener is attached, so that reset does not reach the new listener.
     */
    public void setNoPromptCheckBox(boolean noPromp, CompoundButton.OnCheckedChangeListener listener) {
        if (noPromp) {
            noPromptCheckBox.setVisibility(View.VISIBLE);
            noPromptCheckBox.setChecked(false);
            noPromptCheckBox.setOnCheckedChangeListener(listener);
        }
    }


    public void hideButton(int buttonId) {
        // Ids other than the positive and negative buttons are ignored.
        switch (buttonId) {
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButton.setVisibility(View.GONE);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                positiveButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss request, including those from the key handler and from show(), is treated
        // as a click with no listener and id 0. A set interceptor therefore decides whether the
        // window really closes.
        performButtonClick(null, 0);
    }

    @Override
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // Only negative and positive are wired; BUTTON_NEUTRAL and other values are ignored. The
        // click lambda captures listener and whichButton, so calling again replaces the handler.
        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButton.setText(text);
                negativeButton.setOnClickListener(view -> performButtonClick(listener, whichButton));
                break;
            case DialogInterface.BUTTON_POSITIVE:
                positiveButton.setText(text);
                positiveButton.setOnClickListener(view -> performButtonClick(listener, whichButton));
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Keeps a reference to the caller's view and wraps it in a match-parent FrameLayout before
        // passing it to the window.
        contentView = view;
        FrameLayout wrapLayout = new FrameLayout(getContext());
        wrapLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapLayout.addView(contentView);
        super.setContentView(wrapLayout);

    }


    @Override
    public void setCustomTitle(View customTitleView) {
        // The custom title replaces any earlier children of the title area and gets
        // titlePaddingBottom beneath it.
        titleContainer.removeAllViews();
        titleContainer.addView(customTitleView);
        titleContainer.setVisibility(View.VISIBLE);
        titleContainer.setPadding(0, 0, 0, titlePaddingBottom);
    }

    @Override
    public void setIcon(int resId) {
        titleContainer.setVisibility(View.VISIBLE);
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setImageResource(resId);
    }


    @Override
    public void setIcon(Drawable icon) {
        titleContainer.setVisibility(View.VISIBLE);
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setImageDrawable(icon);

    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // A wrapper is always registered, so a null listener is accepted and simply does nothing
        // on dismiss.
        super.setOnDismissListener(dialogInterface -> {
            if (listener != null) {
                listener.onDismiss(dialogInterface);
            }
        });
    }

    @Override
    public void setTitle(CharSequence text) {
        // Collapses the title area only when the text is null or empty and neither icon is visible
        // at the moment of the call. It then adds messagePaddingBottom above the message layout,
        // so the content does not sit flush with the top.
        if (TextUtils.isEmpty(text) && titleIcon.getVisibility() != View.VISIBLE && titleDescIcon.getVisibility() != View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
            messageLayout.setPadding(0, messagePaddingBottom, 0, 0);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            titleText.setText(text);
        }
    }


    @Override
    public void show() {
        // If the window cannot be shown and the positive button is visible, the dialog acts as if
        // positive were tapped, so its listener still runs. Otherwise it falls back to dismiss().
        try {
            super.show();
        } catch (Exception e) {
            if (positiveButton.getVisibility() == View.VISIBLE) {
                positiveButton.callOnClick();
            } else {
                dismiss();
            }
        }

    }
}
