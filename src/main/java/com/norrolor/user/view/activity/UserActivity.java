/*
 * Hosts the user-centre screens as fragments in one container and picks the first screen from the
 * page number. Each show method looks up its fragment by a fixed tag, creates it only when none
 * exists, and passes it to showFragment. showFragment either adds it as the first screen or
 * replaces the current one with animations and a back-stack entry. onCreate shows the start page
 * only on a fresh start and pairs UserModel attach with detach in onDestroy.
 */
package com.norrolor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norrolor.base.baseclass.BaseActivity;
import com.norrolor.user.AppResources;
import com.norrolor.user.model.UserModel;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.view.fragment.AboutUsFragment;
import com.norrolor.user.view.fragment.CommonQuestionFragment;
import com.norrolor.user.view.fragment.FeedBackFragment;
import com.norrolor.user.view.fragment.PrivacyFragment;
import com.norrolor.user.view.fragment.UserHomeFragment;
import com.norrolor.user.view.fragment.VipCenterFragment;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/userActivity", desc = "个人中心")
public class UserActivity extends BaseActivity {

    private FragmentManager fragmentManager;


    /**
     * Filled from the "whichPage" extra by UserActivity$$Router$$Autowired.inject. In onCreate, 1
     * to 6 select home, vip, about, feedback, privacy and question, and any other value shows
     * nothing.
     */
    @Autowired
    int page = 1;

    public UserActivity(){
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * When true, this replaces whatever is in content_container, sets animations for both forward
     * and Back, and records the change so Back returns to the previous screen. When false, it adds
     * the fragment with no animation or back-stack entry, as onCreate does for the first screen.
     */
    private void showFragment(Fragment fragment, String tag, boolean needBackStack) {
        if (needBackStack) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(AppResources.anim.common_open_in_from_right,
                            AppResources.anim.common_exit_out_to_left,
                            AppResources.anim.common_open_in_from_left,
                            AppResources.anim.common_exit_out_to_right).
                    replace(AppResources.id.content_container, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .add(AppResources.id.content_container, fragment, tag)
                    .commit();
        }
    }

    public void showUserHome(boolean needBackStack) {
        Fragment fragment = fragmentManager.findFragmentByTag("USER_HOME_FRAGMENT");
        showFragment(fragment != null ? fragment : new UserHomeFragment(), "USER_HOME_FRAGMENT", needBackStack);
    }
    /**
     * Only this show method passes arguments, the user and balance under vip_user_key and
     * vip_balance_key, and only when needBackStack is true. The onCreate path passes false with
     * nulls, so no arguments are set there.
     */
    public void showVip(boolean needBackStack, User user,String balance) {
       Fragment fragment = fragmentManager.findFragmentByTag("VIP_FRAGMENT");
       if(fragment == null){
           fragment = new VipCenterFragment();
       }
       if(needBackStack){
           Bundle bundle = new Bundle();
           bundle.putSerializable("vip_user_key",user);
           bundle.putString("vip_balance_key",balance);
           fragment.setArguments(bundle);
       }
       showFragment(fragment,"VIP_FRAGMENT",needBackStack);
    }
    public void showQuestion(boolean needBackStack) {
        Fragment fragment = fragmentManager.findFragmentByTag("QUESTION_FRAGMENT");
        showFragment(fragment != null ? fragment : new CommonQuestionFragment(), "QUESTION_FRAGMENT", needBackStack);
    }
    public void showAboutUs(boolean needBackStack) {
       Fragment fragment = fragmentManager.findFragmentByTag("ABOUT_US_FRAGMENT");
       showFragment(fragment != null ? fragment : new AboutUsFragment(), "ABOUT_US_FRAGMENT", needBackStack);
    }
    public void showFeedBack(boolean needBackStack) {
        Fragment fragment = fragmentManager.findFragmentByTag("FEEDBACK_FRAGMENT");
        showFragment(fragment != null ? fragment : new FeedBackFragment(), "FEEDBACK_FRAGMENT", needBackStack);
    }
    @Override
    protected int getLayoutId() {
        return AppResources.layout.user_activity_layout;
    }
    public void showPrivacy(boolean needBackStack) {
        Fragment fragment = fragmentManager.findFragmentByTag("PRIVACY_FRAGMENT");
        showFragment(fragment != null ? fragment : new PrivacyFragment(), "PRIVACY_FRAGMENT", needBackStack);
    }
    @Override
    public void finish() {
        super.finish();
        // Must follow finish directly to replace the default close animation.
        overridePendingTransition(AppResources.anim.common_exit_in_from_left, AppResources.anim.common_exit_out_to_right);
    }
    // Restarts this activity on the user home page in a new task
    public void restartOnUserHome() {
        Intent intent = new Intent(UserActivity.this, UserActivity.class);
        // Page 1 makes the new instance's onCreate call showUserHome.
        intent.putExtra("whichPage",1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(AppResources.anim.common_open_in_from_right,AppResources.anim.common_open_out_to_left);
        // Calls super.finish rather than the overriding finish, so this instance closes without
        // that close animation and the open transition above is used instead.
        super.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(AppResources.color.user_home_bg);
        // Paired with detach in onDestroy, so this call follows the activity's lifetime.
        UserModel.getInstance().attach();
        // A restored instance gets its fragments back from the FragmentManager, so adding the
        // start page again would put a second copy in the container.
        if (savedInstanceState == null) {
            switch (page) {
                case 1:
                    showUserHome(false);
                    break;
                case 2:
                    // With needBackStack false and null user and balance, VipCenterFragment
                    // receives no arguments.
                    showVip(false, null, null);
                    break;
                case 3:
                    showAboutUs(false);
                    break;
                case 4:
                    showFeedBack(false);
                    break;
                case 5:
                    showPrivacy(false);
                    break;
                case 6:
                    showQuestion(false);
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserModel.getInstance().detach();
    }
}
