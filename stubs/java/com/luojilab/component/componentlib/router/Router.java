// Stand-in for the DDComponent component library (not served by any registry): the service registry that
// components use to find each other's services by key.
package com.luojilab.component.componentlib.router;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Router {
    private static final Router INSTANCE = new Router();
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public synchronized void addService(String key, Object service) {
        if (key != null && service != null) {
            services.put(key, service);
        }
    }

    public synchronized Object getService(String key) {
        return key == null ? null : services.get(key);
    }

    public synchronized void removeService(String key) {
        if (key != null) {
            services.remove(key);
        }
    }
}
