/*
 * Drives the teacher-evaluation form. After inflating its stub, it listens to five rating bars:
 * course, teacher and three detail ratings. The course and teacher ratings reveal their section
 * the first time they turn positive, tell the listener once both are above zero, and call
 * notifyUpdate on each change; the teacher rating also reloads its tag choices. Each detail rating
 * stores its stars and shows a level word beside the bar. buildEvaluateJson packs the stars, the
 * three details and the selected tags into a TeacherEvaluateBean.
 */
package com.obbelix.xbjtutor.proxy;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.student_lib.widget.CommRatingBar;
import com.obbelix.student_lib.widget.TagGroupView;
import com.obbelix.xbjtutor.bean.TeacherEvaluateBean;

import java.util.ArrayList;
import java.util.List;

import org.ebookdroid.R;
import org.json.JSONObject;

public class TeacherEvalProxy extends EvalProxy implements CommRatingBar.OnRatingChangeListener {

    private View courseView;
    private View teacherView;
    private View courseLabelView;
    private TagGroupView teacherTags;

    private CommRatingBar courseRating;
    private CommRatingBar detailRating1;
    private CommRatingBar detailRating2;
    private CommRatingBar detailRating3;

    private CommRatingBar teacherRating;
    private TextView detailText1;
    private TextView detailText2;
    private TextView detailText3;

    private int teacherStar;
    private int courseStar;
    /**
     * Detail star counts, sent in the order 1, 2, 3; each is 0 until its bar changes.
     */
    private int teacherDetail1;
    private int teacherDetail2;
    private int teacherDetail3;

    private String courseId;
    private int courseNo;

    /**
     * Level words, loaded on first use and cached for later lookups.
     */
    private String[] abilityLevels;

    public TeacherEvalProxy(Activity activity, String courseId, int courseNo) {

        this.courseId = courseId;
        this.courseNo = courseNo;

        ViewStub courseStub = (ViewStub) activity.findViewById(R.id.vs_teacher_evaluate);
        courseStub.inflate();

        courseView = activity.findViewById(R.id.ll_teacher_course_evaluate);
        teacherView = activity.findViewById(R.id.ll_teacher_teacher_evaluate);

        courseLabelView = activity.findViewById(R.id.rl_teacher_course_label);
        teacherTags = (TagGroupView) activity.findViewById(R.id.tgv_teacher_teacher_label);

        courseRating = (CommRatingBar) activity.findViewById(R.id.rb_teacher_course);
        detailRating1 = (CommRatingBar) activity.findViewById(R.id.rb_teacher_detail1);
        detailRating2 = (CommRatingBar) activity.findViewById(R.id.rb_teacher_detail2);
        detailRating3 = (CommRatingBar) activity.findViewById(R.id.rb_teacher_detail3);

        teacherRating = (CommRatingBar) activity.findViewById(R.id.rb_teacher_teacher);
        detailText1 = (TextView) activity.findViewById(R.id.tv_teacher_detail1_state);
        detailText2 = (TextView) activity.findViewById(R.id.tv_teacher_detail2_state);
        detailText3 = (TextView) activity.findViewById(R.id.tv_teacher_detail3_state);

        courseRating.setOnRatingChangeListener(this);
        detailRating1.setOnRatingChangeListener(this);
        detailRating2.setOnRatingChangeListener(this);
        detailRating3.setOnRatingChangeListener(this);
        teacherRating.setOnRatingChangeListener(this);


    }


    /**
     * Unused here; tag choices come from the experience_bad and experience_good arrays instead.
     */
    @Override
    public void setLabels(List<String> labels) {

    }

    /**
     * index is a zero-based level and must lie within the ability_level array; callers pass stars
     * minus one.
     */
    private String getLevelText(int index) {

        if (abilityLevels == null)
            abilityLevels = BaseApplication.getInstance().getResources().getStringArray(R.array.ability_level);
        return abilityLevels[index];

    }


    /**
     * Splits at 3 stars: 0 to 3 loads experience_bad and 4 or more loads experience_good, so a
     * teacher rating of exactly 3 still gets the bad list.
     */
    private void updateTeacherTags() {

        String[] tags;
        if (teacherStar <= 3)
            tags = BaseApplication.getInstance().getResources().getStringArray(R.array.experience_bad);

        else
            tags = BaseApplication.getInstance().getResources().getStringArray(R.array.experience_good);

        teacherTags.setTags(tags);
    }


    @Override
    public JSONObject buildEvaluateJson() {


        // Only selected tag TextViews are collected, in display order.
        List<String> teacherLabels = new ArrayList<>();
        int childCount = teacherTags.getChildCount();
        for (int index = 0; index < childCount; index++) {
            TextView child = (TextView) teacherTags.getChildAt(index);
            if (child.isSelected())
                teacherLabels.add(child.getText().toString());
        }

        // Detail values are always sent, as 0 for any bar never touched.
        List<Integer> detailLabels = new ArrayList<>();
        detailLabels.add(teacherDetail1);
        detailLabels.add(teacherDetail2);
        detailLabels.add(teacherDetail3);

        TeacherEvaluateBean bean = new TeacherEvaluateBean();

        bean.setEvalContent(new TeacherEvaluateBean.EvalContentBean());
        bean.setCourseId(courseId);
        bean.setCourseNo(courseNo);
        bean.getEvalContent().setTeacherStar(teacherStar);
        bean.getEvalContent().setTeacherDetail(detailLabels);
        bean.getEvalContent().setCourseStar(courseStar);
        bean.getEvalContent().setCourseLabel(teacherLabels);

        // Serialization failures are logged and return null.
        try {
            return new JSONObject(JsonUtil.toJsonString(bean));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onRatingChange(CommRatingBar ratingBar, float rating) {

        // Truncates the float rating to whole stars, so 3.5 becomes 3.
        int value = (int) rating;
        switch (ratingBar.getId()) {

            case R.id.rb_teacher_course:

                courseStar = value;
                // Tells the listener only when the teacher rating is already positive, so both
                // top-level ratings are needed first.
                if (teacherStar > 0) notifyListener(true);
                if (rating > 0 && courseLabelView.getVisibility() == View.GONE) {
                    courseLabelView.setVisibility(View.VISIBLE);
                    courseView.invalidate();
                }
                notifyUpdate();
                break;

            case R.id.rb_teacher_teacher:
                teacherStar = value;
                if (courseStar > 0) notifyListener(true);
                // Here the tag group itself stays hidden until the first positive teacher rating,
                // whereas the course rating reveals a label container.
                if (rating > 0 && teacherTags.getVisibility() == View.GONE) {
                    teacherTags.setVisibility(View.VISIBLE);
                    teacherView.invalidate();
                }

                updateTeacherTags();
                notifyUpdate();
                break;

            case R.id.rb_teacher_detail1:

                teacherDetail1 = value;
                detailText1.setVisibility(View.VISIBLE);
                // Clamps to at least 1 before subtracting, so ratings 0 and 1 both show level
                // index 0, and 5 stars shows index 4.
                detailText1.setText(getLevelText(Math.max(value, 1) - 1));
                break;

            case R.id.rb_teacher_detail2:

                teacherDetail2 = value;
                detailText2.setVisibility(View.VISIBLE);
                detailText2.setText(getLevelText(Math.max(value, 1) - 1));
                break;

            case R.id.rb_teacher_detail3:

                teacherDetail3 = value;
                detailText3.setVisibility(View.VISIBLE);
                detailText3.setText(getLevelText(Math.max(value, 1) - 1));
                break;

        }
    }
}
