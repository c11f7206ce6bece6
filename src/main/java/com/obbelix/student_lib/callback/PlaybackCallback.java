/*
 * Receives playback events: title changes, integer progress, start and finish.
 */
package com.obbelix.student_lib.callback;

public interface PlaybackCallback {
    void onTitleChanged(String title);

    void onProgress(int progress);

    void onStart();

    void onFinish();
}
