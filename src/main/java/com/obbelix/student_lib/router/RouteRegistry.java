/*
 * Process-wide registry that maps scheme prefixes to route handlers and forwards calls to them.
 * navigate stores a pattern-to-class entry in the handler whose scheme the pattern starts with.
 * resolve later turns the same pattern into that handler's result, which is an Intent for the
 * three default handlers. Both throw NotRouteException when no scheme matches, and a pattern must
 * be navigated before it is resolved or the handler's own exception follows.
 */
package com.obbelix.student_lib.router;

import android.content.Context;

import com.obbelix.student_lib.router.handler.ActivityRouteHandler;
import com.obbelix.student_lib.router.handler.BroadcastRouteHandler;
import com.obbelix.student_lib.router.handler.RouteHandler;
import com.obbelix.student_lib.router.handler.ServiceRouteHandler;
import com.obbelix.student_lib.router.exception.NotRouteException;

import java.util.HashMap;
import java.util.Map;

public class RouteRegistry {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * registry, default handlers included.
     */
    private static volatile RouteRegistry instance = null;
    private Map<String, RouteHandler> handlers = new HashMap<>();

    private RouteRegistry() {
        registerDefaults();
    }

    public static RouteRegistry getInstance() {
        if (instance == null) {
            synchronized (RouteRegistry.class) {
                if (instance == null) {
                    instance = new RouteRegistry();
                }
            }
        }
        return instance;
    }

    private void registerDefaults() {
        register("activity://", new ActivityRouteHandler());
        register("service://", new ServiceRouteHandler());
        register("broadcast://", new BroadcastRouteHandler());
    }

    // Returns the handler of the last scheme that the pattern starts with
    private <T, V> RouteHandler<T, V> findHandler(String pattern) {
        RouteHandler<T, V> handler = null;
        for(Map.Entry<String, RouteHandler> entry: handlers.entrySet()) {
            if(pattern.startsWith(entry.getKey())) {
                handler = (RouteHandler<T, V>) entry.getValue();
            }
        }
        return handler;
    }

    public final RouteRegistry register(String scheme, RouteHandler handler) {
        // Registering the same scheme again replaces the earlier handler.
        handlers.put(scheme, handler);
        return this;
    }

    public final <T> RouteRegistry navigate(String pattern, Class<T> target) {
        RouteHandler<T, ?> handler = findHandler(pattern);
        if(handler == null) {
            throw new NotRouteException("unknown", pattern);
        }
        handler.route(pattern, target);
        return this;
    }

    public final <V> V resolve(Context context, String pattern) {
        RouteHandler<?, V> handler = findHandler(pattern);
        if(handler == null) {
            throw new NotRouteException("unknown", pattern);
        }
        return handler.resolve(context, pattern);
    }
}
