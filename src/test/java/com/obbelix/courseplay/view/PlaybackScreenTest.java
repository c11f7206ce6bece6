package com.obbelix.courseplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.obbelix.courseplay.entity.CoursePageNote;
import com.obbelix.student_lib.bean.CourseCompleteListBean;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.testing.RealSleepClock;
import com.obbelix.testing.Session;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.CoursePlayActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The playback of a finished course: the server's recording of C0998 (6 s, three pages). The
 * player's clock is the simulated one, which the test moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class PlaybackScreenTest {
    private ActivityController<CoursePlayActivity> controller;

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Session.end();
    }

    /** Opens the playback as the history list does, with the course's bean. */
    private void open(String courseId) {
        CourseCompleteListBean.CourseListDataBean.CourseBean course = new CourseCompleteListBean.CourseListDataBean.CourseBean();
        course.setCourseId(courseId);
        course.setSubject(2);
        course.setCourseType(1);
        course.setStartTime(1700000000);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CoursePlayActivity.startWithCourseBean(caller, course);
        controller = Robolectric.buildActivity(CoursePlayActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup();
    }

    private DataContainerView state() {
        return (DataContainerView) controller.get().findViewById(R.id.dcv_container);
    }

    @Test
    public void finishedCourseLoadsAndPlays() {
        open("C0998");
        CoursePlayView view = (CoursePlayView) controller.get().findViewById(R.id.view_course_play_view);
        TextView total = (TextView) controller.get().findViewById(R.id.view_total_time);
        TextView current = (TextView) controller.get().findViewById(R.id.view_current_time);

        // The note archive is downloaded and read, the audio is prepared: the length shows.
        Wait.until(() -> "00:06".contentEquals(total.getText()));
        assertEquals(DataContainerView.VIEW_INDEX_DATA_LAYOUT, state().getDisplayedChild());
        assertTrue(CoursePlayView.getParser(view).isPlaying());

        // It plays: the clock moves on and the pages turn with the recording.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "00:04".contentEquals(current.getText());
        });
        assertEquals(2, CoursePlayView.getParser(view).pageIndexAt(CoursePlayView.getParser(view).getCurrentPosition()));
    }

    @Test
    public void segmentMarkerShowsOnTheSeekBar() {
        open("C0998");
        // The window is shown with focus, as the system gives it, before the recording loads.
        controller.windowFocusChanged(true);
        TextView total = (TextView) controller.get().findViewById(R.id.view_total_time);
        VideoSeekBar seekBar = (VideoSeekBar) controller.get().findViewById(R.id.ctr_bottom_seekbar_above);

        // The recording marks one segment (at 3.5 s): once the length shows, its marker sits on
        // the bar beside the seek bar itself.
        Wait.until(() -> "00:06".contentEquals(total.getText()));
        assertEquals(2, seekBar.getChildCount());
    }

    @Test
    public void pageNoteSetBeforeTheBoardIsLaidOutIsDrawnOnceItIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoteView note = new NoteView(activity);
        note.setLayoutChangeListener(() -> { });

        note.setPageNote(new CoursePageNote(1, "student"));
        activity.setContentView(note);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(NoteView.getNoteBitmap(note));
        note.release();
    }

    @Test
    public void courseWithoutRecordingShowsTheEmptyState() {
        open("C0997");

        Wait.until(() -> state().getDisplayedChild() == DataContainerView.VIEW_INDEX_EMPTY_LAYOUT);
    }

    @Test
    public void unknownCourseShowsTheRetryStateAndRetries() {
        open("C9999");

        Wait.until(() -> state().getDisplayedChild() == DataContainerView.VIEW_INDEX_RETRY_LAYOUT);
        // Retrying asks the server again, which still knows no such course.
        controller.get().findViewById(R.id.btn_retry).performClick();
        assertEquals(DataContainerView.VIEW_INDEX_DATA_LAYOUT, state().getDisplayedChild());
        Wait.until(() -> state().getDisplayedChild() == DataContainerView.VIEW_INDEX_RETRY_LAYOUT);
    }
}
