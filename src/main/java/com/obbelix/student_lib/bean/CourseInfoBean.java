/*
 * Carries the detail of one course as decoded by fastjson. The outer object wraps a single
 * DataBean, which holds course, homework, report and student values, plus a nested
 * CourseRemarkBean under course_remark. Most fields bind through @JSONField to snake_case keys;
 * avatar, cover, grade, school, subject, uid and week bind by their own names. Both nested classes
 * implement Serializable, so a decoded DataBean can go through Java serialization as one object
 * graph; the outer wrapper is not Serializable. Nothing here validates or derives values, and
 * getters return what decoding stored.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike CourseExpendedListBean and CourseFilterListBean, this class has no success field or
 * isSuccess override, so any success check uses the inherited one.
 */
public class CourseInfoBean extends BBObject {

    /**
     * Null when the response has no data key, so callers must check it before reading course
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Serializable, so every field type must stay serializable too, or writing a DataBean throws
     * NotSerializableException. CourseRemarkBean implements Serializable as well.
     */
    public static class DataBean implements Serializable {

        private String avatar;
        @JSONField(name = "course_id")
        private String courseId;
        /**
         * A nested object rather than a flat value. It is null when course_remark is absent or
         * JSON null, so guard it before calling its getters.
         */
        @JSONField(name = "course_remark")
        private CourseRemarkBean courseRemark;
        @JSONField(name = "course_report")
        private String courseReport;
        /**
         * The status codes and ids (courseReportStatus, courseStatus, courseType, cwId, hwId,
         * hwStatus) are ints. An absent key reads as 0 and cannot be told apart from a real 0.
         */
        @JSONField(name = "course_report_status")
        private int courseReportStatus;
        /**
         * The URL strings for the course report, courseware, homework and homework report are
         * stored as sent. Nothing here checks that they are present or well formed.
         */
        @JSONField(name = "course_report_url")
        private String courseReportUrl;
        @JSONField(name = "course_status")
        private int courseStatus;
        @JSONField(name = "course_type")
        private int courseType;
        @JSONField(name = "courseware_url")
        private String coursewareUrl;
        private String cover;
        @JSONField(name = "cw_id")
        private int cwId;
        @JSONField(name = "do_homework_url")
        private String doHomeworkUrl;
        /**
         * start_time and end_time are ints passed through unchanged; no conversion or ordering
         * check happens here.
         */
        @JSONField(name = "end_time")
        private int endTime;
        /**
         * grade is a String here, while CourseRelatedBean and CourseTodoListBean decode a key of
         * the same name as an int. Values from these beans need conversion before they can be
         * compared.
         */
        private String grade;
        @JSONField(name = "grade_type")
        private int gradeType;
        @JSONField(name = "homework_report_url")
        private String homeworkReportUrl;
        @JSONField(name = "hw_id")
        private int hwId;
        @JSONField(name = "hw_status")
        private int hwStatus;
        /**
         * A list of strings that is null when points_info is absent. It sits inside the
         * Serializable graph, so the list instance stored here must itself be serializable for
         * DataBean serialization to succeed.
         */
        @JSONField(name = "points_info")
        private List<String> pointsInfo;
        private String school;
        @JSONField(name = "start_time")
        private int startTime;
        @JSONField(name = "student_name")
        private String studentName;
        /**
         * Boolean, so its accessor is isStudentRemark(). CourseRelatedBean decodes the same key
         * name as an int.
         */
        @JSONField(name = "student_remark")
        private boolean studentRemark;
        private int subject;
        @JSONField(name = "true_name")
        private String trueName;
        private int uid;
        /**
         * week is a String here but an int in CourseRelatedBean and CourseTodoListBean.
         */
        private String week;

        public String getAvatar() {
            return avatar;
        }

        public String getCourseId() {
            return courseId;
        }

        public CourseRemarkBean getCourseRemark() {
            return courseRemark;
        }

        public String getCourseReport() {
            return courseReport;
        }

        public int getCourseReportStatus() {
            return courseReportStatus;
        }

