/*
 * Unchecked error whose message combines a route type with the pattern that could not be resolved.
 */
package com.obbelix.student_lib.router.exception;

public class NotRouteException extends RuntimeException {
    public NotRouteException(String routeType, String pattern) {
        super(String.format("%s cannot be resolved with pattern %s, have you declared it in your Router?",
                routeType, pattern));
    }
}
