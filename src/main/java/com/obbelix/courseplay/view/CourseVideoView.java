/*
 * Holds a teacher and a student CustomVideoView plus an expand control, and changes the integer
 * panel status of both in answer to slides, taps and clicks handled by listener objects bound in
 * bindListeners, which reach private helpers through the static methods at the end. collapseVideos
 * hides the expand control and moves any panel not at status 1 to 1; expandVideos, only while that
 * control is hidden, moves both panels to 0 and posts a task 300 ms later. Student status changes
 * are passed to a ProgressListener, and both panels' SurfaceViews are handed out for rendering.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbelix.courseplay.listener.ProgressListener;
import com.obbelix.resources.LayoutIds;
import com.obbelix.resources.ViewIds;

public class CourseVideoView extends RelativeLayout {
    private static final String TAG = CourseVideoView.class.getSimpleName();

    private View expandButton;
    private CustomVideoView studentVideo;
    private CustomVideoView teacherVideo;
    private AudioManager audioManager;
    private ProgressListener studentVideoChangeListener;
    private CustomEventsLayout eventsLayout;

    public CourseVideoView(Context context) {
        this(context, null);
    }

    /**
     * The inflating constructor; the other two delegate here, so initView runs exactly once per
     * instance.
     */
    public CourseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CourseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.layout_video_view, this);
        // The root layout catches slide gestures and takes any touch listener set by
        // setOnTouchEventListener.
        eventsLayout = (CustomEventsLayout) findViewById(ViewIds.layout_root);
        teacherVideo = (CustomVideoView) findViewById(ViewIds.layout_teacher_video);
        studentVideo = (CustomVideoView) findViewById(ViewIds.layout_student_video);
        expandButton = findViewById(ViewIds.iv_video_expand);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        bindListeners();
    }

    private void bindListeners() {
        eventsLayout.setSlideListener(new CourseVideoSlideListener(this));

        teacherVideo.setOnClickListener(new CourseVideoClickListener(this));
        studentVideo.setOnClickListener(new CourseVideoPlayListener(this));

        expandButton.setOnClickListener(new CourseVideoTapListener(this));
    }

    private void expandVideos() {
        // Runs only after a collapse has hidden the control; the follow-up task is posted on the
        // control's own queue.
        if (expandButton.getVisibility() == GONE) {
            setTeacherPanelStatus(0);
            setStudentPanelStatus(0);
            expandButton.postDelayed(new CourseVideoShowTask(this), 300L);
        }
    }

    private void collapseVideos() {
        expandButton.setVisibility(GONE);
        // Panels already at 1 are skipped, so the student listener hears only real changes.
        if (teacherVideo.getPanelStatus() != 1) {
            setTeacherPanelStatus(1);
        }
        if (studentVideo.getPanelStatus() != 1) {
            setStudentPanelStatus(1);
        }
    }


    private void setStudentExpanded(boolean isExpanded) {
        studentVideo.setVideoVisible(isExpanded);
    }

    private void setTeacherExpanded(boolean isExpanded) {

        teacherVideo.setVideoVisible(isExpanded);
    }


    public void setStudentPanelStatus(int status) {
        // The panel changes first and the listener then receives the new status; the teacher
        // setter has no listener.
        studentVideo.setPanelStatus(status);
        if (studentVideoChangeListener != null) {
            studentVideoChangeListener.onProgress(status);
        }
    }

    public void setTeacherPanelStatus(int status) {
        teacherVideo.setPanelStatus(status);
    }

    public int getStudentVideoStatus() {
        return studentVideo.getPanelStatus();
    }

    public SurfaceView getVideoStudent() {
        return studentVideo.getVideo();
    }

    public SurfaceView getVideoTeacher() {
        return teacherVideo.getVideo();
    }

    public void setOnStudentVideoChangeListener(ProgressListener listener) {
        this.studentVideoChangeListener = listener;
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.eventsLayout.setOnTouchEvent(listener);
    }

    /**
     * Shows or hides the student video itself, separate from its panel status.
     */
    public void setStudentVideoStatus(boolean isVisible) {
        setStudentExpanded(isVisible);
    }

    public void setTeacherVideoStatus(boolean isVisible) {
        setTeacherExpanded(isVisible);
    }

    static void expandVideosFromView(CourseVideoView view) {
        view.expandVideos();
    }

    static void collapseVideosFromView(CourseVideoView view) {
        view.collapseVideos();
    }

    /**
     * Hands the expand control to the listener classes of this package.
     */
    static View getControlView(CourseVideoView view) {
        return view.expandButton;
    }
}
