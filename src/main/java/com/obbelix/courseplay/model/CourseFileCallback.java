/*
 * Handles the course-file request that CoursePlayer.requestCourseFile starts. On start it shows
 * the loading view. On an exception it switches the data container to the retry view. On a
 * response it passes the audio and note URLs back to the player, which validates them and plays.
 * Every view is reached through the player's package-private accessors. The context is read
 * through the player's weak reference.
 */
package com.obbelix.courseplay.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.CourseFileBean;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.web.core.ResponseCallback;

class CourseFileCallback extends ResponseCallback<CourseFileBean> {
    final CoursePlayer presenter;
    final String courseId;

    CourseFileCallback(CoursePlayer presenter, String courseId) {
        this.presenter = presenter;
        this.courseId = courseId;
    }

    public void onException(String error) {
        LogHelper.log(CoursePlayer.getTag(), "getCourseFile exception");
        presenter.getLoadingView().setVisibility(View.GONE);
        presenter.getDataView().switchToRetryView();
    }

    /**
     * Runs after the response or the failure, so it leaves the view they chose in place.
     */
    public void onFinish() {
        presenter.getLoadingView().setVisibility(View.GONE);
    }

    public void onResponse(CourseFileBean object) {
        handleCourseFile(object);
    }

    public void onStart() {
        LogHelper.log(CoursePlayer.getTag(), "start playback course id=" + courseId);
        // Clears any download or unzip text left on the loading view by an earlier attempt.
        presenter.getLoadingView().setText(null);
        presenter.getLoadingView().setVisibility(View.VISIBLE);
        // A new request leaves a retry or empty view shown by the previous one.
        presenter.getDataView().switchToDataView();
    }

    public void handleCourseFile(CourseFileBean courseFileBean) {
        // If the context has been collected, the response is dropped without touching the data
        // view.
        Context context = presenter.getContextRef().get();
        if (context != null) {
            CourseFileBean.DataBean data = courseFileBean.getData();
            // When data is null, no view is switched, so the data view set in onStart stays.
            if (data != null) {
                // Both URLs are required. If either is empty, the empty view is shown rather than
                // the retry view.
                if (TextUtils.isEmpty(data.getAudio())
                        || TextUtils.isEmpty(data.getNote())) {
                    LogHelper.log(CoursePlayer.getTag(), "getCourseFile fail: " + courseFileBean.toString());
                    presenter.getDataView().switchToEmptyView();
                    return;
                }
                LogHelper.log(CoursePlayer.getTag(), "getCourseFile success: audio=" + data.getAudio() + " note=" + data
                        .getNote());
                presenter.callValidateAndPlay(context, courseId, data.getAudio(), data.getNote());
            }
        }
    }
}
