/*
 * Static helpers for the login screens that read the saved token from BoostPreferences and check
 * phone and password input.
 */
package com.norrolor.user.login.model;

import android.text.TextUtils;

import com.norrolor.base.util.Utility;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.user.login.LoginResources;

/**
 * Static helpers of the login screens: the stored token and the input rules.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    public static String getToken() {
        return BoostPreferences.getInstance().getLoginToken();
    }

    /**
     * An 11-digit mobile number: 1, then 3 to 9, then nine digits. Null or empty is not one.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string: 13912345678 passes, 12912345678 fails on its second
        // digit, and twelve digits fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Every character must be one the password field accepts (string login_password_can_input).
     */
    public static boolean isPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // The allowed characters are read from resources on every call; a password passes only
        // when indexOf finds each of its characters there, and no length is checked.
        String allowed = Utility.getApplication().getString(LoginResources.string.login_password_can_input);
        for (int i = 0; i < password.length(); i++) {
            if (allowed.indexOf(password.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
