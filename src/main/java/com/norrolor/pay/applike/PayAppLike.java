/*
 * Registers a PayServiceImpl with the shared Router under PayService's simple class name when the
 * component is created, and removes that same key when it stops, so other components can look it
 * up by name only while active.
 */
package com.norrolor.pay.applike;

import com.norrolor.boost.pay.PayService;
import com.norrolor.pay.PayServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;

public class PayAppLike implements IApplicationLike {

  Router router;

  public PayAppLike() {
    router = Router.getInstance();
  }

  @Override
  public void onCreate() {
    router.addService(PayService.class.getSimpleName(), new PayServiceImpl());
  }

  @Override
  public void onStop() {
    router.removeService(PayService.class.getSimpleName());
  }
}
