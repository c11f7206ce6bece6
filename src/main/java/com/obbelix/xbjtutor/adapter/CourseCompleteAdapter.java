/*
 * Binds each completed course (CourseBean) into a layout_item_coursecomplete row. convert casts
 * the item and calls convertCourse, which fills the title, subtitle, points and time, then runs
 * helpers for the type label and detail row, the homework, report and courseware buttons, the
 * remark button and the subject icon. Names and icons come from CourseDisplayUtils and times from
 * DateUtil. Every helper sets each view state both ways, so a recycled row never keeps a previous
 * course's state. Clicks on five child views are registered so the screen's item child click
 * listener receives them.
 */
package com.obbelix.xbjtutor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.student_lib.bean.CourseCompleteListBean.CourseListDataBean.CourseBean;
import com.obbelix.student_lib.config.CourseDisplayUtils;
import com.obbelix.xbjtutor.R;
import com.obbelix.comm_lib.BaseApplication;

import java.util.List;

/**
 * 已上课程适配器
 */
public class CourseCompleteAdapter extends BaseQuickAdapter {

    /**
     * Application context, used by joinPoints and setButtonStyle to read strings and colors.
     */
    Context context;

    /**
     * The list is marked Nullable. Every item must be a CourseBean, because convert casts it
     * without checking.
     */
    public CourseCompleteAdapter(@android.support.annotation.Nullable List data) {
        super(R.layout.layout_item_coursecomplete, data);
        context = BaseApplication.getInstance();
    }

    /**
     * 获取课程时间
     */
    private String getCourseTime(CourseBean courseBean) {
        long start = courseBean.getStartTime();
        long end = courseBean.getEndTime();
        // Yields the start date, a space, the start time, a dash and the end time. The date comes
        // from start only, so a course ending on another day still shows just its start date.
        return DateUtil.formatDate(start) + " " + DateUtil.formatTime(start) + "-"
                + DateUtil.formatTime(end);
    }

    /**
     * 拼接显示知识点
     */
    private String joinPoints(List<String> points) {
        StringBuilder builder = new StringBuilder();
        // A null or empty list shows the courseware_not_point string in place of points.
        if (points == null || points.isEmpty()) {
            builder.append(context.getResources().getString(R.string.courseware_not_point));
        } else {
            for (int i = 0; i < points.size(); i++) {
                String sep = "/";
                // The last point gets no separator, so ["A","B","C"] becomes "A/B/C" and a single
                // point appears alone.
                if (i == points.size() - 1) {
                    sep = "";
                }
                builder.append(points.get(i)).append(sep);
            }
        }

        return builder.toString();
    }

    /**
     * 设置课程图标
     */
    private void setCourseIcon(CourseBean courseBean, BaseViewHolder helper) {
        int courseType = courseBean.getCourseType();
        // The icon is picked from subject, course id and course type together, not from subject
        // alone.
        int iconRes = CourseDisplayUtils.resolveSubjectIcon(courseBean.getSubject(), courseBean.getCourseId(), courseType);
        helper.setImageResource(R.id.iv_course, iconRes);
    }

