/*
 * Base of a chain of responsibility: each checker holds an optional next link, set by setNext,
 * which subclasses consult before or instead of their own test.
 */
package com.obbelix.student_lib.permission;

import android.app.Activity;

public abstract class PermissionChecker {
    protected static final String TAG = PermissionChecker.class.getSimpleName();
    protected PermissionChecker next;

    public abstract PermissionStatus check();
    public abstract PermissionStatus request(Activity activity);

    public void setNext(PermissionChecker next) {
        this.next = next;
    }
}
