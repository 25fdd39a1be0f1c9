/*
 * Web page fragment for the user agreement: its title comes from the agreement string, and its
 * page comes from a fixed protocol URL.
 */
package com.norrolor.user.view.fragment;

import com.norrolor.user.AppResources;

public class PrivacyFragment extends AbstractWebViewFragment {

    @Override
    protected String getTitle() {
        return getString(AppResources.string.user_about_us_user_agreement);
    }

    @Override
    public String getUrl() {
        return "http://www.company.example/user/protocol";
    }
}