    /**
     * 设置单个课程信息的显示
     */
    private void setCourseInfoVisibility(CourseBean courseBean, BaseViewHolder helper) {
        //课程icon
        ImageView iconIv = helper.getView(R.id.iv_course);
        // Set visible first because rows are recycled; only type 4 hides the icon again below.
        iconIv.setVisibility(View.VISIBLE);

        //课程类别
        TextView typeTv = helper.getView(R.id.tv_course_type);

        //课程知识点以及课程星期
        LinearLayout linearLayout = helper.getView(R.id.line_course_detail);
        //课程类别
        int type = courseBean.getCourseType();
        //课程序号
        int serialNO = courseBean.getSequence();
        // Type 4 hides the icon, the type label and the detail row.
        if (type == 4) {
            iconIv.setVisibility(View.GONE);
            typeTv.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            typeTv.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);

        } else if (type == 1 && serialNO > 0) {
            typeTv.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            typeTv.setText(String.format("第%s课", serialNO));
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText(CourseDisplayUtils.getCourseTypeName(type));
        }

    }

    /**
     * 设置“课程报告”预览按键属性
     */
    private void setReportEnabled(CourseBean courseBean, TextView reportPreviewTv) {
        // TextUtils.isEmpty treats null as empty, so the report button is enabled only for a
        // non-null, non-empty URL.
        if (TextUtils.isEmpty(courseBean.getCourseReportUrl())) {
            reportPreviewTv.setEnabled(false);
        } else {
            reportPreviewTv.setEnabled(true);
        }
    }

    /**
     * 设置课件预览按键属性
     */
    private void setCoursewareEnabled(CourseBean courseBean, TextView courseWarePreviewTv) {
        // Same rule as the report button, applied to the courseware URL.
        if (TextUtils.isEmpty(courseBean.getCoursewareUrl())) {
            courseWarePreviewTv.setEnabled(false);
        } else {
            courseWarePreviewTv.setEnabled(true);
        }
    }

    /**
     * 设置课后作业按键
     */
    private void setHomeworkButton(CourseBean courseBean, TextView textView) {
        // Resets to the secondary style first, so a recycled row that last had the blue style
        // loses it. Only hwStatus 0 switches back to blue.
        setButtonStyle(false, textView);
        int courseTaskId = courseBean.getHwId();
        int isHaveSubmit = courseBean.getHwStatus();

        // hwId 0 disables the button and shows course_homework_1.
        if (courseTaskId == 0) {
            textView.setText(R.string.course_homework_1);
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
            // hwStatus 0 shows course_homework_1 in the blue style, 1 shows course_homework_2, and
            // 2 shows course_homework. Any other value shows course_homework_1 in the secondary
            // style.
            if (isHaveSubmit == 0) {
                textView.setText(R.string.course_homework_1);
                setButtonStyle(true, textView);
            } else if (isHaveSubmit == 1) {
                textView.setText(R.string.course_homework_2);
            } else if (isHaveSubmit == 2) {
                textView.setText(R.string.course_homework);
            } else {
                textView.setText(R.string.course_homework_1);
            }
        }
    }

    /**
     * 设置按键样式
     */
    private void setButtonStyle(boolean isWorkButton, TextView textView) {
        // true gives the blue background with white selector text; false gives the secondary
        // background with course selector text.
        if (isWorkButton) {
            textView.setBackgroundResource(R.drawable.bg_btn_r8_blue_selector);
            ColorStateList csl = BaseApplication.getInstance()
                    .getResources().getColorStateList(R.color.color_btn_white_selector);
            // If no ColorStateList comes back, the same resource id is read as a single color.
            if (csl != null) {
                textView.setTextColor(csl);
            } else {
                textView.setTextColor(context.getResources()
                        .getColor(R.color.color_btn_white_selector));
            }
        } else {
            textView.setBackgroundResource(R.drawable.bg_btn_r8_secondary_selector);
            ColorStateList csl = BaseApplication.getInstance()
                    .getResources().getColorStateList(R.color.color_btn_course_selector);
            if (csl != null) {
                textView.setTextColor(csl);
            } else {
                textView.setTextColor(context.getResources()
                        .getColor(R.color.color_btn_course_selector));
            }
        }
    }

    /**
     * 设置课后反馈按键的显示与隐藏
     */
    private void setRemarkVisibility(CourseBean courseBean, TextView remarkTv) {
        int type = courseBean.getCourseType();
        boolean isMakeRemarked = courseBean.isStudentRemark();
        // Hidden for types 4 and 2, and whenever isStudentRemark is true; shown in every other
        // case.
        if (type == 4 || type == 2
                || isMakeRemarked) {
            remarkTv.setVisibility(View.GONE);
        } else {
            remarkTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 课程信息条目显示
     */
    protected void convertCourse(BaseViewHolder helper, CourseBean courseBean) {
        int subject = courseBean.getSubject();
        int type = courseBean.getCourseType();
        int grade = courseBean.getGradeType();
        String name = courseBean.getTrueName();
        String courseTitle = CourseDisplayUtils.getCourseTypeOrSubjectName(type, subject);
        String courseSubTitle = CourseDisplayUtils.formatCourseTitle(type, grade, name);
        List<String> points = courseBean.getPointsInfo();

        helper.setText(R.id.tv_course_title, courseTitle)
                .setText(R.id.tv_course_subtitle, courseSubTitle)
                .setText(R.id.tv_course_point, joinPoints(points))
                /**课程时间*/
                .setText(R.id.tv_course_time, getCourseTime(courseBean));
        // Only the row at layout position 0 shows iv_week_num. Other rows hide it explicitly, so a
        // recycled first row does not carry it down.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv_week_num, true);
        } else {
            helper.setVisible(R.id.iv_week_num, false);
        }

        /**课程属性*/
        setCourseInfoVisibility(courseBean, helper);
        /**课后作业*/
        TextView work = (TextView) helper.getView(R.id.btn_homework);
        setHomeworkButton(courseBean, work);
        /**课程报告*/
        TextView report = (TextView) helper.getView(R.id.btn_report);
        setReportEnabled(courseBean, report);
        /**课件预览*/
        TextView courseWare = (TextView) helper.getView(R.id.btn_courseware);
        setCoursewareEnabled(courseBean, courseWare);
        /**课后反馈*/
        TextView remark = (TextView) helper.getView(R.id.tv_course_remark);
        setRemarkVisibility(courseBean, remark);
        setCourseIcon(courseBean, helper);
        // These five ids are routed to the adapter's item child click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.tv_course_remark);
        helper.addOnClickListener(R.id.btn_report);
        helper.addOnClickListener(R.id.btn_courseware);
        helper.addOnClickListener(R.id.btn_homework);
        helper.addOnClickListener(R.id.iv_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        //已上课程
        CourseBean courseBean = (CourseBean) item;
        // The cast throws ClassCastException for any item that is not a CourseBean.
        convertCourse(helper, courseBean);
    }
}
