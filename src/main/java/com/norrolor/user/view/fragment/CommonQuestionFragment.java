/*
 * Web page fragment for common questions: supplies its title from a string resource and a fixed
 * help URL to the base loader.
 */
package com.norrolor.user.view.fragment;

import com.norrolor.user.AppResources;

public class CommonQuestionFragment extends AbstractWebViewFragment {

    @Override
    protected String getTitle() {
        return getString(AppResources.string.user_common_question);
    }

    @Override
    public String getUrl() {
        return "http://www.company.example/help/mb_index";
    }
}
