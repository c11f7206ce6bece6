/*
 * Plays back one finished course. The course bean arrives as a serialized argument, and the views
 * are handed to a CoursePlayer presenter, which requests the course file once the activity exists.
 * The presenter's playback then follows the fragment's resume, pause and view teardown. Static
 * accessors give helper classes in this package the presenter, the course id and the retry switch.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.courseplay.model.CoursePlayer;
import com.obbelix.courseplay.view.ActionCallback;
import com.obbelix.courseplay.view.CoursePlayView;
import com.obbelix.courseplay.view.ViewLoading;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.bean.CourseCompleteListBean;
import com.obbelix.student_lib.config.CourseDisplayUtils;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.xbjtutor.R;

/**
 * The playback of one finished course: its audio with the recorded pages and ink.
 */
public class CourseCompleteFragment extends BaseFragment {
    private static final String ARG_COURSE_BEAN = "course_bean";

    private CourseCompleteListBean.CourseListDataBean.CourseBean course;
    private CoursePlayer presenter;
    private DataContainerView stateView;
    private CoursePlayView playView;
    private ViewLoading loadingView;

    /**
     * Puts the course in the arguments so the framework can rebuild the fragment with the same
     * course; onCreate reads it back.
     */
    public static CourseCompleteFragment newInstance(CourseCompleteListBean.CourseListDataBean.CourseBean courseBean) {
        CourseCompleteFragment fragment = new CourseCompleteFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE_BEAN, courseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets; the bean read from them may still be null,
        // and the title and getCourseId allow for that.
        course = (CourseCompleteListBean.CourseListDataBean.CourseBean) getArguments().getSerializable(ARG_COURSE_BEAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_complete, container, false);
        stateView = (DataContainerView) root.findViewById(R.id.dcv_container);
        playView = (CoursePlayView) root.findViewById(R.id.view_course_play_view);
        loadingView = (ViewLoading) root.findViewById(R.id.view_loading);
        // The presenter is built once per view hierarchy, so it exists before onActivityCreated
        // asks for the file and is released again in onDestroyView.
        presenter = new CoursePlayer(getContext(), stateView, playView, loadingView);
        stateView.setRetryAction(new WeakClickListener(this));
        playView.setBackOnClick(new ActionCallback() {
            @Override
            public void onDismiss() {
                popPage();
            }
        });
        // Without a course the title stays unset; otherwise it is the type or subject name, the
        // start date with year and the start time, separated by single spaces.
        if (course != null) {
            playView.setCourseStartTime(CourseDisplayUtils.getCourseTypeOrSubjectName(course.getCourseType(),
                    course.getSubject()) + " " + DateUtil.formatDateWithYear(course.getStartTime(), true)
                    + " " + DateUtil.formatTime(course.getStartTime()));
        }
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the presenter exists; with no course the id passed is null.
        presenter.requestCourseFile(getCourseId(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumePlayback();
    }

    @Override
    public void onPause() {
        // Playback pauses before the superclass call, and resumes after it in onResume.
        presenter.pausePlayback();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter goes with the views; the next onCreateView builds a new one.
        presenter.release();
        super.onDestroyView();
    }

    static CoursePlayer getPresenter(CourseCompleteFragment fragment) {
        return fragment.presenter;
    }

    static String getCourseId(CourseCompleteFragment fragment) {
        // Null when the fragment has no course, so callers must accept a null id.
        return fragment.course == null ? null : fragment.course.getCourseId();
    }

    /** A retry is under way: the retry view gives way to the player with its loading view. */
    static void showRetry(CourseCompleteFragment fragment) {
        fragment.stateView.switchToDataView();
        fragment.loadingView.setVisibility(View.VISIBLE);
    }
}
