/*
 * Holds a paged list of course entries decoded by fastjson from a response whose top level carries
 * data and success keys. The outer object holds the success flag and a DataBean. DataBean carries
 * the paging values and a list of ListBean rows, each mapped from snake_case keys through
 * @JSONField names. Values enter only through setters during decoding and leave through getters;
 * nothing here computes or checks them.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Extends BBObject, so instances can go wherever that base type is expected. Its success result
 * comes only from the local field, unlike CourseFilterListBean, which also accepts isWebSuccess().
 */
public class CourseExpendedListBean extends BBObject {

    private DataBean data;
    /**
     * Primitive, so a response without a success key leaves it false.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the inherited check, so a response counts as successful only when the decoded
     * success key was true.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Paging block. curPage and pageSize arrive as strings while totalSize is an int, so callers
     * must parse the first two before comparing them with totalSize. A missing totalSize reads as
     * 0.
     */
    public static class DataBean {

        private String curPage;
        private String pageSize;
        private int totalSize;
        /**
         * Null when the response has no list key, so check before iterating; an empty JSON array
         * gives an empty list instead.
         */
        private List<ListBean> list;

        public String getCurPage() {
            return curPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPageSize() {
            return pageSize;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setCurPage(String curPage) {
            this.curPage = curPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {

            @JSONField(name = "admin_name")
            private String adminName;
            @JSONField(name = "course_id")
            private String courseId;
            @JSONField(name = "course_type")
            private int courseType;
            private String day;
            /**
             * The day_start_time/day_end_time pair and the start_time/end_time pair are separate
             * keys held as plain ints; nothing here converts, compares or orders them.
             */
            @JSONField(name = "day_end_time")
            private int dayEndTime;
            @JSONField(name = "day_start_time")
            private int dayStartTime;
            @JSONField(name = "end_time")
            private int endTime;
            @JSONField(name = "grade_type")
            private int gradeType;
            private String name;
            private int period;
            private int sequence;
            @JSONField(name = "start_time")
            private int startTime;
            private int subject;
            @JSONField(name = "teacher_name")
            private String teacherName;
            /**
             * Bound to xg_name and xg_phone and kept as strings, so a phone value keeps any
             * leading zeros or symbols the server sends.
             */
            @JSONField(name = "xg_name")
            private String xgName;
            @JSONField(name = "xg_phone")
            private String xgPhone;

            public String getAdminName() {
                return adminName;
            }

            public String getCourseId() {
                return courseId;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getDay() {
                return day;
            }

            public int getDayEndTime() {
                return dayEndTime;
            }

            public int getDayStartTime() {
                return dayStartTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public int getGradeType() {
                return gradeType;
            }

            public String getName() {
                return name;
            }

            public int getPeriod() {
                return period;
            }

            public int getSequence() {
                return sequence;
            }

            public int getStartTime() {
                return startTime;
            }

            public int getSubject() {
                return subject;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getXgName() {
                return xgName;
            }

            public String getXgPhone() {
                return xgPhone;
            }

            public void setAdminName(String adminName) {
                this.adminName = adminName;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setDayEndTime(int dayEndTime) {
                this.dayEndTime = dayEndTime;
            }

            public void setDayStartTime(int dayStartTime) {
                this.dayStartTime = dayStartTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setGradeType(int gradeType) {
                this.gradeType = gradeType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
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
