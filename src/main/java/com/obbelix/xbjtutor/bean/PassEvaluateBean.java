/*
 * Models a pass evaluation for fastjson: course_id and course_no identify the course, and the
 * nested EvalContentBean under eval_content holds a list of integer star values and one remark
 * string. JSONField binds each field to its snake_case key.
 */
package com.obbelix.xbjtutor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 结算评价
 */
public class PassEvaluateBean {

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

        /**
         * Stored as given, with no check on its length or values, and null when never set.
         */
        @JSONField(name = "point_star")
        private List<Integer> pointStar;
        @JSONField(name = "eval_remark")
        private String evalRemark;

        public String getEvalRemark() {
            return evalRemark;
        }

        public List<Integer> getPointStar() {
            return pointStar;
        }

        public void setEvalRemark(String evalRemark) {
            this.evalRemark = evalRemark;
        }

        public void setPointStar(List<Integer> pointStar) {
            this.pointStar = pointStar;
        }
    }
}
