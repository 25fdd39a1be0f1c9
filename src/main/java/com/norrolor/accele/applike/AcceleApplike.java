/*
 * Registers the accele UI host with the component router when the component is created, and
 * removes it on stop; uiRouter is fetched once, when this object is built.
 */
package com.norrolor.accele.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class AcceleApplike implements IApplicationLike {
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // DDComp://accele/acceleActivity opens AcceleActivity.
        uiRouter.registerUI("accele");
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("accele");
    }
}
