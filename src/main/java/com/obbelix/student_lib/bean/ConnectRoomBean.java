/*
 * Reply bean for joining a room. Its data holds a course grade, a CourseWareBean, a room id, an
 * rtc info string and three int ids. Only course_grade uses @JSONField; every other field is read
 * from the key spelled exactly like it, so renaming one of them changes which key is read.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConnectRoomBean extends BBObject {
    private DataBean data;

    /**
     * Serializable because it is written along with the Serializable outer bean.
     */
    public static class DataBean implements Serializable {
        @JSONField(name = "course_grade")
        private int courseGrade;
        /**
         * Parsed as a nested object here, whereas ClassBean keeps the same key as a string.
         */
        private CourseWareBean couserware_info;
        private int roomid;
        private String rtc_info;
        private int tid;
        private int uid;
        private int vid;

        public int getCourseGrade() {
            return this.courseGrade;
        }

        public CourseWareBean getCouserware_info() {
            return this.couserware_info;
        }

        public int getRoomid() {
            return this.roomid;
        }

        public String getRtc_info() {
            return this.rtc_info;
        }

        public int getTid() {
            return this.tid;
        }

        public int getUid() {
            return this.uid;
        }

        public int getVid() {
            return this.vid;
        }

        public void setCourseGrade(int courseGrade) {
            this.courseGrade = courseGrade;
        }

        public void setCouserware_info(CourseWareBean couserware_info) {
            this.couserware_info = couserware_info;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public void setRtc_info(String rtc_info) {
            this.rtc_info = rtc_info;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
