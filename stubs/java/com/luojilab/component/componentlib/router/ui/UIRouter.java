// Stand-in for the DDComponent component library (not served by any registry): opens "scheme://host/path"
// URIs through the route table each component registers by host (com.luojilab.gen.router.<Host>UiRouter).
package com.luojilab.component.componentlib.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UIRouter {
    private static final UIRouter INSTANCE = new UIRouter();
    private final Map<String, IComponentRouter> routers = new ConcurrentHashMap<>();

    public static UIRouter getInstance() {
        return INSTANCE;
    }

    public void registerUI(String host) {
        String name = "com.luojilab.gen.router." + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "UiRouter";
        try {
            routers.put(host, (IComponentRouter) Class.forName(name).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no route table " + name, e);
        }
    }

    public void unregisterUI(String host) {
        routers.remove(host);
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, 0);
    }

    public boolean openUri(Context context, String url, Bundle bundle, Integer requestCode) {
        Uri uri = Uri.parse(url);
        IComponentRouter router = uri.getHost() == null ? null : routers.get(uri.getHost());
        return router != null && router.openUri(context, uri, bundle, requestCode);
    }
}
