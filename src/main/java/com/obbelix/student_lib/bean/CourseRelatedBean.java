/*
 * Decodes a response whose data key holds an array of course records, each becoming a DataBean.
 * The field names copy the JSON keys, underscores included, so fastjson binds them through the
 * matching getters and setters without @JSONField. DataBean implements Serializable. The outer
 * wrapper extends BBObject and adds no success field or override of its own.
 */
package com.obbelix.student_lib.bean;

import java.io.Serializable;
import java.util.List;

public class CourseRelatedBean extends BBObject {


    /**
     * A list rather than a single object. It is null when data is absent and empty when data is an
     * empty array, and its order follows the JSON array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A flat record of ints and strings. Every int field reads 0 when its key is missing, so a
     * missing value cannot be told apart from an explicit 0.
     */
    public static class DataBean implements Serializable {

        /**
         * add_time and update_time are strings, while start_time, end_time, day_start_time and
         * day_end_time are ints, so callers must handle the two groups differently.
         */
        private String add_time;
        private int aid;
        private String course_id;
        private int course_status;
        private int course_type;
        private String cover;
        /**
         * id, aid, tid, uid, cw_id and hw_id are ints and so are limited to the 32-bit signed
         * range, while course_id is a String.
         */
        private int cw_id;
        /**
         * day is a String while week is an int here; CourseInfoBean holds week as a String.
         */
        private String day;
        private int day_end_time;
        private int day_start_time;
        private int end_time;
        /**
         * grade is an int here but a String in CourseInfoBean.
         */
        private int grade;
        private int grade_type;
        private int hw_id;
        private int id;
        private int sequence;
        private int start_time;
        /**
         * student_remark and teacher_remark are ints here, while CourseInfoBean decodes
         * student_remark as a boolean.
         */
        private int student_remark;
        private int subject;
        private int teacher_remark;
        private int tid;
        private int uid;
        private String update_time;
        private int week;

        public String getAdd_time() {
            return add_time;
        }

        public int getAid() {
            return aid;
        }

        public String getCourse_id() {
            return course_id;
        }

        public int getCourse_status() {
            return course_status;
        }

        public int getCourse_type() {
            return course_type;
        }

        public String getCover() {
            return cover;
        }

        public int getCw_id() {
            return cw_id;
        }

        public String getDay() {
            return day;
        }

        public int getDay_end_time() {
            return day_end_time;
        }

        public int getDay_start_time() {
            return day_start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getGrade() {
            return grade;
        }

        public int getGrade_type() {
            return grade_type;
        }

        public int getHw_id() {
            return hw_id;
        }

        public int getId() {
            return id;
        }

        public int getSequence() {
            return sequence;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getStudent_remark() {
            return student_remark;
        }

        public int getSubject() {
            return subject;
        }

        public int getTeacher_remark() {
            return teacher_remark;
        }

        public int getTid() {
            return tid;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getWeek() {
            return week;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_status(int course_status) {
            this.course_status = course_status;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCw_id(int cw_id) {
            this.cw_id = cw_id;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDay_end_time(int day_end_time) {
            this.day_end_time = day_end_time;
        }

        public void setDay_start_time(int day_start_time) {
            this.day_start_time = day_start_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setGrade_type(int grade_type) {
            this.grade_type = grade_type;
        }

        public void setHw_id(int hw_id) {
            this.hw_id = hw_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setStudent_remark(int student_remark) {
            this.student_remark = student_remark;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setTeacher_remark(int teacher_remark) {
            this.teacher_remark = teacher_remark;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }
}
