/*
 * Models one course evaluation for fastjson. The outer object carries the course_id and course_no
 * keys, and the nested EvalContentBean sits under eval_content. That nested bean holds star
 * ratings, label lists and free text for both the course and the teacher. Each field is bound to
 * its snake_case JSON key by a JSONField annotation, so Java names can change without changing the
 * wire format.
 */
package com.obbelix.xbjtutor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 结算评价
 */
public class CourseEvaluateBean {

    @JSONField(name = "course_id")
    private String courseId;
    /**
     * A primitive int, so it reads 0 when never set, while object fields such as courseId and
     * evalContent stay null.
     */
    @JSONField(name = "course_no")
    private int courseNo;
    @JSONField(name = "eval_content")
    private EvalContentBean evalContent;

    public String getCourseId() {
        return courseId;
    }

    public int getCourseNo() {
        return courseNo;
    }

    public EvalContentBean getEvalContent() {
        return evalContent;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public void setEvalContent(EvalContentBean evalContent) {
        this.evalContent = evalContent;
    }

    /**
     * Mirrors eval_content with parallel course and teacher sides, each made of a label list, an
     * int star value and a text string.
     */
    public static class EvalContentBean {

        /**
         * Stored as passed in, without a copy or a check, so callers share the list and it is null
         * when never set.
         */
        @JSONField(name = "course_label")
        private List<String> courseLabel;
        /**
         * No range is enforced, so setCourseStar keeps any int it receives.
         */
        @JSONField(name = "course_star")
        private int courseStar;
        @JSONField(name = "course_content")
        private String courseContent;
        @JSONField(name = "teacher_label")
        private List<String> teacherLabel;
        @JSONField(name = "teacher_star")
        private int teacherStar;
        @JSONField(name = "teacher_content")
        private String teacherContent;

        public String getCourseContent() {
            return courseContent;
        }

        public List<String> getCourseLabel() {
            return courseLabel;
        }

        public int getCourseStar() {
            return courseStar;
        }

        public List<String> getTeacherLabel() {
            return teacherLabel;
        }

        public int getTeacherStar() {
            return teacherStar;
        }

        /**
         * Returns teacherContent, the same field that setTeacherContent writes and that is bound
         * to teacher_content.
         */
        public String getTeacher_content() {
            return teacherContent;
        }

        public void setCourseContent(String courseContent) {
            this.courseContent = courseContent;
        }

        public void setCourseLabel(List<String> courseLabel) {
            this.courseLabel = courseLabel;
        }

        public void setCourseStar(int courseStar) {
            this.courseStar = courseStar;
        }

        public void setTeacherContent(String teacherContent) {
            this.teacherContent = teacherContent;
        }

        public void setTeacherLabel(List<String> teacherLabel) {
            this.teacherLabel = teacherLabel;
        }

        public void setTeacherStar(int teacherStar) {
            this.teacherStar = teacherStar;
        }
    }
}
