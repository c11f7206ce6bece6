/*
 * Runs the live class for one course id. onCreateView hands the views to a CoursePlayOnline, whose
 * class, praise, video and page-turn events go to listener classes. It also sets up an
 * IncentiveManager for praise and cup counts and a CourseBoardBinder for the pen.
 * onActivityCreated logs the start, joins the classroom and connects the pen, and onDestroyView
 * undoes all of it. Pen points come in through dispatchTouchMove and are pushed to the class as
 * the student's ink, and the static accessors let the listener classes in this package read and
 * set the fragment's state.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplay.incentive.IncentiveManager;
import com.obbelix.courseplay.model.CourseLog;
import com.obbelix.courseplay.model.CoursePlayOnline;
import com.obbelix.courseplay.view.CoursePlayTopBarView;
import com.obbelix.courseplay.view.CourseVideoView;
import com.obbelix.courseplay.view.CourseView;
import com.obbelix.courseplay.view.EncourageView;
import com.obbelix.courseplay.view.OptionCard;
import com.obbelix.rtc.PenEvent;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.web.ImageLoaderManager;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.xbjtutor.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The live class: the courseware board with the teacher's and the student's ink, both videos,
 * the option card, praise and cups, and the smart pen, for one course id.
 */
public class CoursePlayFragment extends BaseFragment {
    private static final String TAG = CoursePlayFragment.class.getSimpleName();
    private static final String ARG_COURSE_ID = "course_id";
    /**
     * The pen writes on a portrait scene of 14650 x 22100; the student's half of the 6900 x 4800
     * board is 3450 x 4800, so the scene is scaled by 4800 / 22100 to fit it.
     */
    private static final float PEN_TO_BOARD = 4800f / 22100f;

    private String courseId;
    /**
     * Holds the room status given to setRoomStatus; handleRoomConnected logs it.
     */
    private int grade;
    private int zanNum;
    private int cupNum;
    /**
     * Chooses what a tap on the board status does; changed only through setBoardConnected.
     */
    private boolean boardConnected;

    private CoursePlayOnline coursePlay;
    private DataContainerView stateView;
    private CourseVideoView videoView;
    private EncourageView encourageView;
    private CoursePlayTopBarView topBar;
    private ImageView rotateImageView;
    private IncentiveManager rewardBar;
    /**
     * Owns the pen service link for this class: connect in onActivityCreated, disconnect in
     * onDestroyView.
     */
    private CourseBoardBinder boardFragment;
    /** Held here because the pen service keeps its listeners weakly. */
    private BoardStateListener boardStateListener;
    /**
     * The last pen point in board units, where the next move segment starts.
     */
    private int penX;
    private int penY;

    public static CoursePlayFragment newInstance(String courseId) {
        CoursePlayFragment fragment = new CoursePlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments().getString(ARG_COURSE_ID);
        // Stored at creation so the pen check can find the course before the room connects.
        putCourseConfig();
    }

