/*
 * Maps patterns to Activity classes, builds Intents for them, and throws ActivityNotRouteException
 * for unknown patterns.
 */
package com.obbelix.student_lib.router.handler;

import android.app.Activity;

import com.obbelix.student_lib.router.exception.ActivityNotRouteException;

public class ActivityRouteHandler extends BaseRouteHandler<Activity> {
    @Override
    public void onUnresolved(String pattern) {
        throw new ActivityNotRouteException(pattern);
    }
}
