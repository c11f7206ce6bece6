/*
 * Receives one string message through a single onMessage call.
 */
package com.obbelix.student_lib.callback;

public interface MessageCallback {
    void onMessage(String message);
}
