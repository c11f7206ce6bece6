/*
 * Receives a granted or denied outcome through two separate callbacks.
 */
package com.obbelix.student_lib.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
