/*
 * Receives a boolean enabled state through a single onToggle method.
 */
package com.obbelix.student_lib.callback;

public interface ToggleCallback {
    void onToggle(boolean enabled);
}
