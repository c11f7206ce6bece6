/*
 * Models a teacher-side evaluation for fastjson with the same outer keys, course_id, course_no and
 * eval_content. Its nested EvalContentBean pairs a course label list and course star with an
 * integer teacher_detail list and a teacher star, and has no free-text field. JSONField ties each
 * field to its JSON key.
 */
package com.obbelix.xbjtutor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 结算评价
 */
public class TeacherEvaluateBean {

    @JSONField(name = "course_id")
    private String courseId;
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


    public static class EvalContentBean {

        @JSONField(name = "course_label")
        private List<String> courseLabel;
        @JSONField(name = "course_star")
        private int courseStar;
        /**
         * Integers kept in the order given; the list is stored without copying and is null if
         * never set.
         */
        @JSONField(name = "teacher_detail")
        private List<Integer> teacherDetail;
        /**
         * A primitive int, so an unset star reads as 0 rather than null.
         */
        @JSONField(name = "teacher_star")
        private int teacherStar;

        public List<String> getCourseLabel() {
            return courseLabel;
        }

        public int getCourseStar() {
            return courseStar;
        }

        public List<Integer> getTeacherDetail() {
            return teacherDetail;
        }

        public int getTeacherStar() {
            return teacherStar;
        }

        public void setCourseLabel(List<String> courseLabel) {
            this.courseLabel = courseLabel;
        }

        public void setCourseStar(int courseStar) {
            this.courseStar = courseStar;
        }

        public void setTeacherDetail(List<Integer> teacherDetail) {
            this.teacherDetail = teacherDetail;
        }

        public void setTeacherStar(int teacherStar) {
            this.teacherStar = teacherStar;
        }
    }
}
