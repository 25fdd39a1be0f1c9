/*
 * Plugs the login component into the component router's lifecycle: onCreate registers its UI
 * routes under the host login and adds a new LoginServiceImpl, and onStop removes both. The
 * service key is LoginService's simple class name, so a caller must look the service up by that
 * same string.
 */
package com.norrolor.user.login.applike;

import com.norrolor.boost.login.LoginService;
import com.norrolor.user.login.service.LoginServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * Registers the "login" routes (DDComp://login/loginPage) and LoginServiceImpl, keyed by
 * LoginService's simple class name.
 */
public class LoginAppLike implements IApplicationLike {
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("login");
        router.addService(LoginService.class.getSimpleName(), new LoginServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("login");
        router.removeService(LoginService.class.getSimpleName());
    }
}
