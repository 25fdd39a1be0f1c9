// Stand-in for the route table the DDComponent annotation processor generates for the "main" component.
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.norrolor.main.view.activity.MainActivity;

public class MainUiRouter extends BaseCompRouter {
    public MainUiRouter() {
        add(MainActivity.class);
    }

    @Override
    protected String getHost() {
        return "main";
    }
}
