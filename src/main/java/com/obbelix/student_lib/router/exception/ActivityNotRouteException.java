/*
 * Signals an unresolved pattern, labelling the message with the route type activity.
 */
package com.obbelix.student_lib.router.exception;

public class ActivityNotRouteException extends NotRouteException {
    public ActivityNotRouteException(String pattern) {
        super("activity", pattern);
    }
}
