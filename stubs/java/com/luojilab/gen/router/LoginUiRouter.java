// Stand-in for the route table the DDComponent annotation processor generates for the "login" component.
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.norrolor.user.login.view.activity.LoginActivity;

public class LoginUiRouter extends BaseCompRouter {
    public LoginUiRouter() {
        add(LoginActivity.class);
    }

    @Override
    protected String getHost() {
        return "login";
    }
}
