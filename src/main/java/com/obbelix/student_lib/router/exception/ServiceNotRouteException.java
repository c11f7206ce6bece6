/*
 * Signals an unresolved pattern, labelling the message with the route type service.
 */
package com.obbelix.student_lib.router.exception;

public class ServiceNotRouteException extends NotRouteException {
    public ServiceNotRouteException(String pattern) {
        super("service", pattern);
    }
}
