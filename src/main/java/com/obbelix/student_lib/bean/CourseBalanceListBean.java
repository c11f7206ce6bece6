/*
 * Reply bean whose data is a list of DataEntity rows, each with two period counts, a grade type, a
 * subject and a uid. No field carries @JSONField, so each one is read from the key spelled like
 * it, such as all_last_period.
 */
package com.obbelix.student_lib.bean;

import java.util.List;

public class CourseBalanceListBean extends BBObject {
    /**
     * Null, not empty, when the reply has no data key, so check it before iterating.
     */
    private List<DataEntity> data;

    public static class DataEntity {
        private int all_last_period;
        private int all_period;
        private int grade_type;
        private int subject;
        private int uid;

        public int getAll_last_period() {
            return this.all_last_period;
        }

        public int getAll_period() {
            return this.all_period;
        }

        public int getGrade_type() {
            return this.grade_type;
        }

        public int getSubject() {
            return this.subject;
        }

        public int getUid() {
            return this.uid;
        }

        public void setAll_last_period(int all_last_period) {
            this.all_last_period = all_last_period;
        }

        public void setAll_period(int all_period) {
            this.all_period = all_period;
        }

        public void setGrade_type(int grade_type) {
            this.grade_type = grade_type;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    public List<DataEntity> getData() {
        return this.data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }
}
