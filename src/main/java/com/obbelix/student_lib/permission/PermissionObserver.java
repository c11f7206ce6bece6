/*
 * Receives a start signal and a final PermissionStatus.
 */
package com.obbelix.student_lib.permission;

public interface PermissionObserver {
    void onStart();
    void onResult(PermissionStatus status);
}
