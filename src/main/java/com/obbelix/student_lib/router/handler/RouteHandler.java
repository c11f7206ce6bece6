/*
 * Records a pattern's target class and later resolves that pattern into a V.
 */
package com.obbelix.student_lib.router.handler;

import android.content.Context;

public interface RouteHandler<T, V> {
    void route(String pattern, Class<T> target);

    V resolve(Context context, String pattern);
}
