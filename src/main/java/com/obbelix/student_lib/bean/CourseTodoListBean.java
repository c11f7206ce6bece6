/*
 * Decodes one page of pending courses. The wrapper holds a CourseListDataBean with paging strings
 * and a list of CourseBean rows. CourseBean fields bind through @JSONField to snake_case keys;
 * those without annotations (grade, subject, tid, type, week) bind by their own names. Both nested
 * classes are Serializable, so a page or a single row can go through Java serialization. A
 * CourseBean can be wrapped in CourseTodoMultipleItem for a multi-type list.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 待听课页列表bean
 */

public class CourseTodoListBean extends BBObject {

    /**
     * Null when the response lacks a data key, so check it before calling getList().
     */
    private CourseListDataBean data;

    public CourseListDataBean getData() {
        return data;
    }

    public void setData(CourseListDataBean data) {
        this.data = data;
    }


    /**
     * Every paging value here is a String, including totalSize, unlike CourseExpendedListBean
     * where totalSize is an int, so callers must parse before doing arithmetic. pageNum has no
     * counterpart in that class.
     */
    public static class CourseListDataBean implements Serializable {

        private String curPage;
        private String pageNum;
        private String pageSize;
        private String totalSize;
        /**
         * Null when list is absent; row order follows the JSON array.
         */
        private List<CourseBean> list;

        public String getCurPage() {
            return curPage;
        }

        public List<CourseBean> getList() {
            return list;
        }

        public String getPageNum() {
            return pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotalSize() {
            return totalSize;
        }

        public void setCurPage(String curPage) {
            this.curPage = curPage;
        }

        public void setList(List<CourseBean> list) {
            this.list = list;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalSize(String totalSize) {
            this.totalSize = totalSize;
        }


        /**
         * One pending course row. It is Serializable, so its pointsInfo list and other field
         * values must stay serializable types.
         */
        public static class CourseBean implements Serializable {

            /**
             * The label strings come straight from the response; nothing here derives them from
             * courseStatus or courseType.
             */
            @JSONField(name = "course_btn_label")
            private String courseBtnLabel;
            @JSONField(name = "course_id")
            private String courseId;
            @JSONField(name = "course_label")
            private String courseLabel;
            @JSONField(name = "course_status")
            private int courseStatus;
            /**
             * courseType and type come from separate keys (course_type and type) and hold separate
             * ints; neither is derived from the other.
             */
            @JSONField(name = "course_type")
            private int courseType;
            @JSONField(name = "cw_id")
            private int cwId;
            @JSONField(name = "end_time")
            private int endTime;
            /**
             * grade is an int here, as in CourseRelatedBean, but a String in CourseInfoBean.
             * teacherGrade comes from its own key, teacher_grade.
             */
            private int grade;
            @JSONField(name = "grade_type")
            private int gradeType;
            /**
             * Null when points_info is absent. It uses the same key and type as in
             * CourseInfoBean.DataBean.
             */
            @JSONField(name = "points_info")
            private List<String> pointsInfo;
            /**
             * Absent int keys such as school_age read as 0.
             */
            @JSONField(name = "school_age")
            private int schoolAge;
            @JSONField(name = "start_time")
            private int startTime;
            private int subject;
            @JSONField(name = "teacher_grade")
            private int teacherGrade;
            private int tid;
            @JSONField(name = "true_name")
            private String trueName;
            private int type;
            /**
             * week is an int here, matching CourseRelatedBean but not CourseInfoBean, where it is
             * a String.
             */
            private int week;
            /**
             * Uses the same xg_name and xg_phone keys as CourseExpendedListBean.ListBean, held as
             * strings.
             */
            @JSONField(name = "xg_name")
            private String xgName;
            @JSONField(name = "xg_phone")
            private String xgPhone;

            public String getCourseBtnLabel() {
                return courseBtnLabel;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseLabel() {
                return courseLabel;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public int getCourseType() {
                return courseType;
            }

            public int getCwId() {
                return cwId;
            }

            public int getEndTime() {
                return endTime;
            }

            public int getGrade() {
                return grade;
            }

            public int getGradeType() {
                return gradeType;
            }

            public List<String> getPointsInfo() {
                return pointsInfo;
            }

            public int getSchoolAge() {
                return schoolAge;
            }

            public int getStartTime() {
                return startTime;
            }

            public int getSubject() {
                return subject;
            }

            public int getTeacherGrade() {
                return teacherGrade;
            }

            public int getTid() {
                return tid;
            }

            public String getTrueName() {
                return trueName;
            }

            public int getType() {
                return type;
            }

            public int getWeek() {
                return week;
            }

            public String getXgName() {
                return xgName;
            }

            public String getXgPhone() {
                return xgPhone;
            }

            public void setCourseBtnLabel(String courseBtnLabel) {
                this.courseBtnLabel = courseBtnLabel;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseLabel(String courseLabel) {
                this.courseLabel = courseLabel;
            }

            public void setCourseStatus(int courseStatus) {
                this.courseStatus = courseStatus;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setCwId(int cwId) {
                this.cwId = cwId;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setGradeType(int gradeType) {
                this.gradeType = gradeType;
            }

            public void setPointsInfo(List<String> pointsInfo) {
                this.pointsInfo = pointsInfo;
            }

            public void setSchoolAge(int schoolAge) {
                this.schoolAge = schoolAge;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public void setTeacherGrade(int teacherGrade) {
                this.teacherGrade = teacherGrade;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public void setXgName(String xgName) {
                this.xgName = xgName;
            }

            public void setXgPhone(String xgPhone) {
                this.xgPhone = xgPhone;
            }
        }

    }
}
