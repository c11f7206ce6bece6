/*
 * Tests the evaluation screen, opened through newIntent with a course id and a caller tag. The
 * form that appears depends on the course's type, so open waits for a rating bar of that form. A
 * rating is given by clicking the n-th star child of a rating bar. The tests check three things: a
 * fully rated form enables submit, stores its stars, first tag and text on the server, and
 * finishes with RESULT_OK; a partly rated form keeps submit off, and a forced click only shows a
 * toast and stores nothing; and a half-star teacher detail shows the first ability level.
 */
package com.obbelix.xbjtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obbelix.student_lib.widget.CommRatingBar;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.activity.EvaluationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A history row's remark button: the evaluation form of the course's type, submitted to the server. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    @Before
    public void setUp() {
        CoursewareScreens.startLoggedIn();
    }

    /**
     * formRatingBar picks which form must appear before the test goes on: rb_teacher_teacher for
     * the type-1 course, and rb_teacher_course or rb_teacher_detail1 for the type-2 course.
     */
    private static EvaluationActivity open(String courseId, int formRatingBar) {
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class,
                EvaluationActivity.newIntent(RuntimeEnvironment.getApplication(), courseId, "CourseListFragment")).setup().get();
        Wait.until(() -> activity.findViewById(formRatingBar) != null);
        return activity;
    }

    /** Clicks the n-th star (1-based) of a rating bar. */
    private static void rate(Activity activity, int ratingBar, int stars) {
        ((ViewGroup) activity.findViewById(ratingBar)).getChildAt(stars - 1).performClick();
    }

    @Test
    public void aRatedCourseEvaluationIsStoredOnTheServerAndClosesTheScreen() {
        // C0998 is a fixed course (type 1): course and teacher ratings, tags and remarks.
        EvaluationActivity activity = open("C0998", R.id.rb_teacher_teacher);
        View submit = activity.findViewById(R.id.tv_submit);
        // Submit starts disabled while no rating is given.
        assertFalse(submit.isEnabled());

        // rate clicks the child at stars - 1, so 4 clicks the fourth star, at index 3; the
        // assertions below read this bar back as course_star.
        rate(activity, R.id.rb_teacher_teacher, 4);
        // The assertions below read this bar back as teacher_star.
        rate(activity, R.id.rb_course_teacher, 5);
        ViewGroup courseTags = (ViewGroup) activity.findViewById(R.id.tgv_teacher_teacher_label);
        // Selects the first tag; its text must come back as the first entry of course_label.
        courseTags.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.et_course_course_input)).setText("听懂了");
        // With both ratings given, submit becomes enabled; the tag and the text are extra.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Wait.until(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.eval_success), CoursewareScreens.toast());
        // Reads the stored course from the server, which now carries student_remark and the
        // evaluation content.
        JSONObject course = CoursewareScreens.course("C0998");
        assertTrue(course.getBooleanValue("student_remark"));
        JSONObject content = course.getJSONObject("evaluation").getJSONObject("eval_content");
        assertEquals(4, content.getIntValue("course_star"));
        assertEquals(5, content.getIntValue("teacher_star"));
        assertEquals(((TextView) courseTags.getChildAt(0)).getText().toString(), content.getJSONArray("course_label").getString(0));
        assertEquals("听懂了", content.getString("course_content"));
    }

    @Test
    public void anUnratedEvaluationIsRefusedAndNothingIsStored() {
        EvaluationActivity activity = open("C0997", R.id.rb_teacher_course);
        View submit = activity.findViewById(R.id.tv_submit);
        rate(activity, R.id.rb_teacher_course, 3);
        // Submit stays off until the teacher is rated too; a submission anyway is refused by the server.
        assertFalse(submit.isEnabled());
        // Takes the toast count first, so the wait below sees a new toast and not one shown
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        // performClick runs the click listener even on a disabled view, so this still sends a
        // submission.
        submit.performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > toasts);

        assertEquals("请先完成评分", CoursewareScreens.toast());
        assertFalse(activity.isFinishing());
        // No evaluation key on the course means the refused submission stored nothing.
        assertNull(CoursewareScreens.course("C0997").get("evaluation"));
    }

    @Test
    public void aHalfStarTeacherDetailShowsTheLowestLevel() {
        // C0997 is a trial course (type 2): the teacher form with three detail ratings.
        EvaluationActivity activity = open("C0997", R.id.rb_teacher_detail1);
        ((CommRatingBar) activity.findViewById(R.id.rb_teacher_detail1)).setStar(0.5f);

        // A 0.5 star rating must map to index 0 of ability_level, the lowest level.
        String[] levels = activity.getResources().getStringArray(R.array.ability_level);
        assertEquals(levels[0], ((TextView) activity.findViewById(R.id.tv_teacher_detail1_state)).getText().toString());
    }
}
