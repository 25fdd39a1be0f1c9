// Stand-in for the DDComponent component library (not served by any registry): the JSON service that
// injectors get for object-typed extras; no extra here needs it.
package com.luojilab.component.componentlib.service;

public class JsonService {
    public static class Factory {
        private static final Factory INSTANCE = new Factory();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public JsonService create() {
            return new JsonService();
        }
    }
}
