// Stand-in for the DDComponent component library (not served by any registry): injects a target's
// @Autowired fields; implemented by the <Class>$$Router$$Autowired classes.
package com.luojilab.component.componentlib.router;

public interface ISyringe {
    void inject(Object target);
}
