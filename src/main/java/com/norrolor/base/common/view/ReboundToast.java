/*
 * Shows a message with an icon as a bottom-anchored dialog that springs up into place. The static
 * show helpers build it through Builder and ToastParams. show() attaches the spring listener and
 * starts the spring from 0.85 toward 1; when auto-dismiss is on, it also posts a delayed runnable
 * that closes the toast. dismiss() parks the spring, drops its listeners and cancels that
 * runnable.
 */
package com.norrolor.base.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.base.res.ResourceIds;
import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.common.ThreadUtil;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description： 带backspringe弹簧动画的 toast
 */
public class ReboundToast extends Dialog {

    /**
     * Marker for duration arguments, kept only in source. Builder.setDuration maps 0 to 1000 and
     * any other value to 5000.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {

    }


    /**
     * The toast's root FrameLayout: it is resized, translated by the spring and receives the click
     * listener.
     */
    private FrameLayout toastContainer;
    private ImageView messageIcon;
    private TextView messageText;

    /**
     * Closes the toast only if it is still showing, so a late run after a manual close does
     * nothing.
     */
    private Runnable dismissRunnable;
    private boolean autoDismiss;
    private long duration;
    /**
     * Set to the container's computed height, so the spring's travel scales with the toast's size.
     */
    private int offsetHeight;
    private Spring spring;
    private SimpleSpringListener springListener;

    private ReboundToast(Context context) {
        this(context, ResourceIds.style.custom_alter_dialog_style);
    }

    private ReboundToast(Context context, int themeResId) {
        super(context, themeResId);
        // No dim, no window animation, full width and bottom gravity, so the spring provides the
        // only motion.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0F;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = 0;
        getWindow().setAttributes(params);
        setupViews();
        dismissRunnable = () -> {
            if (isShowing()) {
                dismiss();
            }
        };
    }

    public static ReboundToast showWithTextRes(Context context, int iconResId, int textResId, @Duration int duration) {
        // The text resource is resolved at once; the toast closes on its own and has no click
        // action.
        return createAndShow(context, iconResId, context.getString(textResId), true, duration, null);
    }

    public static ReboundToast showWithText(Context context, int iconResId, String text, @Duration int duration) {
        return createAndShow(context, iconResId, text, true, duration, null);
    }

    public static ReboundToast createAndShow(Context context, int iconResId, String message, boolean autoDismiss,
                                             @Duration int duration, View.OnClickListener listener) {
        // getDrawable resolves iconResId here, so an invalid id fails before anything is shown.
        ReboundToast toast = new Builder(context).setIcon(ContextCompat.getDrawable(context, iconResId)).setText(message).setDuration(duration).setAutoDismiss(autoDismiss)
                .setOnClickListener(listener).build();
        toast.show();
        return toast;
    }

    private void setupViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.custom_rebound_toast_layout, null);
        toastContainer = contentView.findViewById(ResourceIds.id.container);

        messageIcon = contentView.findViewById(ResourceIds.id.message_icon);
        messageText = contentView.findViewById(ResourceIds.id.message_text);

        spring = SpringSystem.create().createSpring();
        // Tension 80 with friction 1 gives a loosely damped spring that overshoots and oscillates
        // before settling.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 1));
        springListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // Maps the spring value to an offset below the rest position. A value of 0.85
                // gives 0.15 × offsetHeight, a value of 1 gives 0, and overshoot past 1 lifts the
                // toast slightly above rest.
                float positionY = (1f - value) * offsetHeight;
                toastContainer.setTranslationY(positionY);
            }
        };

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toastContainer.getLayoutParams();
        // Width is 0.8888889 of the screen and height is width × 0.1875. On a 1080 px screen that
        // gives 960 by 180 px.
        layoutParams.width = (int) (DensityUtils.getScreenWidth() * 0.8888889f);
        layoutParams.height = (int) (layoutParams.width * (0.83333333f - 0.6458333f));
        offsetHeight = layoutParams.height;
        toastContainer.setLayoutParams(layoutParams);

        setContentView(contentView);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        messageIcon.setImageDrawable(iconDrawable);
    }

    public void setActionListener(final View.OnClickListener listener) {
        // A tap runs the caller's listener and then closes the toast; null removes click handling.
        if (listener != null) {
            toastContainer.setOnClickListener(view -> {
                listener.onClick(view);
                dismiss();
            });
        } else {
            toastContainer.setOnClickListener(null);
        }
    }

    public void setCustomView(View customView) {
        // Replaces the container's children, so the default icon and text views are no longer
        // displayed.
        toastContainer.removeAllViews();
        toastContainer.setVisibility(View.VISIBLE);
        toastContainer.addView(customView);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void dismiss() {
        // Parks the spring and removes its listener, so no translation updates arrive after
        // closing; the pending auto-close is cancelled too.
        spring.setAtRest();
        spring.removeAllListeners();
        ThreadUtil.removeCallbacks(0, dismissRunnable);
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the delayed close when the window goes away by some other route.
        ThreadUtil.removeCallbacks(0, dismissRunnable);
    }

    @Override
    public void show() {
        // A destroyed activity cannot host the window, so the toast is closed instead of shown.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            dismiss();
        } else {
            try {
                super.show();
                toastContainer.setTranslationY(0.85f * offsetHeight);
                // The listener is added on every show because dismiss() removes all spring
                // listeners.
                spring.addListener(springListener);
                spring.setCurrentValue(0.85f);
                spring.setEndValue(1f);
                if (autoDismiss) {
                    ThreadUtil.postDelayed(0, dismissRunnable, duration);
                }
            } catch (Exception e) {
                // Any failure while showing ends in dismiss(), which also cancels the timer.
                dismiss();
            }
        }
    }

    public static class Builder {
        private ToastParams params;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int style) {
            params = new ToastParams(context, style);
        }

        public Builder setDuration(@Duration int duration) {
            // Any nonzero value, not only one constant, selects the 5000 duration.
            params.duration = duration == 0 ? 1000 : 5000;
            return this;
        }

        public Builder setIcon(Drawable iconDrawable) {
            params.icon = iconDrawable;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder setText(String text) {
            params.text = text;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            params.autoDismiss = autoDismiss;
            return this;
        }

        public ReboundToast build() {
            ReboundToast alert;
            // Style 0 goes to the one-argument constructor, which uses the alert dialog style.
            if (params.style == 0) {
                alert = new ReboundToast(params.context);
            } else {
                alert = new ReboundToast(params.context, params.style);
            }
            params.apply(alert);
            return alert;
        }
    }

    private static class ToastParams {
        public Context context;
        public View customView;
        public int style;
        public long duration;
        public String text;
        public Drawable icon;
        public boolean autoDismiss;
        public View.OnClickListener listener;

        public ToastParams(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public void apply(ReboundToast alert) {
            // A custom view replaces the default content, and text, icon and click listener are
            // then skipped; auto-dismiss and duration apply in both cases.
            if (customView != null) {
                alert.setCustomView(customView);
            } else {
                alert.setMessage(text);
                alert.setIconDrawable(icon);
                alert.setActionListener(listener);
            }
            // Private fields of the outer class are set directly. duration is the value from
            // setDuration, or 0 if it was never called.
            alert.autoDismiss = autoDismiss;
            alert.duration = duration;
        }
    }
}
