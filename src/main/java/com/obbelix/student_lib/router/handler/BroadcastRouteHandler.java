/*
 * Maps patterns to BroadcastReceiver classes and builds Intents aimed at them; unknown patterns
 * raise BroadcastNotRouteException.
 */
package com.obbelix.student_lib.router.handler;

import android.content.BroadcastReceiver;

import com.obbelix.student_lib.router.exception.BroadcastNotRouteException;

public class BroadcastRouteHandler extends BaseRouteHandler<BroadcastReceiver> {
    @Override
    public void onUnresolved(String pattern) {
        throw new BroadcastNotRouteException(pattern);
    }
}
