/*
 * Stores pattern-to-class entries and resolves a pattern to an explicit Intent for its class;
 * lookup needs the whole pattern to match, not a prefix.
 */
package com.obbelix.student_lib.router.handler;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class BaseRouteHandler<T> implements RouteHandler<T, Intent> {
    private HashMap<String, Class<T>> routes = new HashMap<>();

    @Override
    public void route(String pattern, Class<T> target) {
        routes.put(pattern, target);
    }

    public abstract void onUnresolved(String pattern);

    @Override
    public Intent resolve(Context context, String pattern) {
        Class<T> target = routes.get(pattern);
        if(target == null) {
            // Each subclass shown throws here, so no Intent is built for an unknown pattern.
            onUnresolved(pattern);
        }
        return new Intent(context, target);
    }
}
