/*
 * Signals an unresolved pattern, labelling the message with the route type broadcast.
 */
package com.obbelix.student_lib.router.exception;

public class BroadcastNotRouteException extends NotRouteException {
    public BroadcastNotRouteException(String pattern) {
        super("broadcast", pattern);
    }
}
