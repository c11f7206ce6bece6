/*
 * Binds upcoming courses in a list with two view types: type 1 uses the pre-arranged layout and
 * type 2 the class layout, both registered in the constructor. convert casts each item to
 * CourseTodoMultipleItem, and convertItem fills the title, subtitle and points, then sets the type
 * label, action button and icon. It writes the time as a time range for type 1 and as date plus
 * range for type 2. The action button's text and enabled state follow CourseButtonType, and a
 * non-empty course button label overrides the default text.
 */
package com.obbelix.xbjtutor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.bean.CourseTodoListBean.CourseListDataBean.CourseBean;
import com.obbelix.student_lib.bean.CourseTodoMultipleItem;
import com.obbelix.student_lib.config.CourseDisplayUtils;
import com.obbelix.student_lib.enums.CourseButtonType;
import com.obbelix.xbjtutor.R;
import com.obbelix.comm_lib.BaseApplication;

import java.util.List;

/**
 * 未上课程适配器
 */
public class CourseTodoAdapter extends BaseMultiItemQuickAdapter {

    Context context;

    /**
     * Maps item types 1 and 2 to their layouts; each item's type must be one of these.
     */
    public CourseTodoAdapter(@android.support.annotation.Nullable List data) {
        super(data);
        addItemType(1, R.layout.layout_item_pre_coursetodo);
        addItemType(2, R.layout.layout_item_class_coursetodo);
        context = BaseApplication.getInstance();
    }

    /**
     * 获取课程时间
     */
    private String getTimeRange(CourseBean courseBean) {
        long start = courseBean.getStartTime();
        long end = courseBean.getEndTime();
        // Type 1 rows show only the start and end times, with no date.
        return DateUtil.formatTime(start) + "-"
                + DateUtil.formatTime(end);
    }


    /**
     * 获取课程日期及时间
     */
    private String getDateTimeRange(CourseBean courseBean) {

        long start = courseBean.getStartTime();
        long end = courseBean.getEndTime();
        // Type 2 rows add the start date before the range; the date comes from start only.
        return DateUtil.formatDate(start) + " " + DateUtil.formatTime(start) + "-"
                + DateUtil.formatTime(end);

    }

    /**
     * 拼接显示知识点
     */
    private String joinPoints(List<String> points) {
        StringBuilder builder = new StringBuilder();
        // A null or empty list shows the courseware_not_point string.
        if (points == null || points.isEmpty()) {
            builder.append(context.getResources().getString(R.string.courseware_not_point));
        } else {
            for (int i = 0; i < points.size(); i++) {
                String sep = "/";
                // The last point gets no separator, so ["A","B"] becomes "A/B".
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
    private void setCourseIcon(BaseViewHolder helper, CourseBean courseBean) {
        int type = courseBean.getCourseType();
        int icon = CourseDisplayUtils.resolveSubjectIcon(courseBean.getSubject(), courseBean.getCourseId(), type);
        helper.setImageResource(R.id.iv_course, icon);
    }

    /**
     * 设置课程类型标签
     */
    private void setTypeLabel(int type, BaseViewHolder helper) {

        TextView typeTv = (TextView) helper.getView(R.id.tv_course_type);

        // Types 4 and 2 hide the label; any other type shows its name from CourseDisplayUtils.
        if (type == 4
                || type == 2) {
            typeTv.setVisibility(View.GONE);
        } else {
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText(CourseDisplayUtils.getCourseTypeName(type));
        }

    }

    /**
     * 设置课程按键，有自定义文字时优先显示自定义文字
     */
    private void setCourseButton(BaseViewHolder helper, CourseBean courseBean) {

        int timeTounch = courseBean.getType();
        TextView timeTv = (TextView) helper.getView(R.id.tv_time_touch);
        // Enabled and visible are reset on each bind because rows are recycled; EMPTY and
        // TIME_TO_OPEN disable the button again below.
        timeTv.setEnabled(true);
        timeTv.setVisibility(View.VISIBLE);
        boolean custom = false;


        String btnText = courseBean.getCourseBtnLabel();
        // An empty label hides the button for now; a matching case below shows it again with that
        // case's default text.
        if (StringUtil.isEmpty(btnText)) {
            timeTv.setVisibility(View.GONE);
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(courseBean.getCourseBtnLabel());
            // custom stops the switch from replacing the label text, but the type still decides
            // whether the button is enabled.
            custom = true;
        }

        // The button type comes from getType through CourseButtonType.ofType. If no case matches,
        // the button keeps the custom label, or stays hidden when there is none.
        switch (CourseButtonType.ofType(timeTounch)) {
            case PREVIEW_COURSE:
                if (!custom) {
                    timeTv.setText(R.string.course_todo_show);
                    timeTv.setVisibility(View.VISIBLE);
                }
                break;
            case START_COURSE:
                if (!custom) {
                    timeTv.setText(R.string.course_todo_start);
                    timeTv.setVisibility(View.VISIBLE);
                }
                break;
            case CONTACT_ADMIN:
                if (!custom) {
                    timeTv.setText(R.string.course_contact_xg);
                    timeTv.setVisibility(View.VISIBLE);
                }
                break;
            case EMPTY:
                // EMPTY and TIME_TO_OPEN keep the button visible but disabled, whether it shows
                // the custom label or the default text.
                timeTv.setEnabled(false);
                if (!custom) {
                    timeTv.setText(R.string.courseware_not_ready);
                    timeTv.setVisibility(View.VISIBLE);
                }
                break;

            case TIME_TO_OPEN:
                timeTv.setEnabled(false);
                if (!custom) {
                    timeTv.setText(R.string.course_todo_wait);
                    timeTv.setVisibility(View.VISIBLE);
                }

                break;

        }
        // Taps on tv_time_touch go to the item child click listener.
        helper.addOnClickListener(R.id.tv_time_touch);
    }

    /**
     * 未上课程条目显示
     */
    protected void convertItem(BaseViewHolder helper, CourseTodoMultipleItem item) {

        CourseBean courseBean = item.getCourseBean();
        int type = courseBean.getCourseType();
        int grade = courseBean.getGradeType();
        int subject = courseBean.getSubject();
        String name = courseBean.getTrueName();
        String courseTitle = CourseDisplayUtils.getCourseTypeOrSubjectName(type, subject);
        //课程副标题
        String courseSubTitle = CourseDisplayUtils.formatCourseTitle(type, grade, name);
        List<String> points = courseBean.getPointsInfo();

        helper.setText(R.id.tv_course_title, courseTitle)
                .setText(R.id.tv_course_subtitle, courseSubTitle)
                .setText(R.id.tv_course_point, joinPoints(points));
        // Only the row at layout position 0 shows iv_week_num; other rows hide it, so recycled
        // views stay correct.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv_week_num, true);
        } else {
            helper.setVisible(R.id.iv_week_num, false);
        }
        /**课程属性*/
        setTypeLabel(type, helper);
        /**课程按键属性*/
        setCourseButton(helper, courseBean);
        setCourseIcon(helper, courseBean);

        // The time text depends on the row's view type; only types 1 and 2 write tv_course_time.
        switch (helper.getItemViewType()) {
            case 1:
                //预安排时间
                helper.setText(R.id.tv_course_time, getTimeRange(courseBean));
                break;

            case 2:
                //待上课程时间
                helper.setText(R.id.tv_course_time, getDateTimeRange(courseBean));
                break;
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        //待上课程
        CourseTodoMultipleItem multipleItem = (CourseTodoMultipleItem) item;
        // The cast throws for any item that is not a CourseTodoMultipleItem.
        convertItem(helper, multipleItem);

    }
}
