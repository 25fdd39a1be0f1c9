// Stand-in for the DDComponent router annotations (not served by any registry): a field filled from the
// starting intent's extras by the class's $$Router$$Autowired injector.
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Autowired {
}
