/*
 * Reply bean for a paged list of courses. Its data holds page counters and a list of CourseBean
 * entries, and each entry describes one course with ids, times, statuses, report and homework
 * URLs, remark flags and a list of point strings. Most CourseBean fields map snake_case keys
 * through @JSONField; cover, sequence, subject, tid and week have none and are read from keys
 * spelled like them.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CourseCompleteListBean extends BBObject {
    private CourseListDataBean data;
    /**
     * The JSON key "success" also matches BBObject's webSuccess field, and fastjson fills that one:
     * this field is only set through setSuccess.
     */
    private boolean success;

    /**
     * Serializable because the outer bean is Serializable through BBObject, and serializing it
     * writes this object and each CourseBean in the list.
     */
    public static class CourseListDataBean implements Serializable {
        /**
         * The page counters are strings, so compare them only after parsing. As strings,
         * "9".compareTo("10") is positive, which would sort page 9 after page 10.
         */
        private String curPage;
        /**
         * Null, not empty, when the reply has no list key.
         */
        private List<CourseBean> list;
        private String pageNum;
        private String pageSize;
        private String totalSize;

        /**
         * Serializable for the same reason as the enclosing data bean.
         */
        public static class CourseBean implements Serializable {
            /**
             * course_id is a String here, unlike the int ids such as cwId and hwId.
             */
            @JSONField(name = "course_id")
            private String courseId;
            @JSONField(name = "course_report")
            private String courseReport;
            @JSONField(name = "course_report_status")
            private int courseReportStatus;
            @JSONField(name = "course_report_url")
            private String courseReportUrl;
            /**
             * The status, type and grade codes are plain ints; this bean never checks their
             * values.
             */
            @JSONField(name = "course_status")
            private int courseStatus;
            @JSONField(name = "course_type")
            private int courseType;
            /**
             * Key courseware, which has no _url suffix, is stored as coursewareUrl.
             */
            @JSONField(name = "courseware")
            private String coursewareUrl;
            private String cover;
            @JSONField(name = "cw_id")
            private int cwId;
            @JSONField(name = "do_homework_url")
            private String doHomeworkUrl;
            /**
             * Both times are ints and are left at 0 when a key is missing, so a missing time
             * cannot be told apart from a real 0.
             */
            @JSONField(name = "end_time")
            private int endTime;
            @JSONField(name = "grade_type")
            private int gradeType;
            @JSONField(name = "homework_report_url")
            private String homeworkReportUrl;
            @JSONField(name = "hw_id")
            private int hwId;
            @JSONField(name = "hw_status")
            private int hwStatus;
            /**
             * Null when points_info is absent from the reply.
             */
            @JSONField(name = "points_info")
            private List<String> pointsInfo;
            @JSONField(name = "school_age")
            private int schoolAge;
            private int sequence;
            @JSONField(name = "start_time")
            private int startTime;
            /**
             * The two remark flags are booleans read through isStudentRemark and isTeacherRemark,
             * and an absent key reads as false.
             */
            @JSONField(name = "student_remark")
            private boolean studentRemark;
            private int subject;
            @JSONField(name = "teacher_grade")
            private int teacherGrade;
            @JSONField(name = "teacher_remark")
            private boolean teacherRemark;
            private int tid;
            @JSONField(name = "true_name")
            private String trueName;
            private int week;

            public String getCourseId() {
                return this.courseId;
            }

            public String getCourseReport() {
                return this.courseReport;
            }

            public int getCourseReportStatus() {
                return this.courseReportStatus;
            }

            public String getCourseReportUrl() {
                return this.courseReportUrl;
            }

            public int getCourseStatus() {
                return this.courseStatus;
            }

            public int getCourseType() {
                return this.courseType;
            }

            public String getCoursewareUrl() {
                return this.coursewareUrl;
            }

            public String getCover() {
                return this.cover;
            }

            public int getCwId() {
                return this.cwId;
            }

            public String getDoHomeworkUrl() {
                return this.doHomeworkUrl;
            }

            public int getEndTime() {
                return this.endTime;
            }

            public int getGradeType() {
                return this.gradeType;
            }

            public String getHomeworkReportUrl() {
                return this.homeworkReportUrl;
            }

            public int getHwId() {
                return this.hwId;
            }

            public int getHwStatus() {
                return this.hwStatus;
            }

            public List<String> getPointsInfo() {
                return this.pointsInfo;
            }

            public int getSchoolAge() {
                return this.schoolAge;
            }

            public int getSequence() {
                return this.sequence;
            }

            public int getStartTime() {
                return this.startTime;
            }

            public int getSubject() {
                return this.subject;
            }

            public int getTeacherGrade() {
                return this.teacherGrade;
            }

            public int getTid() {
                return this.tid;
            }

            public String getTrueName() {
                return this.trueName;
            }

            public int getWeek() {
                return this.week;
            }

            public boolean isStudentRemark() {
                return this.studentRemark;
            }

            public boolean isTeacherRemark() {
                return this.teacherRemark;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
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

            public void setSchoolAge(int schoolAge) {
                this.schoolAge = schoolAge;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public void setStudentRemark(boolean studentRemark) {
                this.studentRemark = studentRemark;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public void setTeacherGrade(int teacherGrade) {
                this.teacherGrade = teacherGrade;
            }

            public void setTeacherRemark(boolean teacherRemark) {
                this.teacherRemark = teacherRemark;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public void setWeek(int week) {
                this.week = week;
            }
        }

        /**
         * Returns the raw string, so parse it before any arithmetic. For the next page use
         * Integer.parseInt(curPage) + 1, because curPage + 1 would concatenate "2" into "21".
         */
        public String getCurPage() {
            return this.curPage;
        }

        /**
         * Returns the stored list itself, so a caller's changes show up in the bean.
         */
        public List<CourseBean> getList() {
            return this.list;
        }

        public String getPageNum() {
            return this.pageNum;
        }

        public String getPageSize() {
            return this.pageSize;
        }

        /**
         * This is a string as well and may be null when absent, so guard against null before
         * parsing.
         */
        public String getTotalSize() {
            return this.totalSize;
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
    }

    /**
     * Null when the reply has no data key.
     */
    public CourseListDataBean getData() {
        return this.data;
    }

    /**
     * Overridden to return the "success" flag (of the reply, or set here) instead of checking
     * statusCode == 0.
     */
    @Override
    public boolean isSuccess() {
        return this.success || isWebSuccess();
    }

    public void setData(CourseListDataBean data) {
        this.data = data;
    }

    /**
     * Setting true makes isSuccess true whatever the reply said. Setting false cannot hide a true
     * "success" key, because isWebSuccess is still checked: with webSuccess true,
     * setSuccess(false) still leaves isSuccess true.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
