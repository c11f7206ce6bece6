/*
 * Maps patterns to Service classes and builds Intents for them; unknown patterns raise
 * ServiceNotRouteException.
 */
package com.obbelix.student_lib.router.handler;

import android.app.Service;

import com.obbelix.student_lib.router.exception.ServiceNotRouteException;

public class ServiceRouteHandler extends BaseRouteHandler<Service> {
    @Override
    public void onUnresolved(String pattern) {
        throw new ServiceNotRouteException(pattern);
    }
}
