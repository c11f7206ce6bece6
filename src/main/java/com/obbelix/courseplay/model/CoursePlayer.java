/*
 * Drives playback of a recorded course. requestCourseFile fetches the course's audio and note
 * URLs, and CourseFileCallback checks them and calls back in. The note archive is taken from the
 * local cache or, if missing, fetched through the NoHttp download queue with a
 * NoteDownloadListener. PlaybackLoadTask then opens the course data off the main thread, and
 * showPlayback hands the strokes to the play view. The loading view shows download or unzip text
 * along the way and is hidden at the end, on error or on cancel. The context is held weakly, and
 * the callbacks hold the player weakly. release cancels the pending request and download and
 * releases the play view.
 */
package com.obbelix.courseplay.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obbelix.R;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.courseplay.CourseCache;
import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplay.util.CourseUtils;
import com.obbelix.courseplay.view.CoursePlayView;
import com.obbelix.courseplay.view.ViewLoading;
import com.obbelix.courseplayback.entities.CourseData;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.RequestBase;
import com.obbelix.student_lib.widget.DataContainerView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程播放流程逻辑类. 该类避免持有直接的业务上下文引用，尽量不允许产生内存泄漏.
 */
public class CoursePlayer {
    private static final String tag = CoursePlayer.class.getSimpleName();
    private WeakReference<Context> contextRef;
    private DataContainerView dataView;
    private CoursePlayView playView;
    private ViewLoading loadingView;
    /**
     * Only the most recent course-file request is kept, and release cancels that one.
     */
    private RequestBase courseFileRequest;
    /**
     * The note download started by the last cache miss, if any; release cancels it by its sign.
     */
    private DownloadRequest downloadRequest;

    public CoursePlayer(Context context, DataContainerView dataContainerView, CoursePlayView courseView,
            ViewLoading loadingView) {
        this.contextRef = new WeakReference(context);
        this.dataView = dataContainerView;
        this.playView = courseView;
        this.loadingView = loadingView;
    }

    private void validateAndPlay(Context context, String courseId, String audioUrl,
            String notesUrl) {
        // If any value is empty, the method returns without changing a view or starting playback.
        if (TextUtils.isEmpty(courseId) ||
                TextUtils.isEmpty(audioUrl) ||
                TextUtils.isEmpty(notesUrl)) {
            return;
        }
        playOrDownloadNote(context, courseId, audioUrl, notesUrl);
    }

    private void playOrDownloadNote(Context context, String courseId, String audioUrl,
            String notesUrl) {
        // Only the note file's existence is checked, not its content, before the download is
        // skipped.
        File noteFile = CourseCache.getNoteFile(context, courseId);
        if (noteFile.exists()) {
            startPlay(noteFile.getAbsolutePath(), audioUrl);
        } else {
            LogHelper.log(tag, "note file not exist, download it");
            downloadRequest = NoHttp.createDownloadRequest(notesUrl, CourseCache.getPlaybackPath(context, courseId),
                    CourseCache.getNoteZipName(), true, false);
            // Tags the download with this player so release can cancel it through
            // cancelBySign(this).
            downloadRequest.setCancelSign(this);
            DownloadListener listener = new NoteDownloadListener(this, audioUrl);
            // The what value 1 is the one NoteDownloadListener.onFinish checks before it starts
            // playback.
            NoHttp.getDownloadQueueInstance().add(1, downloadRequest, listener);
        }
    }

    private void startPlay(String notePath, String audioUrl) {
        LogHelper.log(tag, "startPlay: note=" + notePath + " audio=" + audioUrl);
        // A new task is made for each call. It opens the note and audio in the background and then
        // calls showPlayback.
        new PlaybackLoadTask(this).execute(notePath, audioUrl);
    }

    private void showDownloadProgress() {
        // The text comes from the application's resources rather than the weakly held context, so
        // it still resolves after that context is gone.
        loadingView.setText(BaseApplication.getInstance().getResources().getString(R.string.download_progress));
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingOnError() {
        loadingView.setVisibility(View.GONE);
    }

    private void hideLoadingOnCancel() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Used once a download finishes. startPlay's task then shows the unzip text again right away.
     */
    private void playWhenReady(String notesFile, String audioUrl) {
        loadingView.setVisibility(View.GONE);
        startPlay(notesFile, audioUrl);
    }

    private void showUnzipProgress() {
        loadingView.setText(BaseApplication.getInstance().getResources().getString(R.string.unzip_progress));
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showPlayback(CourseData courseData) {
        loadingView.setVisibility(View.GONE);
        // Strokes are converted into play items, and the play view gets both the items and the
        // full course data before playback starts.
        List<PlayItem> items = CourseUtils.toCourseItemsFromPlayback(courseData.getStrokes());
        playView.setData(items, courseData);
        playView.startPlayback();
    }

    // 供同包内的回调类访问的方法
    WeakReference<Context> getContextRef() {
        return contextRef;
    }

    static String getTag() {
        return tag;
    }

    DataContainerView getDataView() {
        return dataView;
    }

    void callValidateAndPlay(Context context, String courseId, String audioUrl, String notesUrl) {
        validateAndPlay(context, courseId, audioUrl, notesUrl);
    }

    ViewLoading getLoadingView() {
        return loadingView;
    }

    void callShowUnzipProgress() {
        showUnzipProgress();
    }

    void callShowPlayback(CourseData courseData) {
        showPlayback(courseData);
    }

    void callHideLoadingOnError() {
        hideLoadingOnError();
    }

    void callShowDownloadProgress() {
        showDownloadProgress();
    }

    void callPlayWhenReady(String notesFile, String audioUrl) {
        playWhenReady(notesFile, audioUrl);
    }

    void callHideLoadingOnCancel() {
        hideLoadingOnCancel();
    }

    /**
     * Each call overwrites courseFileRequest, so an earlier request still in flight is no longer
     * reachable from release.
     */
    public void requestCourseFile(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("courseFile"),
                params, new CourseFileCallback(this, courseId));
        courseFileRequest = NoHttpManager.addRequest(request);
    }

    public void pausePlayback() {
        playView.pausePlayback();
    }

    public void resumePlayback() {
        playView.resumePlayback();
    }

    /**
     * Either request may never have been made, so each is null-checked before it is cancelled.
     */
    public void release() {
        if (courseFileRequest != null) {
            NoHttpManager.cancelRequest(courseFileRequest);
        }
        if (downloadRequest != null) {
            downloadRequest.cancelBySign(this);
        }
        playView.release();
    }
}
