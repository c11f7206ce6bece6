/*
 * Callbacks for a reset and for a change of visibility, given as a boolean.
 */
package com.obbelix.xbjtutor.listener;

public interface ToggleListener {
    void onReset();

    void onVisibilityChanged(boolean visible);
}
