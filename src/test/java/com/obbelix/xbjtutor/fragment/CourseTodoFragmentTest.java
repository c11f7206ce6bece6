/*
 * Robolectric tests of the to-do list's enter-class button and the pen check it opens. Each test
 * logs in through Session, prepares the pen service with Pens, hosts CourseTodoFragment in a plain
 * activity and waits for its two rows. enterClass taps the first row's button, and
 * assertClassStarted expects CoursePlayActivity for that course. The first test walks three cases
 * in order: closing the check without a pen, a scan that finds a pen, then entering at once with
 * it connected. The second test drops and restores the service connection around a tap.
 */
package com.obbelix.xbjtutor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.widget.PenDetectDialog;
import com.obbelix.student_lib.widget.PenDetectView;
import com.obbelix.testing.Session;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.Pens;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.CoursePlayActivity;
import com.obbelix.xbjtutor.service.RobotConnectService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseTodoFragmentTest {
    /**
     * Each test sets host and list before calling enterClass or assertClassStarted, which read
     * them.
     */
    private FragmentActivity host;
    private RecyclerView list;

    @After
    public void tearDown() {
        Session.end();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps 进入课堂 on the first row, the course in class (C1001). */
    private void enterClass() {
        // Row 0 must be the course in class; the button text check guards that.
        TextView button = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time_touch);
        assertEquals("进入课堂", button.getText().toString());
        button.performClick();
    }

    private void assertClassStarted() {
        // Each call takes the next started Intent, so every assertClassStarted checks a new start.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), started.getComponent().getClassName());
        // The course_id extra must carry the row's course id.
        assertEquals("C1001", started.getStringExtra("course_id"));
    }

    @Test
    public void withoutAPenEnterClassOpensThePenCheckWhoseFinishOrCloseEntersTheClass() {
        Session.login();
        ServiceController<RobotConnectService> service = Pens.bindableService();
        Pens.setBluetoothOn(true);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseTodoFragment todo = new CourseTodoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, todo).commitNow();
        list = (RecyclerView) todo.getView().findViewById(R.id.rv_list);
        // Two rows are served for this user.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);

        // The close menu enters the class without a pen.
        enterClass();
        // With no pen connected, the tap shows the pen check instead of starting the class.
        PenDetectDialog dialog = (PenDetectDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测手写板", text(dialog, ViewIds.tv_title));
        assertEquals("关闭", text(dialog, ViewIds.tv_menu));
        // The close menu dismisses the dialog and still enters the class.
        dialog.findViewById(ViewIds.tv_menu).performClick();
        assertFalse(dialog.isShowing());
        assertClassStarted();

        // Start check starts the pen service, whose scan finds a pen: 完成 enters the class.
        enterClass();
        PenDetectDialog check = (PenDetectDialog) ShadowDialog.getLatestDialog();
        // A second tap shows a new dialog rather than reopening the first.
        assertNotSame(dialog, check);
        // Earlier started services are cleared, so the next one read is the service the check
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        check.findViewById(ViewIds.tv_guide_first).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RobotConnectService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so the dialog's Intent is
        // delivered to the controller by hand with start id 1.
        service.withIntent(start).startCommand(0, 1);
        // While the service scans, the dialog shows its loading layout.
        assertEquals(PenDetectView.VIEW_INDEX_LOAD_LAYOUT, check.getDisPlayState());
        Pens.advertise("AA:BB:CC:DD:EE:03", "RobotPen-03");
        Wait.until(() -> check.getDisPlayState() == PenDetectView.VIEW_INDEX_FINISH_LAYOUT);
        assertEquals("手写板已连接，点击完成进入课堂", text(check, ViewIds.tv_finish_guide_tip));
        // Finish closes the check and starts the class.
        check.findViewById(ViewIds.tv_guide_finish).performClick();
        assertFalse(check.isShowing());
        assertClassStarted();

        // With the pen connected, 进入课堂 enters at once.
        enterClass();
        assertClassStarted();
        // The last dialog stays closed: with a pen connected no check is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enterClassTappedWhileThePenServiceIsDownOpensThePenCheckOnceItIsBackUp() {
        Session.login();
        ServiceController<RobotConnectService> service = Pens.bindableService();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseTodoFragment todo = new CourseTodoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, todo).commitNow();
        list = (RecyclerView) todo.getView().findViewById(R.id.rv_list);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // The fragment's connection is found by class name prefix, which also matches its inner
        // and anonymous classes; get() throws if none is bound.
        ServiceConnection connection = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .filter(c -> c.getClass().getName().startsWith(CourseTodoFragment.class.getName())).findFirst().get();
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), RobotConnectService.class);

        // The pen service goes down, as the system reports it; 进入课堂 is tapped meanwhile.
        connection.onServiceDisconnected(name);
        enterClass();
        // Back up, the tap goes on: no pen, so the pen check opens, and its close menu enters the class.
        connection.onServiceConnected(name, service.get().onBind(new Intent()));
        // Reconnecting with the binder from onBind carries on with the pending tap, which opens
        // the pen check because no pen is connected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测手写板", text(dialog, ViewIds.tv_title));
        // Closing the check enters the class, as in the first test.
        dialog.findViewById(ViewIds.tv_menu).performClick();
        assertClassStarted();
    }
}
