/*
 * Drives the course-evaluation form. The constructor inflates its ViewStub, looks up two rating
 * bars, two tag groups and two text inputs, and registers itself as listener on both bars. Each
 * rating change stores the star count, reveals the matching label row the first time it is
 * positive, reloads that section's tag choices for the new star level, and informs the listener.
 * buildEvaluateJson later packs the stored stars, selected tags and typed text into a
 * CourseEvaluateBean and converts it to JSON.
 */
package com.obbelix.xbjtutor.proxy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.student_lib.widget.CommRatingBar;
import com.obbelix.student_lib.widget.TagGroupView;
import com.obbelix.xbjtutor.bean.CourseEvaluateBean;

import java.util.ArrayList;
import java.util.List;

import org.ebookdroid.R;
import org.json.JSONObject;

public class CourseEvalProxy extends EvalProxy implements CommRatingBar.OnRatingChangeListener {

    private View courseSection;
    private View teacherSection;
    private View courseLabelView;
    private View teacherLabelView;

    private CommRatingBar courseRating;
    private CommRatingBar teacherRating;

    private TagGroupView courseTags;
    private TagGroupView teacherTags;

    private EditText courseContentInput;
    private EditText teacherContentInput;

    /**
     * Whole star counts truncated from the bars' float ratings; each stays 0 until its bar first
     * reports a change.
     */
    private int courseStar;
    private int teacherStar;

    private String courseId;
    private int courseNo;

    /**
     * The activity must already show a layout holding the vs_course_evaluate stub. Once inflated,
     * the stub leaves the hierarchy, so a second proxy for the same activity would find no stub.
     */
    public CourseEvalProxy(Activity activity, String courseId, int courseNo) {

        this.courseId = courseId;
        this.courseNo = courseNo;

        ViewStub courseStub = (ViewStub) activity.findViewById(R.id.vs_course_evaluate);
        courseStub.inflate();

        courseSection = activity.findViewById(R.id.ll_teacher_teacher_evaluate);
        teacherSection = activity.findViewById(R.id.ll_course_teacher_evaluate);

        courseLabelView = activity.findViewById(R.id.rl_course_course_label);
        teacherLabelView = activity.findViewById(R.id.rl_course_teacher_label);

        courseRating = (CommRatingBar) activity.findViewById(R.id.rb_teacher_teacher);
        teacherRating = (CommRatingBar) activity.findViewById(R.id.rb_course_teacher);

        courseTags = (TagGroupView) activity.findViewById(R.id.tgv_teacher_teacher_label);
        teacherTags = (TagGroupView) activity.findViewById(R.id.tgv_course_teacher_label);

        courseContentInput = (EditText) activity.findViewById(R.id.et_course_course_input);
        teacherContentInput = (EditText) activity.findViewById(R.id.et_course_teacher_input);

        courseRating.setOnRatingChangeListener(this);
        teacherRating.setOnRatingChangeListener(this);


    }

    /**
     * Labels are ignored by this form; its tag choices come from resource arrays keyed by star
     * count.
     */
    @Override
    public void setLabels(List<String> labels) {

    }

    /**
     * Picks one resource array per courseStar value. For example, 4 selects
     * experience_star_4_opts, while 0 or any value outside 1 to 5 keeps the one-star default.
     */
    private String[] getCourseOptions() {

        int key = R.array.experience_star_1_opts;
        Context context = BaseApplication.getInstance();

        switch (courseStar) {

            case 1:
                key = R.array.experience_star_1_opts;
                break;

            case 2:
                key = R.array.experience_star_2_opts;
                break;

            case 3:
                key = R.array.experience_star_3_opts;
                break;

            case 4:
                key = R.array.experience_star_4_opts;
                break;

            case 5:
                key = R.array.experience_star_5_opts;
                break;

        }

        return context.getResources().getStringArray(key);
    }


    /**
     * Teacher choices come in three bands: 1 or 2 stars share one array, 3 has its own, and 4 or 5
     * share another. Any other value, including 0, falls back to the lowest band.
     */
    private String[] getTeacherOptions() {

        int key = R.array.impression_star_1_2_opts;
        Context context = BaseApplication.getInstance();
        switch (teacherStar) {

            case 1:
            case 2:
                key = R.array.impression_star_1_2_opts;
                break;


            case 3:
                key = R.array.impression_star_3_opts;
                break;

            case 4:
            case 5:
                key = R.array.impression_star_4_5_opts;
                break;

        }

        return context.getResources().getStringArray(key);

    }

    private void updateCourseTags() {
        String[] tags = getCourseOptions();
        courseTags.setTags(tags);
    }

    private void updateTeacherTags() {
        String[] tags = getTeacherOptions();
        teacherTags.setTags(tags);
    }


    /**
     * Collects only tags whose TextView is selected, in display order; every child of a tag group
     * is cast to TextView.
     */
    @Override
    public JSONObject buildEvaluateJson() {


        int childCount = courseTags.getChildCount();
        List<String> courseLabels = new ArrayList<>();
        for (int index = 0; index < childCount; index++) {
            TextView child = (TextView) courseTags.getChildAt(index);
            if (child.isSelected())
                courseLabels.add(child.getText().toString());
        }
        String courseContent = courseContentInput.getText().toString();


        int childCount1 = teacherTags.getChildCount();
        List<String> teacherLabels = new ArrayList<>();
        for (int index = 0; index < childCount1; index++) {
            TextView child = (TextView) teacherTags.getChildAt(index);
            if (child.isSelected())
                teacherLabels.add(child.getText().toString());
        }
        String teacherContent = teacherContentInput.getText().toString();

        CourseEvaluateBean bean = new CourseEvaluateBean();

        bean.setCourseId(courseId);
        bean.setCourseNo(courseNo);

        bean.setEvalContent(new CourseEvaluateBean.EvalContentBean());
        bean.getEvalContent().setCourseStar(courseStar);
        bean.getEvalContent().setCourseLabel(courseLabels);
        bean.getEvalContent().setCourseContent(courseContent);
        bean.getEvalContent().setTeacherStar(teacherStar);
        bean.getEvalContent().setTeacherLabel(teacherLabels);
        bean.getEvalContent().setTeacherContent(teacherContent);

        // A serialization or parse failure is logged and yields null, so callers must handle a
        // null result.
        try {
            return new JSONObject(JsonUtil.toJsonString(bean));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bar's id decides which star field changes. notifyListener(true) fires only when the
     * other bar's count is already above zero; for example, course 3 after teacher 4 notifies, but
     * course 3 alone does not. The label row is revealed only the first time the rating is
     * positive. Tags are refreshed and notifyUpdate runs on every change.
     */
    @Override
    public void onRatingChange(CommRatingBar ratingBar, float rating) {

        switch (ratingBar.getId()) {

            case R.id.rb_teacher_teacher:

                courseStar = (int) rating;
                if (teacherStar > 0) notifyListener(true);
                if (rating > 0 && courseLabelView.getVisibility() == View.GONE) {
                    courseLabelView.setVisibility(View.VISIBLE);
                    courseSection.postInvalidate();
                }

                updateCourseTags();
                notifyUpdate();
                break;

            case R.id.rb_course_teacher:
                teacherStar = (int) rating;
                if (courseStar > 0) notifyListener(true);
                if (rating > 0 && teacherLabelView.getVisibility() == View.GONE) {
                    teacherLabelView.setVisibility(View.VISIBLE);
                    teacherSection.invalidate();
                }

                updateTeacherTags();
                notifyUpdate();
                break;

        }

    }
}
