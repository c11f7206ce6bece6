/*
 * Callback with a single method that receives an integer progress value.
 */
package com.obbelix.courseplay.listener;

public interface ProgressListener {
    void onProgress(int progress);
}
