/*
 * Component lifecycle hook. onCreate publishes the "user" UI host and a new UserServiceImpl
 * through the shared Router singletons. onStop withdraws both using the same host name and key
 * that onCreate used.
 */
package com.norrolor.user.applike;

import com.norrolor.boost.user.UserService;
import com.norrolor.user.UserServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * Registers the "user" routes (DDComp://user/userActivity) and UserServiceImpl, keyed by
 * UserService's simple class name.
 */
public class UserAppLike implements IApplicationLike {
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("user");
        router.addService(UserService.class.getSimpleName(), new UserServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("user");
        router.removeService(UserService.class.getSimpleName());
    }
}
