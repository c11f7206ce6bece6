/*
 * Relays note-archive download events to CoursePlayer. Start shows the download text. Finishing
 * request 1 starts playback with the saved file and the stored audio URL. Error and cancel hide
 * the loading view. The player is held weakly, and every event does nothing if it has been
 * collected.
 */
package com.obbelix.courseplay.model;

import com.obbelix.student_lib.log.LogHelper;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import java.lang.ref.WeakReference;

class NoteDownloadListener implements DownloadListener {
    private WeakReference<CoursePlayer> presenterRef;
    private String audioPath;

    NoteDownloadListener(CoursePlayer presenter, String audioPath) {
        this.presenterRef = new WeakReference(presenter);
        this.audioPath = audioPath;
    }

    public void onDownloadError(int what, Exception exception) {
        // An error that comes with a null exception is ignored completely, so the loading view
        // stays visible.
        if (exception != null) {
            LogHelper.log(CoursePlayer.getTag(), "download  what="+what+" fail:" + exception.getMessage());
            if (presenterRef.get() != null) {
                presenterRef.get().callHideLoadingOnError();
            }
        }
    }

    public void onStart(int what, boolean isResume, long beginCount, Headers headers, long allCount) {
        if (presenterRef.get() != null) {
            presenterRef.get().callShowDownloadProgress();
        }
    }

    /**
     * Progress is not shown. The loading view keeps its download text until the download finishes
     * or fails.
     */
    public void onProgress(int what, int progress, long fileCount, long speed) {

    }

    public void onFinish(int what, String filePath) {
        LogHelper.log(CoursePlayer.getTag(), "download  what="+what+" finish: filePath=" + filePath);
        // Only what 1 triggers playback, which matches the queue id CoursePlayer passes. filePath
        // is where the download was saved.
        if (what == 1 && presenterRef.get() != null) {
            presenterRef.get().callPlayWhenReady(filePath, audioPath);
        }
    }

    public void onCancel(int what) {
        if (presenterRef.get() != null) {
            presenterRef.get().callHideLoadingOnCancel();
        }
    }
}
