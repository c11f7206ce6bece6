package com.obbelix.xbjtutor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.testing.Session;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.CoursePlayActivity;
import com.obbelix.xbjtutor.service.RobotConnectService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The live class against the stand-in server and its classroom (room 70001 holds C1001). */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    /**
     * Kept so tearDown can take the class through the rest of its lifecycle.
     */
    private ActivityController<CoursePlayActivity> controller;

    @Before
    public void setUp() {
        Session.login();
        // The pen service, bound by the class as the system binds it.
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs the service's onCreate. Registering its binder means the class's
        // bindService connects to this very instance.
        RobotConnectService service = Robolectric.setupService(RobotConnectService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RobotConnectService.class),
                service.onBind(new Intent(app, RobotConnectService.class)));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Each test ends with the class destroyed, before its session ends.
            controller.pause().stop().destroy();
        }
        Session.end();
    }

    /** Opens the class as the course lists do: an activity starts CoursePlayActivity with the id. */
    private CoursePlayFragment open(String courseId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started through the app's own helper, so the intent carries the course id as the lists
        // send it.
        CoursePlayActivity.startWithCourseId(caller, courseId);
        controller = Robolectric.buildActivity(CoursePlayActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup();
        // The fragment is looked up under its simple class name as the tag.
        return (CoursePlayFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(CoursePlayFragment.class.getSimpleName());
    }

    @Test
    public void liveClassJoinsTheRoomAndHearsTheTeacher() {
        CoursePlayFragment fragment = open("C1001");
        // The class caches its course id under these keys.
        assertEquals("C1001", ConfigCache.getInstance().getConfigValue("CoursePlayFragment", "courseid"));

        // The classroom lets the student in: the teacher's video plays and the course's praise
        // and cup counts come from the server.
        View teacherVideo = controller.get().findViewById(R.id.layout_teacher_video).findViewById(R.id.view_video);
        // The teacher's video becomes visible only once the room has let the student in.
        Wait.until(() -> teacherVideo.getVisibility() == View.VISIBLE);
        assertEquals(8, CoursePlayFragment.getGrade(fragment));
        TextView zan = (TextView) controller.get().findViewById(R.id.tv_zan_num);
        TextView cup = (TextView) controller.get().findViewById(R.id.tv_cup_num);
        // The starting counts are 2 praises and 1 cup for C1001.
        Wait.until(() -> "2".contentEquals(zan.getText()) && "1".contentEquals(cup.getText()));

        // The teacher opens the class (message 804) and praises the student (807): once the praise
        // has flown to the counter the count is 3, on the screen and on the server.
        teacherSays("{\"MsgType\":804}");
        teacherSays("{\"MsgType\":807}");
        Wait.until(() -> {
            // Moves the main looper's clock on 500 ms per round, so the praise animation can
            // finish. The count changes only when it lands.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "3".contentEquals(zan.getText());
        });
        // The server records the same count: 2 + 1 = 3.
        Wait.until(() -> Session.get("/_test/incentive?course_id=C1001").contains("\"praise_num\":3"));

        // The teacher turns to the third page of the courseware (102): the board follows.
        ViewPager pages = (ViewPager) controller.get().findViewById(R.id.view_courseware);
        assertEquals(5, pages.getAdapter().getCount());
        // idx is zero-based, so 2 is the third of the 5 pages.
        teacherSays("{\"MsgType\":102,\"idx\":2,\"pageid\":2}");
        Wait.until(() -> pages.getCurrentItem() == 2);
    }

    @Test
    public void joiningTheClassSetsTheMusicToHalfOfItsOwnMaximum() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting at the maximum makes the change to half visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

        open("C1001");
        View teacherVideo = controller.get().findViewById(R.id.layout_teacher_video).findViewById(R.id.view_video);
        Wait.until(() -> teacherVideo.getVisibility() == View.VISIBLE);

        // Integer division: a maximum of 15 would give 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void twoPraisesInARowAreBothCountedAndLeaveNoPop() {
        open("C1001");
        View teacherVideo = controller.get().findViewById(R.id.layout_teacher_video).findViewById(R.id.view_video);
        Wait.until(() -> teacherVideo.getVisibility() == View.VISIBLE);
        TextView zan = (TextView) controller.get().findViewById(R.id.tv_zan_num);
        // The count is read from the server, not assumed, so the check is before + 2 whatever the
        // start.
        int before = JSON.parseObject(Session.get("/_test/incentive?course_id=C1001")).getIntValue("praise_num");
        Wait.until(() -> String.valueOf(before).contentEquals(zan.getText()));

        // The second praise comes before the first has flown: both count, and once the pop has
        // flown only the two counters are left on the encourage layout.
        teacherSays("{\"MsgType\":804}");
        teacherSays("{\"MsgType\":807}");
        // The second praise is sent straight after the first, before its animation is done.
        teacherSays("{\"MsgType\":807}");
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return String.valueOf(before + 2).contentEquals(zan.getText());
        });
        // Only the two counters remain: every flying pop has been removed from the layout.
        assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.rl_encourage)).getChildCount());
    }

    private static void teacherSays(String message) {
        // Every teacher message goes to room 70001.
        Session.teacherSays(70001, 501, message);
    }

    @Test
    public void unknownCourseShowsTheRetryState() {
        open("C9999");

        DataContainerView state = (DataContainerView) controller.get().findViewById(R.id.dcv_container);
        Wait.until(() -> state.getDisplayedChild() == DataContainerView.VIEW_INDEX_RETRY_LAYOUT);
        TextView tip = (TextView) controller.get().findViewById(R.id.tv_retry_tip);
        assertEquals("课程不存在", tip.getText().toString());
        // An unknown course leaves the class open on its retry state instead of closing it.
        assertFalse(controller.get().isFinishing());
    }
}
