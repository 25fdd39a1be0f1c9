/*
 * Registers the "main" UI host and a new MainServiceImpl, keyed by MainService's simple class
 * name, when the component is created. When it stops, both are removed using the same host name
 * and key.
 */
package com.norrolor.main.applike;

import com.norrolor.boost.main.MainService;
import com.norrolor.main.MainServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class MainApplike implements IApplicationLike {
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("main");
        router.addService(MainService.class.getSimpleName(), new MainServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("main");
        router.removeService(MainService.class.getSimpleName());
    }
}
