/*
 * Lists the school grades, each with two numbers and a string resource for its name. gradeType
 * numbers them with the secondary grades first (CHUYI is 1), while grade follows school order
 * (CHUYI is 7, YINIANJI is 1). Each lookup scans values() in declaration order and falls back to
 * UNKNOWN, whose numbers are both -1. Name lookups compare against the localized resource text, so
 * they match only strings in the current locale.
 */
package com.obbelix.student_lib.config;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.StringIds;

/**
 * 年级
 */
public enum GradeEnum {
    CHUYI(1, 7, StringIds.grade_01), // 初一
    CHUER(2, 8, StringIds.grade_02), // 初二
    CHUSAN(3, 9, StringIds.grade_03), // 初三
    GAOYI(4, 10, StringIds.grade_04), // 高一
    GAOER(5, 11, StringIds.grade_05), // 高二
    GAOSAN(6, 12, StringIds.grade_06), // 高三
    YINIANJI(7, 1, StringIds.grade_07), // 一年级
    ERNIANJI(8, 2, StringIds.grade_08), // 二年级
    SANNIANJI(9, 3, StringIds.grade_09), // 三年级
    SININAJI(10, 4, StringIds.grade_10), // 四年级
    WUNIANJI(11, 5, StringIds.grade_11), // 五年级
    LIUNIANJI(12, 6, StringIds.grade_12), // 六年级
    UNKNOWN(-1, -1, StringIds.unknown);

    private static final GradeEnum[] GRADES = { CHUYI, CHUER, CHUSAN, GAOYI, GAOER, GAOSAN, YINIANJI, ERNIANJI,
            SANNIANJI, SININAJI, WUNIANJI, LIUNIANJI, UNKNOWN };
    private int gradeType;
    private int grade;
    private int nameResId;

    /**
     * The resource id is kept, not the text, so names follow the locale in effect when
     * getGradeName is called.
     */
    private GradeEnum(int gradeType, int grade, int resId) {
        this.gradeType = gradeType;
        this.grade = grade;
        nameResId = resId;
    }

    /**
     * Returns -1 when no name matches, including for a null name, because equals(null) is false.
     */
    public static int getGradeByName(String name) {
        GradeEnum[] grades = values();
        int count = grades.length;
        for (int i = 0; i < count; i++) {
            GradeEnum gradeEnum = grades[i];
            if (gradeEnum.getGradeName().equals(name)) {
                return gradeEnum.getGrade();
            }
        }
        return -1;
    }

    /**
     * Matches on grade, so getNameByGrade(1) returns YINIANJI's name, while getNameByGradeType(1)
     * returns CHUYI's.
     */
    public static String getNameByGrade(int grade) {
        GradeEnum[] grades = values();
        int count = grades.length;
        for (int i = 0; i < count; i++) {
            GradeEnum gradeEnum = grades[i];
            if (gradeEnum.getGrade() == grade) {
                return gradeEnum.getGradeName();
            }
        }
        return GradeEnum.UNKNOWN.getGradeName();
    }

    public static String getNameByGradeType(int gradeType) {
        GradeEnum[] grades = values();
        int count = grades.length;
        for (int i = 0; i < count; i++) {
            GradeEnum gradeEnum = grades[i];
            if (gradeEnum.getGradeType() == gradeType) {
                return gradeEnum.getGradeName();
            }
        }
        return GradeEnum.UNKNOWN.getGradeName();
    }

    /**
     * Returns the matching constant rather than a boolean, and UNKNOWN when nothing matches.
     */
    public static GradeEnum isGrade(String name) {
        GradeEnum[] grades = values();
        int count = grades.length;
        for (int i = 0; i < count; i++) {
            GradeEnum gradeEnum = grades[i];
            if (gradeEnum.getGradeName().equals(name)) {
                return gradeEnum;
            }
        }
        return GradeEnum.UNKNOWN;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        // Looks up the resource on every call. This needs the application context and a valid
        // nameResId.
        return BaseApplication.getAppContext().getResources().getString(nameResId);
    }

    public int getGradeType() {
        return gradeType;
    }

}
