/*
 * Runs the whole login flow inside one container view. onCreate adds the login fragment on a fresh
 * start. The show methods then swap the register, forgot-password, reset-password or agreement
 * fragment into the same container with slide animations, and push each one on the back stack.
 * Fragments call these methods through their activity reference. Back navigation and backToLogin
 * unwind to the first login fragment, which was added without a back-stack entry. A fragment
 * already registered under a tag is reused before a new one is built, and finishing plays its own
 * exit animation.
 */
package com.norrolor.user.login.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.boost.user.UserService;
import com.norrolor.user.login.LoginResources;
import com.norrolor.user.login.view.fragment.ForgetPasswordFragment;
import com.norrolor.user.login.view.fragment.LoginFragment;
import com.norrolor.user.login.view.fragment.RegisterFragment;
import com.norrolor.user.login.view.fragment.ResetPasswordFragment;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/loginPage", desc = "登录页面")
public class LoginActivity extends BaseActivity {

    /**
     * Fetched once in the constructor and shared by every transaction in this activity.
     */
    private FragmentManager fragmentManager;

    public LoginActivity() {
        fragmentManager = getSupportFragmentManager();
    }

    private void replaceFragment(Fragment fragment, String tag) {
        // Every navigation goes through here. addToBackStack(null) lets Back or backToLogin
        // reverse the replace, and the four animations are enter, exit, pop-enter and pop-exit in
        // that order.
        fragmentManager.beginTransaction()
                .setCustomAnimations(LoginResources.anim.common_open_in_from_right,
                        LoginResources.anim.common_exit_out_to_left, LoginResources.anim.common_open_in_from_left,
                        LoginResources.anim.common_exit_out_to_right)
                .replace(LoginResources.id.linear_content, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    public void showResetPasswordFragment(String phoneNumber) {
        // A fragment already registered under this tag is reused as it is, so the phone number is
        // only written into the arguments of a new instance.
        Fragment resetPasswordFragment = fragmentManager.findFragmentByTag("RESET_PASSWORD_FRAGMENT");
        if (resetPasswordFragment == null) {
            resetPasswordFragment = new ResetPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("reset_phone_number", phoneNumber);
            resetPasswordFragment.setArguments(bundle);
        }
        replaceFragment(resetPasswordFragment, "RESET_PASSWORD_FRAGMENT");
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.layout.login_activity_layout;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so this pair of animations replaces the default closing
        // transition.
        overridePendingTransition(LoginResources.anim.common_exit_in_from_left,
                LoginResources.anim.common_exit_out_to_right);
    }

    // Pops every fragment stacked above the login page
    public void backToLogin() {
        // A null name with the INCLUSIVE flag pops all entries; the login fragment stays because
        // it was added outside the back stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showRegisterFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag("REGISTER_FRAGMENT");

        if (fragment == null) {
            fragment = new RegisterFragment();
        }

        replaceFragment(fragment, "REGISTER_FRAGMENT");
    }

    public void showForgetPasswordFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag("FORGET_PASSWORD_FRAGMENT");

        if (fragment == null) {
            fragment = new ForgetPasswordFragment();
        }

        replaceFragment(fragment, "FORGET_PASSWORD_FRAGMENT");
    }

    public void showPrivacyFragment() {
        Fragment agreementFragment = fragmentManager.findFragmentByTag("PRIVACY_FRAGMENT");

        if (agreementFragment == null) {
            // The agreement screen comes from a UserService that the component Router looks up by
            // its simple class name. If no service is found or it returns null, nothing is shown.
            UserService service = (UserService) Router.getInstance().getService(UserService.class.getSimpleName());
            if (service != null) {
                agreementFragment = service.getAgreementFragment();
            }
        }

        if (agreementFragment != null) {
            replaceFragment(agreementFragment, "PRIVACY_FRAGMENT");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only on a fresh start: after recreation the FragmentManager restores the login fragment
        // and the back stack itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            LoginFragment loginFragment = new LoginFragment();
            fragmentManager.beginTransaction()
                    .add(LoginResources.id.linear_content, loginFragment,
                            "LOGIN_FRAGMENT").commit();
        }
    }

}
