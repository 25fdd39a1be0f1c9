// Stand-in for the DDComponent component library (not served by any registry): a component's route table
// (path -> activity), opened by host and path; the scheme is not checked.
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.luojilab.router.facade.annotation.RouteNode;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCompRouter implements IComponentRouter {
    private final Map<String, Class<?>> routes = new HashMap<>();

    protected abstract String getHost();

    /** Maps each activity under the path its @RouteNode gives. */
    protected void add(Class<?>... activities) {
        for (Class<?> activity : activities) {
            routes.put(activity.getAnnotation(RouteNode.class).path(), activity);
        }
    }

    @Override
    public boolean verifyUri(Uri uri) {
        return uri != null && getHost().equals(uri.getHost()) && routes.containsKey(uri.getPath());
    }

    @Override
    public boolean openUri(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        if (!verifyUri(uri)) {
            return false;
        }
        Intent intent = new Intent(context, routes.get(uri.getPath()));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode != null && requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
