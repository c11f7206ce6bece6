/*
 * Takes the courseware screen through a file download. It shows loading when the download starts
 * and while progress arrives, opens the file when it finishes, and on failure logs an event,
 * deletes the file and closes the screen. The activity is held weakly, so each callback first
 * checks that it still exists and does nothing once it is gone.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.core.DownloadCallback;

import java.io.File;
import java.lang.ref.WeakReference;

import org.ebookdroid.R;

class CourseWareDownloadCallback extends DownloadCallback {
    /**
     * A weak reference lets the activity be collected while the download runs, so every callback
     * reads it again with get.
     */
    private final WeakReference<CourseWareActivity> activityRef;
    /**
     * Local path of the download target, deleted when the download fails.
     */
    private String filePath;

    CourseWareDownloadCallback(CourseWareActivity activity, String filePath) {
        this.activityRef = new WeakReference<>(activity);
        this.filePath = filePath;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadCancel() {

    }

    /**
     * Unlike finish and progress, failure handling runs even after an exit was requested. The
     * event carries the course id, and the file at filePath is deleted before the screen closes.
     */
    @Override
    public void onDownloadFailed(String errorMsg) {
        if (activityRef.get() != null) {
            UserEvent userEvent = new UserEvent("history_courseware_fail");
            userEvent.addEventArgs("course_id", CourseWareActivity.getCourseId(activityRef.get()));
            EventLogger.addEvent(userEvent);
            activityRef.get().hideLoading();
            CommonUtils.showToast("download error");
            new File(filePath).delete();
            activityRef.get().finishActivity();
        }
    }

    @Override
    public void onDownloadFinish(String path) {
        // Finish is ignored once the activity reports an exit request.
        if (activityRef.get() != null && !CourseWareActivity.isExitRequested(activityRef.get())) {
            activityRef.get().hideLoading();
            // A blank path shows a toast and closes the screen instead of opening a file.
            if (!StringUtil.isBlank(path)) {
                CourseWareActivity.openFileOf(activityRef.get(), path);
            } else {
                CommonUtils.showToast("文件路径为空");
                activityRef.get().finishActivity();
            }
        }
    }

    @Override
    public void onDownloadProgress(int totalBytes, long downloadedBytes) {
        if (activityRef.get() != null && !CourseWareActivity.isExitRequested(activityRef.get())) {
            activityRef.get().showLoading(activityRef.get().getResources().getString(R.string.loading_progress));
        }
    }

    @Override
    public void onDownloadStarted() {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }
}
