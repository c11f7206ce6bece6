/*
 * Lists the subjects, each with a numeric id, a name string resource and a course icon drawable.
 * The constructor replaces an icon of -1 with the math icon, so every subject without its own icon
 * shows that one. ofSubject scans the constants in declaration order and returns UNKNOWN for ids
 * that are not listed, such as 18 or 19. Names are resolved from resources through
 * BaseApplication's context on each call.
 */
package com.obbelix.student_lib.config;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.StringIds;

/**
 * 科目(科目id，科目名称，课程icon)
 */
public enum SubjectEnum {
    /**
     * 全部
     */
    ALL(0, StringIds.subject_all, -1),
    /**
     * 语文
     */
    CHINESE(1, StringIds.subject_chinese, DrawableIds.course_subject_chinese),
    /**
     * 数学
     */
    MATH(2, StringIds.subject_math, DrawableIds.course_subject_math),
    /**
     * 英语
     */
    ENGLISH(3, StringIds.subject_english, DrawableIds.course_subject_english),
    /**
     * 物理
     */
    PHYSICAL(4, StringIds.subject_physics, DrawableIds.course_subject_physical),
    /**
     * 化学
     */
    CHEMICAL(5, StringIds.subject_chemical, DrawableIds.course_subject_chemical),
    /**
     * 历史
     */
    HISTORY(6, StringIds.subject_history, DrawableIds.course_subject_history),
    /**
     * 地理
     */
    GEOGRAPHY(7, StringIds.subject_geography, DrawableIds.course_subject_geography),
    /**
     * 生物
     */
    BIOLOGY(8, StringIds.subject_biology, DrawableIds.course_subject_biology),
    /**
     * 政治
     */
    POLITICS(9, StringIds.subject_politics, DrawableIds.course_subject_politicsl),

    /**
     * 文综
     */
    WENZONG(10, StringIds.subject_wenzong, -1),
    /**
     * 理综
     */
    LIZONG(11, StringIds.subject_lizong, -1),

    /**
     * 科学
     */
    SCIENCE(12, StringIds.subject_science, DrawableIds.course_subject_science),
    /**
     * 社会与历史
     */
    HISTORY_SOCIETY(13, StringIds.subject_history_society, -1),
    /**
     * 品德
     */
    MORAL(14, StringIds.subject_moral, -1),
    ULTRA_MATH(15, StringIds.subject_ultra_math, DrawableIds.course_subject_ultra_math),
    /**
     * 信息技术
     */
    TECH(16, StringIds.subject_tech, -1),

    /**
     * 古文
     */
    ANCIENT_CHINESE(17, StringIds.subject_ancient_chinese, -1),

    /**
     * 综合课
     */
    ZONGHE(20, StringIds.subject_zonghe, -1),
    UNKNOWN(-1, StringIds.unknown, -1);

    private static final SubjectEnum[] SUBJECTS = { ALL, CHINESE, MATH, ENGLISH, PHYSICAL, CHEMICAL, HISTORY,
            GEOGRAPHY, BIOLOGY, POLITICS, WENZONG, LIZONG, SCIENCE, HISTORY_SOCIETY, MORAL, ULTRA_MATH, TECH,
            ANCIENT_CHINESE, ZONGHE, UNKNOWN };
    private int subjectId;
    private int nameResId;
    private int iconResId;

    /**
     * -1 in the declarations means "no own icon". Stored as-is, it would reach
     * CourseDisplayUtils.getSubjectIconRes as a resource id.
     */
    private SubjectEnum(int subjectId, int nameResId, int iconResId) {
        this.subjectId = subjectId;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        if (iconResId == -1) {
            this.iconResId = DrawableIds.course_subject_math;
        }
    }

    /**
     * Example: ofSubject(20) returns ZONGHE, while ofSubject(18) returns UNKNOWN with id -1.
     */
    public static SubjectEnum ofSubject(int subjectId) {
        for (SubjectEnum item : SubjectEnum.values()) {
            if (item.getSubjectId() == subjectId) {
                return item;
            }
        }
        return SubjectEnum.UNKNOWN;
    }

    public int getSubjectIconRes() {
        return iconResId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        // The name is looked up on every call, so it follows the current locale; this needs the
        // application context.
        return BaseApplication.getAppContext().getResources().getString(nameResId);
    }

}
