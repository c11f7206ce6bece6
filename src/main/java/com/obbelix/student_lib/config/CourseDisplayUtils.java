/*
 * Turns course types and subject ids into icon resource ids and display strings. Icons are chosen
 * by course type first, and then by subject: some subjects draw from a resource array of several
 * icons, and the rest use SubjectEnum's single icon. All text comes from string resources through
 * BaseApplication's context, so the context must be available before any call.
 */
package com.obbelix.student_lib.config;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.StringIds;
import com.obbelix.student_lib.StringRes;

public class CourseDisplayUtils {

    /**
     * subject must not be null, because its hashCode is taken before the subject id is even
     * checked. Equal subject strings always map to the same icon in the array.
     */
    public static int resolveSubjectIcon(int subjectId, String subject, int courseType) {
        // 先看课程类型
        int resId = getCourseTypeIconRes(courseType);
        if (resId != -1) {
            return resId;
        }
        // -1 means no icon array is defined for this subject id.
        int strArrayResId = -1;
        int i = subject.hashCode();
        switch (subjectId) {
            case 2:
                strArrayResId = StringRes.subject_math;
                break;
            case 3:
                strArrayResId = StringRes.subject_english;
                break;
            case 4:
                strArrayResId = StringRes.subject_physical;
                break;
            case 5:
                strArrayResId = StringRes.subject_chemical;
                break;
            case 7:
                strArrayResId = StringRes.subject_geography;
                break;
            case 8:
                strArrayResId = StringRes.subject_biology;
                break;
            default:
                strArrayResId = -1;
                break;
        }
        // 特别科目
        if (strArrayResId == -1) {
            // 再按科目判断
            return getSubjectIconRes(subjectId);
        }
        Resources res = BaseApplication.getAppContext().getResources();
        TypedArray typedArray = res.obtainTypedArray(strArrayResId);
        int length = typedArray.length();
        // 按hashCode从图标数组中选取
        int index = Math.abs(i) % length;
        if (index >= 0 && index < length) {
            resId = typedArray.getResourceId(index, 0);
        } else {
            resId = typedArray.getResourceId(0, 0);
        }
        // The resource id is read before recycling, and a TypedArray must not be used after
        // recycle.
        typedArray.recycle();
        return resId;
    }

    public static int getSubjectIconRes(int subjectId) {
        return SubjectEnum.ofSubject(subjectId).getSubjectIconRes();
    }

    /**
     * Called with a course type despite the parameter name. Only types 2 and 4 have their own
     * icon; every other value yields -1, which tells resolveSubjectIcon to fall through.
     */
    public static int getCourseTypeIconRes(int subjectId) {
        int resId = -1;
        switch (subjectId) {
            case 0:
            case 1:
                resId = -1;
                break;
            case 2:
                // 如果是试听课,没有subjectid,特别处理
                resId = DrawableIds.course_subject_testing;
                break;
            case 3:
                resId = -1;
                break;
            case 4:
                resId = DrawableIds.course_subject_meeting;
                break;
            default:
                break;
        }
        return resId;
    }

    public static String getCourseTypeName(int courseType) {
        String courseTypeName = "";
        switch (courseType) {
            case 0:
                courseTypeName = BaseApplication.getAppContext().getString(StringIds.course_type_0);
                break;
            case 1:
                courseTypeName = BaseApplication.getAppContext().getString(StringIds.course_type_1);
                break;
            case 2:
                // 试听课
                courseTypeName = BaseApplication.getAppContext().getString(StringIds.course_type_2);
                break;
            case 3:
                courseTypeName = BaseApplication.getAppContext().getString(StringIds.course_type_3);
                break;
            case 4:
                // 考前会议
                courseTypeName = BaseApplication.getAppContext().getString(StringIds.course_type_4);
                break;
            default:
                // 返回“未知”
                courseTypeName = BaseApplication.getAppContext().getString(StringIds.unknown);
                break;
        }
        return courseTypeName;
    }

    public static String getSubjectName(int subjectId) {
        return SubjectEnum.ofSubject(subjectId).getSubjectName();
    }

    public static String getTimeDesc(int timeid) {
        return TimeEnum.findValue(timeid).getTimeDesc();
    }

    public static String getCourseTypeOrSubjectName(int courseType, int subjectId) {
        /**
         * 针对试听课和考前会议，显示其课程类型
         */
        String name = "";
        switch (courseType) {
            case 2: // 试听课
                name = BaseApplication.getAppContext().getString(StringIds.course_type_2);
                break;
            case 4: // 考前会议
                name = BaseApplication.getAppContext().getString(StringIds.course_type_4);
                break;
            default:
                // Unmatched subject ids resolve to SubjectEnum.UNKNOWN, so this still returns a
                // name.
                name = getSubjectName(subjectId);
                break;
        }
        return name;
    }

    public static String formatCourseTitle(int courseType, int grade, String name) {
        /**
         * 1 课程类型为试听课时，不显示年级，只显示课程名称 2 课程类型为考前会议时，不显示年级，只显示课程名称
         */
        if (courseType == 2 || courseType == 4) {
            return name;
        } else {
            // 其他情况依然显示 年级 | 课程名称
            return String.format("%s | %s", GradeEnum.getNameByGrade(grade), name);
        }
    }

}
