// Stand-in for the route table the DDComponent annotation processor generates for the "accele" component.
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.norrolor.accele.view.activity.AcceleActivity;

public class AcceleUiRouter extends BaseCompRouter {
    public AcceleUiRouter() {
        add(AcceleActivity.class);
    }

    @Override
    protected String getHost() {
        return "accele";
    }
}
