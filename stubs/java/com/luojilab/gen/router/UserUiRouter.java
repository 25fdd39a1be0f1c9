// Stand-in for the route table the DDComponent annotation processor generates for the "user" component.
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.norrolor.user.view.activity.UserActivity;

public class UserUiRouter extends BaseCompRouter {
    public UserUiRouter() {
        add(UserActivity.class);
    }

    @Override
    protected String getHost() {
        return "user";
    }
}
