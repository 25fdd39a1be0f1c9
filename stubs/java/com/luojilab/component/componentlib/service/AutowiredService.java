// Stand-in for the DDComponent component library (not served by any registry): runs the
// <Class>$$Router$$Autowired injector of an object's class, if there is one.
package com.luojilab.component.componentlib.service;

import com.luojilab.component.componentlib.router.ISyringe;

public class AutowiredService {

    public void autowire(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                ((ISyringe) Class.forName(c.getName() + "$$Router$$Autowired").newInstance()).inject(target);
                return;
            } catch (ClassNotFoundException e) {
                // no injector for this class: look at its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Factory {
        private static final Factory INSTANCE = new Factory();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public AutowiredService create() {
            return new AutowiredService();
        }
    }
}
