/*
 * Robolectric tests that the live class screen, CoursePlayActivity, binds RobotConnectService and
 * reflects the pen in two places: the connect-status text on the class, and the pen events sent
 * into the room. setUp logs in a test session and registers the service's binder, so the
 * activity's bind reaches the same `service` instance the tests drive. Each test opens course
 * C1001 through openClass, calls the service's callbacks directly, and polls with Wait.until,
 * because the screen and the room update asynchronously.
 */
package com.obbelix.xbjtutor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbelix.testing.Session;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.widget.PenDetectDialog;
import com.obbelix.student_lib.widget.PenDetectView;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.Pens;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.CoursePlayActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The live class binds the pen service: the pen's state shows on the class, its ink goes to the room. */
@RunWith(RobolectricTestRunner.class)
public class PenInClassTest {
    private ActivityController<CoursePlayActivity> controller;
    private RobotConnectService service;

    @Before
    public void setUp() {
        Session.login();
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(RobotConnectService.class);
        // Without this mapping, Robolectric would not deliver this binder to the activity's
        // bindService call, and the connect, point and disconnect calls below would never reach
        // the class.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RobotConnectService.class),
                service.onBind(new Intent(app, RobotConnectService.class)));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity runs its full lifecycle to destroy before Session.end, so nothing it
            // does on teardown outlives the logged-in session.
            controller.pause().stop().destroy();
        }
        Session.end();
    }

    private void point(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        service.onOutputPoint(MotionEvent.obtain(now, now, action, x, y, 0), 1f, 0f);
    }

    /** The pen events the student has sent into room 70001. */
    private static List<byte[]> pensSent() {
        List<byte[]> pens = new ArrayList<>();
        // Reads the events the test server recorded for room 70001. Only "pen" events from user
        // 10001 are kept; fastjson's getLongValue gives 0 when "from" is missing, so such events
        // are dropped.
        for (Object o : JSON.parseArray(Session.get("/_test/rtc_sent?rid=70001"))) {
            JSONObject event = (JSONObject) o;
            if ("pen".equals(event.getString("kind")) && event.getLongValue("from") == 10001) {
                pens.add(Base64.getDecoder().decode(event.getString("data")));
            }
        }
        return pens;
    }

    /** Opens the class of C1001 and returns its pen status, not connected. */
    private TextView openClass() {
        // A plain Activity acts as the caller, so the intent that startWithCourseId fires can be
        // captured with getNextStartedActivity and replayed into the controller.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CoursePlayActivity.startWithCourseId(caller, "C1001");
        controller = Robolectric.buildActivity(CoursePlayActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup();
        View teacherVideo = controller.get().findViewById(R.id.layout_teacher_video).findViewById(R.id.view_video);
        // A visible teacher video is taken to mean the class has finished loading, so the status
        // check below does not race the screen setup.
        Wait.until(() -> teacherVideo.getVisibility() == View.VISIBLE);
        TextView board = (TextView) controller.get().findViewById(R.id.tv_connect_status);
        // Precondition for both tests: before any pen links, the status shows board_disconnect.
        assertEquals(controller.get().getString(R.string.board_disconnect), board.getText().toString());
        return board;
    }

    @Test
    public void penServiceIsBoundAndThePensInkGoesToTheRoom() {
        TextView board = openClass();

        // The scan finds a pen: the service links to it, and the class shows the pen's battery.
        RobotConnectService.dispatchConnectDevice(service,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CC"));
        Wait.until(() -> "100%".contentEquals(board.getText()));

        // A stroke on the pen's paper is the student's ink (reserve 32) on the student's half of
        // the board, sent into the room.
        point(MotionEvent.ACTION_DOWN, 7000, 11000);
        point(MotionEvent.ACTION_MOVE, 7400, 11200);
        point(MotionEvent.ACTION_UP, 7400, 11200);
        // Down, move and up each send one event, so index 1 is the move.
        Wait.until(() -> pensSent().size() == 3);
        ByteBuffer move = ByteBuffer.wrap(pensSent().get(1)).order(ByteOrder.LITTLE_ENDIAN);
        // The top two bits of byte 2 must hold 1 for this move event.
        assertEquals(1, (move.get(2) & 0xff) >> 6);
        assertEquals(32, move.get(3));
        // Offset 8 holds the down point's x. For example, 7000 × 4800 / 22100 ≈ 1520.36, which
        // truncates to 1520, plus 3450 gives 4970; both points fit in a signed short.
        assertEquals((int) (7000 * 4800f / 22100f) + 3450, move.getShort(8));
        // Offset 12 holds the move's own x: 7400 scales to 1607, plus 3450 gives 5057.
        assertEquals((int) (7400 * 4800f / 22100f) + 3450, move.getShort(12));

        // The pen goes away: the class shows the board as not connected.
        RobotConnectService.dispatchDisconnected(service);
        Wait.until(() -> controller.get().getString(R.string.board_disconnect).contentEquals(board.getText()));
    }

    @Test
    public void withoutAPenTheStatusTapOpensThePenCheckThatConnectsOne() {
        Pens.setBluetoothOn(true);
        TextView board = openClass();
        board.performClick();
        PenDetectDialog check = (PenDetectDialog) ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());

        // Start check connects as the status tap did: the pen service's start command scans.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        check.findViewById(ViewIds.tv_guide_first).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RobotConnectService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test delivers the captured
        // intent with startId 2.
        service.onStartCommand(start, 0, 2);
        assertEquals(PenDetectView.VIEW_INDEX_LOAD_LAYOUT, check.getDisPlayState());
        // Once a pen advertises, the scan started above finds it and the dialog moves from loading
        // to finish.
        Pens.advertise("AA:BB:CC:DD:EE:04", "RobotPen-04");
        Wait.until(() -> check.getDisPlayState() == PenDetectView.VIEW_INDEX_FINISH_LAYOUT);
        check.findViewById(ViewIds.tv_guide_finish).performClick();
        assertFalse(check.isShowing());
        Wait.until(() -> "100%".contentEquals(board.getText()));
        // Finishing the pen check must close only the dialog; the class stays open with the pen's
        // battery showing.
        assertFalse(controller.get().isFinishing());
    }
}