        public String getCourseReportUrl() {
            return courseReportUrl;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public int getCourseType() {
            return courseType;
        }

        public String getCoursewareUrl() {
            return coursewareUrl;
        }

        public String getCover() {
            return cover;
        }

        public int getCwId() {
            return cwId;
        }

        public String getDoHomeworkUrl() {
            return doHomeworkUrl;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getGrade() {
            return grade;
        }

        public int getGradeType() {
            return gradeType;
        }

        public String getHomeworkReportUrl() {
            return homeworkReportUrl;
        }

        public int getHwId() {
            return hwId;
        }

        public int getHwStatus() {
            return hwStatus;
        }

        public List<String> getPointsInfo() {
            return pointsInfo;
        }

        public String getSchool() {
            return school;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getSubject() {
            return subject;
        }

        public String getTrueName() {
            return trueName;
        }

        public int getUid() {
            return uid;
        }

        public String getWeek() {
            return week;
        }

        public boolean isStudentRemark() {
            return studentRemark;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseRemark(CourseRemarkBean courseRemark) {
            this.courseRemark = courseRemark;
        }

        public void setCourseReport(String courseReport) {
            this.courseReport = courseReport;
        }

        public void setCourseReportStatus(int courseReportStatus) {
            this.courseReportStatus = courseReportStatus;
        }

        public void setCourseReportUrl(String courseReportUrl) {
            this.courseReportUrl = courseReportUrl;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setCoursewareUrl(String coursewareUrl) {
            this.coursewareUrl = coursewareUrl;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCwId(int cwId) {
            this.cwId = cwId;
        }

        public void setDoHomeworkUrl(String doHomeworkUrl) {
            this.doHomeworkUrl = doHomeworkUrl;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setGradeType(int gradeType) {
            this.gradeType = gradeType;
        }

        public void setHomeworkReportUrl(String homeworkReportUrl) {
            this.homeworkReportUrl = homeworkReportUrl;
        }

        public void setHwId(int hwId) {
            this.hwId = hwId;
        }

        public void setHwStatus(int hwStatus) {
            this.hwStatus = hwStatus;
        }

        public void setPointsInfo(List<String> pointsInfo) {
            this.pointsInfo = pointsInfo;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentRemark(boolean studentRemark) {
            this.studentRemark = studentRemark;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * Remark details decoded from course_remark. It is Serializable so it can travel inside a
         * serialized DataBean.
         */
        public static class CourseRemarkBean implements Serializable {

            @JSONField(name = "add_time")
            private String addTime;
            @JSONField(name = "atti_level")
            private int attiLevel;
            /**
             * fronturl has no annotation and binds to the key fronturl exactly as spelled.
             */
            private String fronturl;
            /**
             * The field is named getLevel, so its accessor becomes getGetLevel(). The JSON binding
             * comes from the annotation rather than the field name, so keep the annotation when
             * renaming.
             */
            @JSONField(name = "get_level")
            private int getLevel;
            @JSONField(name = "next_content")
            private String nextContent;
            /**
             * The element type is unspecified: whatever fastjson decodes for each element is kept
             * as is, and callers must cast. An element that is not serializable makes
             * serialization of the enclosing DataBean fail.
             */
            @JSONField(name = "score_label")
            private List<?> scoreLabel;
            /**
             * A plain int, so an absent status key reads as 0.
             */
            private int status;
            @JSONField(name = "student_course_report")
            private String studentCourseReport;
            @JSONField(name = "teacher_comment")
            private String teacherComment;

            public String getAddTime() {
                return addTime;
            }

            public int getAttiLevel() {
                return attiLevel;
            }

            public String getFronturl() {
                return fronturl;
            }

            public int getGetLevel() {
                return getLevel;
            }

            public String getNextContent() {
                return nextContent;
            }

            public List<?> getScoreLabel() {
                return scoreLabel;
            }

            public int getStatus() {
                return status;
            }

            public String getStudentCourseReport() {
                return studentCourseReport;
            }

            public String getTeacherComment() {
                return teacherComment;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setAttiLevel(int attiLevel) {
                this.attiLevel = attiLevel;
            }

            public void setFronturl(String fronturl) {
                this.fronturl = fronturl;
            }

            public void setGetLevel(int getLevel) {
                this.getLevel = getLevel;
            }

            public void setNextContent(String nextContent) {
                this.nextContent = nextContent;
            }

            public void setScoreLabel(List<?> scoreLabel) {
                this.scoreLabel = scoreLabel;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStudentCourseReport(String studentCourseReport) {
                this.studentCourseReport = studentCourseReport;
            }

            public void setTeacherComment(String teacherComment) {
                this.teacherComment = teacherComment;
            }
        }
    }
}
