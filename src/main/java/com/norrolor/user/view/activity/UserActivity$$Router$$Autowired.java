/*
 * Fills a UserActivity's page field from the "whichPage" int extra in inject; when the extra is
 * absent, getIntExtra returns the field's current value, so the default stays.
 */
package com.norrolor.user.view.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class UserActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    UserActivity substitute = (UserActivity)target;
    substitute.page = substitute.getIntent().getIntExtra("whichPage", substitute.page);
  }
}
