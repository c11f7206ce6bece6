/*
 * Reply bean for one class. Its data carries the course id and status, a room id, rtc and
 * courseware info as strings, a CSS URL, image hosts and the URLs of several related pages. Each
 * field is bound to its JSON key by @JSONField, and several keys differ from the Java names, so
 * the annotation string, not the field name, decides what is read.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ClassBean extends BBObject {
    private DataBean data;

    /**
     * Must stay Serializable, because ClassBean is Serializable through BBObject and serializing
     * it writes this object too.
     */
    public static class DataBean implements Serializable {
        @JSONField(name = "course_id")
        private String courseId;
        @JSONField(name = "course_page")
        private String coursePage;
        /**
         * Left at 0, like the other int fields, when the reply lacks the key.
         */
        @JSONField(name = "course_status")
        private int courseStatus;
        /**
         * Key couserware_info holds a plain string here, while ConnectRoomBean parses the same key
         * into a CourseWareBean.
         */
        @JSONField(name = "couserware_info")
        private String couserwareInfo;
        @JSONField(name = "css_url")
        private String cssUrl;
        @JSONField(name = "forget_page")
        private String forgetPage;
        /**
         * Null, not an empty list, when the reply has no image_hosts key.
         */
        @JSONField(name = "image_hosts")
        private List<String> imageHosts;
        @JSONField(name = "remark_page")
        private String remarkPage;
        /**
         * Key roomid has no underscore, unlike the other keys here.
         */
        @JSONField(name = "roomid")
        private int roomId;
        @JSONField(name = "rtc_info")
        private String rtcInfo;
        /**
         * Key schedule_page is kept in a field named scheduleUrl, while the other page keys keep
         * the word page in their field names.
         */
        @JSONField(name = "schedule_page")
        private String scheduleUrl;
        @JSONField(name = "sethomework_page")
        private String setHomeworkPage;
        @JSONField(name = "signup_page")
        private String signupPage;

        public String getCourseId() {
            return this.courseId;
        }

        public String getCoursePage() {
            return this.coursePage;
        }

        public int getCourseStatus() {
            return this.courseStatus;
        }

        public String getCouserwareInfo() {
            return this.couserwareInfo;
        }

        public String getCssUrl() {
            return this.cssUrl;
        }

        public String getForgetPage() {
            return this.forgetPage;
        }

        public List<String> getImageHosts() {
            return this.imageHosts;
        }

        public String getRemarkPage() {
            return this.remarkPage;
        }

        public int getRoomId() {
            return this.roomId;
        }

        public String getRtcInfo() {
            return this.rtcInfo;
        }

        public String getScheduleUrl() {
            return this.scheduleUrl;
        }

        public String getSetHomeworkPage() {
            return this.setHomeworkPage;
        }

        public String getSignupPage() {
            return this.signupPage;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCoursePage(String coursePage) {
            this.coursePage = coursePage;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public void setCouserwareInfo(String couserwareInfo) {
            this.couserwareInfo = couserwareInfo;
        }

        public void setCssUrl(String cssUrl) {
            this.cssUrl = cssUrl;
        }

        public void setForgetPage(String forgetPage) {
            this.forgetPage = forgetPage;
        }

        public void setImageHosts(List<String> imageHosts) {
            this.imageHosts = imageHosts;
        }

        public void setRemarkPage(String remarkPage) {
            this.remarkPage = remarkPage;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRtcInfo(String rtcInfo) {
            this.rtcInfo = rtcInfo;
        }

        public void setScheduleUrl(String scheduleUrl) {
            this.scheduleUrl = scheduleUrl;
        }

        public void setSetHomeworkPage(String setHomeworkPage) {
            this.setHomeworkPage = setHomeworkPage;
        }

        public void setSignupPage(String signupPage) {
            this.signupPage = signupPage;
        }
    }

    /**
     * Null when the reply carries no data key, so check it before reading any field.
     */
    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
