/*
 * Robolectric tests that walk through logging in, registering and resetting a password on
 * LoginActivity, against a live ApiStandIn server. setUp opens the login page through the router
 * and starts each test with an empty token and no toasts. The helpers find views by fragment tag,
 * type text, click and follow links inside text. Results are read from toasts, the stored login
 * token and whether the activity is finishing. SMS codes are taken from the server with smsCode,
 * which returns null when no code was sent for a phone.
 */
package com.norrolor.user.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.norrolor.base.res.ResourceIds;
import com.norrolor.boost.R;
import com.norrolor.boost.basic.BoostPreferences;
import com.norrolor.stub.ApiStandIn;
import com.norrolor.user.login.model.CountdownManager;
import com.norrolor.user.login.view.LoginEditText;
import com.norrolor.user.login.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.norrolor.user.UserCentreTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs through the login screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13812345678";
    /**
     * A new server per test, so accounts and codes from one test never reach another.
     */
    private ApiStandIn api;
    private LoginActivity activity;

    @Before
    public void setUp() {
        api = ApiStandIn.start();
        BoostPreferences.getInstance().setLoginToken("");
        ShadowToast.reset();
        // the route the user centre and the VIP page open
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://login/loginPage", null);
        // The router only asks for the start, so the activity is built from the intent it
        // recorded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // CountdownManager is a single shared instance, so stopping all countdowns keeps a running
        // SMS-code countdown from reaching into the next test.
        CountdownManager.getInstance().stopAll();
        api.stop();
    }

    /**
     * Idles before the lookup so the fragment a click has just switched to is already added. An
     * unknown tag gives a NullPointerException.
     */
    private View view(String tag, int id) {
        shadowOf(getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView().findViewById(id);
    }

    private void type(String tag, int id, String text) {
        ((TextView) view(tag, id)).setText(text);
    }

    /**
     * performClick calls the listener even on a disabled view, so the enabled check makes the test
     * fail instead of doing something a user could not.
     */
    private void click(String tag, int id) {
        View v = view(tag, id);
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Calls the ClickableSpan that covers the character at start. Index 0 reaches a link at the
     * start of the text and length() - 1 reaches one at the end. A position without a span throws
     * ArrayIndexOutOfBoundsException.
     */
    private void clickLink(String tag, int id, int start) {
        TextView tv = (TextView) view(tag, id);
        ((Spanned) tv.getText()).getSpans(start, start + 1, ClickableSpan.class)[0].onClick(tv);
        shadowOf(getMainLooper()).idle();
    }

    private void waitToast(int resId) {
        String text = activity.getString(resId);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing on null.
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private String token() {
        return BoostPreferences.getInstance().getLoginToken();
    }

    /**
     * Fills both fields before clicking, because click asserts that submit is enabled.
     */
    private void logIn(String phone, String password) {
        type("LOGIN_FRAGMENT", LoginResources.id.login_username, phone);
        type("LOGIN_FRAGMENT", LoginResources.id.login_password, password);
        click("LOGIN_FRAGMENT", LoginResources.id.login_submit_btn);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        api.register(PHONE, "secret1");
        logIn(PHONE, "secret1");
        waitToast(LoginResources.string.login_success);
        assertTrue(token().length() > 0);
        // After a successful login the token is stored and the login screen closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInRefusesUnknownPhoneAndWrongPassword() {
        // Nothing is registered yet, so the first try has to get the not-registered answer, not
        // the wrong-password one.
        logIn(PHONE, "secret1");
        waitToast(LoginResources.string.login_failed_no_register);
        api.register(PHONE, "secret1");
        logIn(PHONE, "secret2");
        waitToast(LoginResources.string.login_failed_account);
        assertEquals("", token());
        // A refused login leaves the token empty and keeps the screen open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLogsIn() {
        // The link at index 0 of login_to_reset leads to REGISTER_FRAGMENT.
        clickLink("LOGIN_FRAGMENT", LoginResources.id.login_to_reset, 0);
        String reg = "REGISTER_FRAGMENT";
        type(reg, LoginResources.id.reg_phone_num, PHONE);
        click(reg, LoginResources.id.reg_sms_code_btn);
        waitToast(LoginResources.string.login_reg_sms_code_success);
        // After a code is sent, the button stays disabled while its countdown runs.
        assertFalse(view(reg, LoginResources.id.reg_sms_code_btn).isEnabled());
        // a wrong code is refused, the one the SMS brought registers
        String code = api.smsCode(PHONE);
        // Picks whichever of "000000" and "111111" differs from the real code, so this first
        // attempt is sure to be refused.
        type(reg, LoginResources.id.reg_sms_code, code.equals("000000") ? "111111" : "000000");
        type(reg, LoginResources.id.reg_password, "secret1");
        click(reg, LoginResources.id.reg_submit_btn);
        waitToast(LoginResources.string.login_register_failed_sms_code_err);
        type(reg, LoginResources.id.reg_sms_code, code);
        click(reg, LoginResources.id.reg_submit_btn);
        // A successful registration shows a dialog. Its positive button logs in and closes the
        // activity.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.btn_positive).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(token().length() > 0);
    }

    @Test
    public void registerRefusesKnownPhoneAndInvalidInputBeforeAnyRequest() {
        clickLink("LOGIN_FRAGMENT", LoginResources.id.login_to_reset, 0);
        String reg = "REGISTER_FRAGMENT";
        type(reg, LoginResources.id.reg_phone_num, "1234");
        click(reg, LoginResources.id.reg_sms_code_btn);
        // A phone number that fails the check gives its toast at once, so no wait is needed.
        assertEquals(activity.getString(LoginResources.string.login_reg_sms_code_invalid_phone_tip),
                ShadowToast.getTextOfLatestToast());
        // No code was recorded for "1234", which shows the check ran before any request.
        assertNull(api.smsCode("1234"));
        assertFalse(view(reg, LoginResources.id.reg_submit_btn).isEnabled());
        api.register(PHONE, "secret1");
        type(reg, LoginResources.id.reg_phone_num, PHONE);
        // A known phone gets its refusal from the server, and no SMS code is sent.
        click(reg, LoginResources.id.reg_sms_code_btn);
        waitToast(LoginResources.string.login_register_failed_has_register);
        assertNull(api.smsCode(PHONE));
        // the agreement link at the end of the page opens the user centre's agreement page
        clickLink(reg, LoginResources.id.reg_protocol, ((TextView) view(reg, LoginResources.id.reg_protocol)).length() - 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PRIVACY_FRAGMENT").isAdded());
    }

    @Test
    public void passwordFieldIsTextAndFieldsWithoutToggleOrIdTakeInput() {
        TextView password = (TextView) view("LOGIN_FRAGMENT", LoginResources.id.login_password);
        // Only the input class is compared: TYPE_MASK_CLASS drops the variation bits, so the field
        // counts as text whatever its variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);

        // a password field whose show/hide toggle is turned off still takes a tap
        LoginEditText noToggle = new LoginEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "textPassword")
                .addAttribute(R.attr.login_x_disableTogglePwdDrawable, "true").build());
        // Gives focus, then sends an ACTION_UP at (1, 1). The test passes as long as neither call
        // throws when the toggle drawable is turned off.
        noToggle.getOnFocusChangeListener().onFocusChange(noToggle, true);
        noToggle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));

        // a phone field made in code has no id
        LoginEditText phone = new LoginEditText(activity);
        phone.setText(PHONE);
        // A view made in code has no id, yet a well-formed phone number still passes isValid.
        assertTrue(phone.isValid());
    }

    @Test
    public void forgottenPasswordSetsANewOneThatLogsIn() {
        api.register(PHONE, "oldpass1");
        // The link at the last character of login_to_reset leads to FORGET_PASSWORD_FRAGMENT,
        // while index 0 leads to registering.
        clickLink("LOGIN_FRAGMENT", LoginResources.id.login_to_reset, ((TextView) view("LOGIN_FRAGMENT",
                LoginResources.id.login_to_reset)).length() - 1);
        // On the forgot-password page the phone number goes into the field with id
        // reset_new_password.
        type("FORGET_PASSWORD_FRAGMENT", LoginResources.id.reset_new_password, PHONE);
        click("FORGET_PASSWORD_FRAGMENT", LoginResources.id.forget_send_btn);
        // Sending the code moves on to RESET_PASSWORD_FRAGMENT once the server answers, so the
        // test waits for that fragment.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RESET_PASSWORD_FRAGMENT") != null);
        String reset = "RESET_PASSWORD_FRAGMENT";
        type(reset, LoginResources.id.reset_sms_code, api.smsCode(PHONE));
        type(reset, LoginResources.id.reset_new_password, "newpass1");
        click(reset, LoginResources.id.reset_submit_btn);
        waitUntil(activity::isFinishing);
        assertTrue(token().length() > 0);
        // A new LoginActivity built without the router intent, used only to show that the old
        // password is now refused.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(PHONE, "oldpass1");
        waitToast(LoginResources.string.login_failed_account);
    }
}
