/*
 * Response bean for an incentive query, parsed with fastjson. Its data object carries a course id
 * and praise and trophy counts.
 */
package com.obbelix.courseplay.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.obbelix.student_lib.bean.BBObject;

public class GetIncentiveResponse extends BBObject {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The JSON keys are snake_case. These JSONField names map them to the camelCase fields, so
         * renaming a field leaves its wire name unchanged.
         */
        @JSONField(name = "course_id")
        private String courseId;

        @JSONField(name = "praise_num")
        private int praiseNum;

        @JSONField(name = "trophies_num")
        private int trophiesNum;
        public String getCourseId() {
            return courseId;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getTrophiesNum() {
            return trophiesNum;
        }


        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setTrophiesNum(int trophiesNum) {
            this.trophiesNum = trophiesNum;
        }

    }
}