    /**
     * The pen check dialog reads the course id of the class in progress under this tag; stopping
     * the class (also before a restart) removes it.
     */
    private void putCourseConfig() {
        Map<String, Object> config = new HashMap<>();
        config.put("courseid", courseId);
        ConfigCache.getInstance().putConfig("CoursePlayFragment", config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_play, container, false);
        stateView = (DataContainerView) root.findViewById(R.id.dcv_container);
        CourseView courseView = (CourseView) root.findViewById(R.id.view_course_view);
        videoView = (CourseVideoView) root.findViewById(R.id.view_course_video_view);
        OptionCard optionCard = (OptionCard) root.findViewById(R.id.layout_option_card);
        encourageView = (EncourageView) root.findViewById(R.id.ecv_encourage);
        topBar = (CoursePlayTopBarView) root.findViewById(R.id.cptbv_control);
        rotateImageView = (ImageView) root.findViewById(R.id.iv_ppt);

        // Needs all the views, so it is built per view hierarchy and stopped in onDestroyView.
        coursePlay = new CoursePlayOnline(getContext(), courseView, videoView, optionCard, courseId);
        coursePlay.setCourseListener(new CourseEventListener(this));
        coursePlay.setEncourageListener(new EncourageListener(this));
        coursePlay.setStudentVideoChangeListener(new GradeStatusListener(this));
        coursePlay.setTurnPageListener(new CoursePlayOnline.OnTurnPageListener() {
            @Override
            public void onTurnPage(int current, int total, PlayItem coursePage) {
                showPagePreview(coursePage);
            }
        });
        topBar.setCoursePlayOnline(coursePlay);
        topBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPage();
            }
        });

        rewardBar = new IncentiveManager(courseId);
        rewardBar.setListener(new IncentiveCountListener(this));

        stateView.setEmptyRefreshListener(new RefreshListener(this));
        stateView.setRetryAction(new RetryClickListener(this));

        boardStateListener = new BoardStateListener(this);
        boardFragment = new CourseBoardBinder(getContext(), topBar, boardStateListener);
        // The board shows its default state until the pen service reports a pen.
        boardFragment.setBoardDefault();
        topBar.setOnStatusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // connect starts the pen service again and binds only if not already bound, so
                // repeated taps add no bindings.
                if (boardConnected) {
                    boardFragment.connect();
                } else {
                    // Without a pen the pen check opens; its start-check and retry connect as this tap did.
                    PenDetectListener.show(getActivity(), boardFragment.getService(), false, "bottom",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boardFragment.connect();
                                }
                            });
                }
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CourseLog.logCourseStart(getContext(), courseId);
        coursePlay.connectClassRoom();
        // Runs once the views exist: the class connects first, then the pen service is started and
        // bound.
        boardFragment.connect();
    }

    @Override
    public void onDestroyView() {
        // The class stops, the pen listener and binding are dropped, a pending praise pop is
        // cancelled and the top bar released, all before the views go.
        coursePlay.stopCourse();
        boardFragment.disconnect();
        encourageView.cancelPendingPop();
        topBar.release();
        super.onDestroyView();
    }

    /** Shows the page the class turned to, turned by its rotation. */
    private void showPagePreview(PlayItem page) {
        // A page turn can arrive after the fragment has left its activity; with no context nothing
        // is loaded.
        if (page == null || getContext() == null) {
            return;
        }
        // The page's rotation goes to RotateImageListener, which receives the loaded image.
        ImageLoaderManager.getInstance(getContext()).displayImageWithListener(page.getUrl(), rotateImageView,
                DrawableIds.comm_thumbnail_default, new RotateImageListener(this, page.getRotation()));
    }

    /**
     * A pen point from the pen service: the event holds the point in the pen's scene (the two
     * floats are the stroke's angles). Down, move and up become the student's ink on the board.
     */
    void dispatchTouchMove(MotionEvent event, float posX, float posY) {
        int state;
        // Down, move and up or cancel become states 2, 1 and 0; any other action returns early.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                state = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = 0;
                break;
            default:
                // Hover events draw nothing.
                return;
        }
        // Truncating scale into board units: an x of 14650 becomes about 3181.9, which is cut to
        // 3181.
        int x = (int) (event.getX() * PEN_TO_BOARD);
        int y = (int) (event.getY() * PEN_TO_BOARD);
        // Only a move draws from the previous point. Down at (100, 200) gives the segment (100,
        // 200)-(100, 200), and a move to (110, 205) then gives (100, 200)-(110, 205).
        int fromX = state == 1 ? penX : x;
        int fromY = state == 1 ? penY : y;
        // Stored for every state, so the next move starts where the last event ended.
        penX = x;
        penY = y;
        // pressure bits 6-7 carry the pen state; reserve 32 marks the student's ink.
        PenEvent penEvent = PenEvent.obtain(0, 0, state << 6, 32, 0, fromX, fromY, x, y);
        coursePlay.pushStudentPenEvent(penEvent);
    }

    static String getLogTag() {
        return TAG;
    }

    static String getCourseId(CoursePlayFragment fragment) {
        return fragment.courseId;
    }

    static void setRoomStatus(CoursePlayFragment fragment, int roomStatus) {
        // The room status is kept in grade.
        fragment.grade = roomStatus;
    }

    static int getGrade(CoursePlayFragment fragment) {
        return fragment.grade;
    }

    /** The room is open (again): the class is in progress, its praise and cup counts are fetched. */
    static void handleRoomConnected(CoursePlayFragment fragment) {
        Logger2.debug(TAG, "room connected grade=" + fragment.grade);
        // Stored again on each room connect, so the pen check finds the course after the class
        // restarts.
        fragment.putCourseConfig();
        fragment.rewardBar.fetchIncentive();
    }

    /** Ends the class: stops it, logs the end and closes the screen. */
    static void finishCourse(CoursePlayFragment fragment) {
        // The class stops before the end is logged; the log takes the application context rather
        // than the fragment's.
        fragment.coursePlay.stopCourse();
        CourseLog.logCourseEnd(BaseApplication.getInstance(), fragment.courseId);
        fragment.popPage();
    }

    static boolean isActive(CoursePlayFragment fragment) {
        // Active means resumed, not just attached.
        return fragment.isResumed();
    }

    static int getZanNum(CoursePlayFragment fragment) {
        return fragment.zanNum;
    }

    static void setZanNum(CoursePlayFragment fragment, int zanNum) {
        fragment.zanNum = zanNum;
    }

    static int getCupNum(CoursePlayFragment fragment) {
        return fragment.cupNum;
    }

    static void setCupNum(CoursePlayFragment fragment, int cupNum) {
        fragment.cupNum = cupNum;
    }

    static boolean isBoardConnected(CoursePlayFragment fragment) {
        return fragment.boardConnected;
    }

    static void setBoardConnected(CoursePlayFragment fragment, boolean connected) {
        fragment.boardConnected = connected;
    }

    static CoursePlayOnline getCoursePlay(CoursePlayFragment fragment) {
        return fragment.coursePlay;
    }

    static DataContainerView getStateView(CoursePlayFragment fragment) {
        return fragment.stateView;
    }

    static CourseVideoView getVideoView(CoursePlayFragment fragment) {
        return fragment.videoView;
    }

    static EncourageView getEncourageView(CoursePlayFragment fragment) {
        return fragment.encourageView;
    }

    static IncentiveManager getRewardBar(CoursePlayFragment fragment) {
        return fragment.rewardBar;
    }

    static ImageView getRotateImageView(CoursePlayFragment fragment) {
        return fragment.rotateImageView;
    }

    static CourseBoardBinder getBoardFragment(CoursePlayFragment fragment) {
        return fragment.boardFragment;
    }
}
