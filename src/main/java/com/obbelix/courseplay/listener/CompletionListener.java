/*
 * Callback with a single method that takes no arguments and is called when completion is
 * signalled.
 */
package com.obbelix.courseplay.listener;

public interface CompletionListener {
    void onComplete();
}
