/*
 * Decodes a filter-options response: a success flag plus two integer lists, grade_type and
 * subject, read straight through the getters.
 */
package com.obbelix.student_lib.bean;

import java.util.List;

public class CourseFilterListBean extends BBObject {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // True when the decoded success key is true or the inherited isWebSuccess() reports
        // success, so either signal is enough.
        return success || isWebSuccess();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private List<Integer> grade_type;
        private List<Integer> subject;

        public List<Integer> getGrade_type() {
            return grade_type;
        }

        public List<Integer> getSubject() {
            return subject;
        }

        public void setGrade_type(List<Integer> grade_type) {
            this.grade_type = grade_type;
        }

        public void setSubject(List<Integer> subject) {
            this.subject = subject;
        }
    }
}
