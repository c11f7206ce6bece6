/*
 * Tests the to-do preview screen. It is opened through newIntent with a course id and a courseware
 * id, shows the courseware pages in a list with a page indicator, and later shows a teacher-in
 * dialog whose right button closes the screen with RESULT_OK. A second test puts the courseware id
 * in as an int and expects an error toast and a finished screen. Before each test the server state
 * is reset and the user is logged in.
 */
package com.obbelix.xbjtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obbelix.student_lib.ViewIds;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.activity.CourseWarePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A to-do row's PREVIEW button: the courseware pages, and the course stage polled every 30 s. */
@RunWith(RobolectricTestRunner.class)
public class CourseWarePreviewActivityTest {

    @Before
    public void setUp() {
        // Resets the server and logs in before each test, so every test starts from the same
        // course data and an open session.
        CoursewareScreens.startLoggedIn();
    }

    @Test
    public void showsThePagesAndClosesWithResultOkOnceThePollFindsTheTeacherInClass() {
        // C1001 started ten minutes ago; its courseware 3001 has two points: cover, 2 x (point, test), back.
        Intent intent = CourseWarePreviewActivity.newIntent(RuntimeEnvironment.getApplication(), "C1001", "3001");
        ActivityController<CourseWarePreviewActivity> controller =
                Robolectric.buildActivity(CourseWarePreviewActivity.class, intent).setup();
        CourseWarePreviewActivity activity = controller.get();
        RecyclerView pages = (RecyclerView) activity.findViewById(R.id.page_list);
        // The adapter is set only after the pages load, so the test waits for it instead of
        // reading it at once.
        Wait.until(() -> pages.getAdapter() != null);
        // Six pages: the cover, then a point and its test for each of the two points (2 x 2 = 4),
        // then the back page.
        assertEquals(6, pages.getAdapter().getItemCount());
        assertEquals("1/6", ((TextView) activity.findViewById(R.id.page_indicator)).getText().toString());

        // The first poll comes 30 s after the start.
        CoursewareScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 45);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_teacher_in),
                ((TextView) dialog.findViewById(ViewIds.comm_dialog_title)).getText().toString());
        dialog.findViewById(ViewIds.comm_dialog_right_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Runs the rest of the lifecycle, so the activity is torn down after the assertions.
        controller.pause().stop().destroy();
    }

    @Test
    public void aCoursewareIdPutAsANumberIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseWarePreviewActivity.class)
                .putExtra("course_id", "C1001").putExtra("cw_id", 3001);
        CourseWarePreviewActivity activity = Robolectric.buildActivity(CourseWarePreviewActivity.class, intent).setup().get();

        assertEquals("courseware id is empty", CoursewareScreens.toast());
        assertTrue(activity.isFinishing());
    }
}
