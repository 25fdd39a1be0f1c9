/*
 * EditText for login forms that works in one of three modes, phone, SMS code or password, chosen
 * at construction from its input type. Each mode sets a length filter. A TextWatcher rechecks
 * validity after every edit, turns the text white when valid and red otherwise, and notifies the
 * listener when validity flips. The view draws an optional fixed prefix by widening its left
 * padding. On the right it shows a clear icon, or in password mode a visibility toggle with a
 * clear bitmap beside it, and onTouchEvent hit-tests these on ACTION_UP.
 */
package com.norrolor.user.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norrolor.base.util.DensityUtils;
import com.norrolor.base.util.Logger;
import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.model.LoginUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LoginEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private final String TAG = LoginEditText.class.getSimpleName();

    /**
     * These are compared to getInputType() with ==, so a field whose type carries any extra flag
     * stays in phone mode with no length filter.
     */
    private final int inputTypePassword = 129; //密码的输入类型
    private final int inputTypeNumber = 2; //数字的输入类型

    //密码最多16位
    private final int maxPasswordLength = 16;
    //短信验证码默认6位
    private final int smsCodeLength = 6;
    //密码最少6位
    private final int passwordMinLength = 6;
    //手机号默认11位
    private final int phoneLength = 11;

    private Drawable clearDrawable;
    private Drawable togglePwdDrawable;
    private Paint hintPaint;

    private final int drawablePadding = DensityUtils.dpToPx(4.0F);

    private int showPwdResId;
    private int hidePwdResId;

    /**
     * These flags are shared: focused follows onFocusChange, empty follows afterTextChanged, and
     * passwordVisible is flipped by the toggle. updateCompoundDrawables, onDraw and onTouchEvent
     * all read them.
     */
    private boolean passwordVisible;
    private boolean clearDisabled;
    private boolean focused;
    private boolean empty;

    private String prefixText;

    private final int modePhone = 0;
    private final int modeSms = 1;
    private final int modePassword = 2;

    private int inputMode = modePhone; //默认手机号



    /**
     * The clear icon is painted by hand in onDraw in password mode, because the right compound
     * slot holds the toggle. It is created only when the toggle is enabled and clearing is not
     * disabled.
     */
    private Bitmap clearBitmap;

    public interface InputChangedListener{
        void onValidityChanged(View v, boolean valid);
    }

    /**
     * Starts false to match the red text set in initView, and changes only in afterTextChanged.
     */
    private boolean valid = false;
    private InputChangedListener inputChangedListener;

    /**
     * Holds -1 until the first measure, then the original left compound padding, which is the x
     * where the prefix is drawn.
     */
    private int prefixPaddingLeft = -1;
    /**
     * True when the default toggle icons are used; only those are tinted with the hint color.
     */
    private boolean defaultToggleDrawable;

    /**
     * Restricts password input to the characters of a string resource. getInputType returns the
     * password type so that the field keeps that type after setKeyListener.
     */
    KeyListener digitsKeyListener = new DigitsKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return getContext().getResources().getString(LoginResources.string.login_password_can_input).toCharArray();
        }

        @Override
        public int getInputType() {
            return inputTypePassword;
        }
    };

    public LoginEditText(Context context) {
        this(context,null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        this(context,attrs, android.R.attr.editTextStyle);
    }

    /**
     * initView must run before readAttributes. It sets inputMode from the input type applied by
     * super, and readAttributes builds the toggle and clear bitmap only in password mode.
     */
    public LoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        readAttributes(context,attrs,defStyleAttr);
    }
    /**
     * Renders a drawable at its intrinsic size into an ARGB_8888 bitmap for onDraw. Below Lollipop
     * the drawable is wrapped and mutated so the tint applies to this copy; it is tinted with the
     * hint color only when asked.
     */
    private Bitmap createDrawableBitmap(Context context,int resId, boolean wrapAndSetTint){
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        //兼容5.0以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        if (wrapAndSetTint) DrawableCompat.setTint(drawable, getCurrentHintTextColor());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray array = context.obtainStyledAttributes(attrs, LoginResources.styleable.login_editText,defStyleAttr,0);

        empty = true;
        passwordVisible = false;
        //前缀显示文字设置
        prefixText = array.getString(LoginResources.styleable.login_editText_login_x_prefix);
        //是否禁用清理按钮
        clearDisabled = array.getBoolean(LoginResources.styleable.login_editText_login_x_disableClear,false);
        //是否禁用密码显示/隐藏按钮
        boolean disableTogglePwdDrawable = array.getBoolean(LoginResources.styleable.login_editText_login_x_disableTogglePwdDrawable,false);

        // The clear icon is tinted with the hint color only when the built-in one is used; a
        // custom drawable keeps its own colors.
        if (!clearDisabled) {
            int resId = array.getResourceId(LoginResources.styleable.login_editText_login_x_clearDrawable,-1);
            if (resId == -1) {
                resId = LoginResources.drawable.login_input_clear_24dp;
            }
            clearDrawable = ContextCompat.getDrawable(context, resId);
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            if (resId == LoginResources.drawable.login_input_clear_24dp) DrawableCompat.setTint(clearDrawable, getCurrentHintTextColor());
        }
        if (!disableTogglePwdDrawable && inputMode == modePassword) {
            showPwdResId = array.getResourceId(LoginResources.styleable.login_editText_login_x_showPwdDrawable,-1);
            hidePwdResId = array.getResourceId(LoginResources.styleable.login_editText_login_x_hidePwdDrawable,-1);
            // Custom icons are used only if both show and hide are set. If either is missing, both
            // fall back to the defaults.
            if (showPwdResId != -1 && hidePwdResId != -1) {
                defaultToggleDrawable = false;
            } else {
                defaultToggleDrawable = true;
                showPwdResId = LoginResources.drawable.login_input_show_password_24dp;
                hidePwdResId = LoginResources.drawable.login_input_hide_password_24dp;
            }
            togglePwdDrawable = getTogglePwdDrawable();

            // The clear attribute is read again because password mode draws the clear icon as a
            // bitmap next to the toggle rather than as a compound drawable.
            int resId = array.getResourceId(LoginResources.styleable.login_editText_login_x_clearDrawable,-1);
            if (resId == -1) {
                resId = LoginResources.drawable.login_input_clear_24dp;
            }
            if (!clearDisabled) clearBitmap = createDrawableBitmap(context, resId, (resId == LoginResources.drawable.login_input_clear_24dp));
        }

        array.recycle();
    }

    private void setPasswordVisible(boolean visible) {
        if (visible) { //显示明文
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void initView(){
        //置为红色
        setTextColor(Color.RED);
        setCompoundDrawablePadding(drawablePadding);
        // The paint copies the text paint, so the prefix keeps the text size and typeface and
        // differs only in color.
        hintPaint = new Paint(getPaint());
        hintPaint.setColor(getResources().getColor(LoginResources.color.login_input_hint_grey));

        // Input types other than these two leave inputMode at modePhone with no length filter, and
        // validity still uses the phone rules.
        int mInputType = getInputType();
        if (mInputType == inputTypePassword) {
            inputMode = modePassword;
            setKeyListener(digitsKeyListener);
            setMaxLength(maxPasswordLength);
        } else if (mInputType == inputTypeNumber) {

            // A resource name containing "sms" in any case selects SMS mode, anything else, or no
            // id, phone mode.
            String resName = getId() == NO_ID ? null : getResources().getResourceName(getId());

            if (resName != null && resName.toLowerCase().contains("sms")) {
                inputMode = modeSms;
                setMaxLength(smsCodeLength);
            } else {
                inputMode = modePhone;
                setMaxLength(phoneLength);
            }
        }
        addTextChangedListener(new ValidityWatcher());
        setOnFocusChangeListener(this);
    }

    /**
     * Password mode shows the toggle whenever the field is focused, even with no text. Other modes
     * show the clear icon only when focused, non-empty and clearing is enabled. Losing focus, or
     * an empty phone or SMS field, removes the right drawable, and the extra invalidate lets
     * onDraw drop the clear bitmap.
     */
    private void updateCompoundDrawables() {
        if (focused && (!empty || inputMode == modePassword)) {
            if (inputMode == modePassword) {
                setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], togglePwdDrawable, getCompoundDrawables()[3]);
            } else {
                if (!empty && !clearDisabled) setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearDrawable,getCompoundDrawables()[3]);
            }
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null,getCompoundDrawables()[3]);
            if (!empty && inputMode == modePassword) invalidate();
        }
    }

    /**
     * Runs once, on the first measure with a non-empty prefix. It keeps the current left compound
     * padding as the prefix x and widens the left padding by the prefix width plus
     * drawablePadding. Example: compound padding 12, prefix width 30 and drawablePadding 8 give a
     * left padding of 50, with the prefix drawn at x 12.
     */
    private void adjustPrefixPadding(){
        if (prefixPaddingLeft < 0 && !TextUtils.isEmpty(prefixText)) {
            double textWidth = getPaint().measureText(prefixText);
            prefixPaddingLeft = getCompoundPaddingLeft();
            setPadding((int)(textWidth + prefixPaddingLeft + drawablePadding),getPaddingTop(),getPaddingRight(),getPaddingBottom());
        }
    }

    private void clearInput() {
        setError(null);
        setText("");
    }

    /**
     * Picks the show or hide icon from passwordVisible, so it must be called again after each
     * flip. Bounds are set to the intrinsic size because setCompoundDrawables uses the drawable's
     * bounds.
     */
    private Drawable getTogglePwdDrawable(){
        Drawable drawable = ContextCompat.getDrawable(getContext(),passwordVisible?showPwdResId:hidePwdResId);
        if (defaultToggleDrawable) DrawableCompat.setTint(drawable, getCurrentHintTextColor());
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 设置此输入的最大长度
     */
    private void setMaxLength(int maxLength){
        // Removes every existing LengthFilter, such as one from an XML maxLength, keeps the other
        // filters in order and appends the new limit last. Calling it twice therefore leaves a
        // single length filter.
        InputFilter[] inputFilters = getFilters();
        if (inputFilters == null || inputFilters.length <= 0) {
            setFilters( new InputFilter[] {new InputFilter.LengthFilter(maxLength) });
            return;
        }
        List<InputFilter> list = new ArrayList<>();
        Collections.addAll(list,inputFilters);
        Iterator<InputFilter> iterator = list.iterator();
        while (iterator.hasNext()) {
            InputFilter f = iterator.next();
            if (f instanceof InputFilter.LengthFilter) iterator.remove();
        }
        list.add(new InputFilter.LengthFilter(maxLength));
        setFilters(list.toArray(new InputFilter[0]));
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 绘制固定的前缀文本
         */
        if (!TextUtils.isEmpty(prefixText)) {
            canvas.drawText(prefixText,prefixPaddingLeft, getLineBounds(0,null),hintPaint);
        }
        if (focused && clearBitmap != null && inputMode == modePassword && !empty) {
            // Places the bitmap left of the toggle with drawablePadding between them. For width
            // 600, right padding 20, toggle 48, bitmap 48 and padding 8, left is 476, which
            // matches the hit area in onTouchEvent.
            int left = getMeasuredWidth() - getPaddingRight() - togglePwdDrawable.getIntrinsicWidth() - clearBitmap.getWidth() - drawablePadding;
            int top = (getMeasuredHeight() - clearBitmap.getHeight()) >> 1;
            canvas.drawBitmap(clearBitmap, left, top, null);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        updateCompoundDrawables();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //计算前缀文字的宽度
        adjustPrefixPadding();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Without the toggle drawable (disabled by attribute) neither button is drawn.
            if (focused && inputMode == modePassword && togglePwdDrawable != null) {
                int intrinsicWidth = togglePwdDrawable.getIntrinsicWidth();
                int intrinsicHeight = togglePwdDrawable.getIntrinsicHeight();
                // Subtraction binds before the shift, so this is (height minus icon height) / 2,
                // which centers the icon vertically.
                int startPointY = getMeasuredHeight() - intrinsicHeight >> 1;
                int startPointX = getMeasuredWidth() - getPaddingRight();
                RectF rect1 = new RectF(startPointX - intrinsicWidth, startPointY, startPointX, startPointY + intrinsicHeight);
                if (rect1.contains(event.getX(),event.getY())) {
                    passwordVisible = !passwordVisible;
                    setPasswordVisible(passwordVisible);
                    setSelection(getSelectionStart(),getSelectionEnd());
                    togglePwdDrawable = getTogglePwdDrawable();
                    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], togglePwdDrawable,getCompoundDrawables()[3]);
                    invalidate();
                }
                // A non-null toggle means the password branch of readAttributes ran, and it
                // created clearBitmap whenever clearing is enabled. The hit area lies left of the
                // toggle: with the numbers in onDraw, left is 580 - 56 = 524 and the area spans x
                // 476 to 524.
                if (!clearDisabled) {
                    int left = startPointX - (drawablePadding + intrinsicWidth);
                    rect1.left = left - clearBitmap.getWidth();
                    rect1.right = left;
                    if (rect1.contains(event.getX(),event.getY())) {
                        clearInput();
                    }
                }

            }
            if (focused && !clearDisabled && inputMode != modePassword) {
                // The hit area uses the bounds set in readAttributes, at the right padding edge
                // and centered vertically.
                Rect bound = clearDrawable.getBounds();
                int intrinsicWidth = bound.width();
                int intrinsicHeight = bound.height();
                int startPointY = getMeasuredHeight() - intrinsicHeight >> 1;
                int startPointX = getMeasuredWidth() - getPaddingRight();
                RectF rect2 = new RectF(startPointX - intrinsicWidth, startPointY, startPointX, startPointY + intrinsicHeight);
                if (rect2.contains(event.getX(),event.getY())) {
                    clearInput();
                }
            }
        }
        // The event is always passed on afterwards, so taps on the icons are still handled by
        // EditText as normal touches.
        return super.onTouchEvent(event);
    }

    private class ValidityWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Validity per mode: a phone number needs exactly 11 characters and
         * LoginUtils.isPhoneNumber, an SMS code exactly 6, and a password at least 6 plus
         * LoginUtils.isPassword, with 16 as the filter's cap. For example, a 5-character password
         * stays invalid.
         */
        @Override
        public void afterTextChanged(Editable editable) {

            boolean tValid = valid;
            if (editable != null && editable.length() > 0) {

                empty = false;
                int length = editable.length();
                String content = editable.toString();
                if (inputMode == modePhone) {
                    tValid = (length == phoneLength && LoginUtils.isPhoneNumber(content));
                } else if (inputMode == modeSms) {
                    tValid = (length == smsCodeLength);
                } else if (inputMode == modePassword) {
                    tValid = (length >= passwordMinLength && LoginUtils.isPassword(content));
                }
            } else { //无论当前是否有焦点，只要没有输入内容就设置为false
                empty = true;
                tValid = false;
            }

            // Color and listener change only when validity flips, so further typing within a valid
            // range fires no repeated callbacks.
            if (tValid != valid) {
                valid = tValid;
                Logger.log("popo",(getId() == NO_ID ? "" : getResources().getResourceName(getId())) +" valid changed:"+valid);
                int hintColor = valid?(getResources().getColor(LoginResources.color.common_white)):Color.RED;
                setTextColor(hintColor);
                if (inputChangedListener != null) inputChangedListener.onValidityChanged(LoginEditText.this,valid);
            }
            // Runs on every edit, so the clear icon appears with the first character and
            // disappears when the field empties.
            updateCompoundDrawables();
        }
    }

    /**
     * Only one listener is held: a later call replaces it, and null stops notifications.
     */
    public void setInputChangedInterface(InputChangedListener listener) {
        inputChangedListener = listener;
    }
}
