/*
 * Implements UserService by returning a new PrivacyFragment each time an agreement fragment is
 * requested.
 */
package com.norrolor.user;

import android.support.v4.app.Fragment;

import com.norrolor.boost.user.UserService;
import com.norrolor.user.view.fragment.PrivacyFragment;

public class UserServiceImpl implements UserService {
    @Override
    public Fragment getAgreementFragment() {
        return new PrivacyFragment();
    }
}
