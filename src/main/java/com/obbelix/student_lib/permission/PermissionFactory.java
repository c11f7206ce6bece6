package com.obbelix.student_lib.permission;

/**
 * Makes a permission checker from its class name.
 */
public class PermissionFactory {

    /**
     * The class needs a public no-argument constructor. Any failure, including a class that isn't
     * a PermissionChecker, becomes IllegalArgumentException.
     */
    public static PermissionChecker create(String className) {
        try {
            return (PermissionChecker) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no permission checker " + className, e);
        }
    }
}
