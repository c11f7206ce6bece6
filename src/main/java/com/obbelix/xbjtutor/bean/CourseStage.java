/*
 * fastjson binds the reply's data object to DataBean; the getters carry an extra Is, as in
 * isIsTimeout.
 */
package com.obbelix.xbjtutor.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obbelix.student_lib.bean.BBObject;

/**
 * 课程阶段：老师是否已进入课堂，课程是否已超时
 */
public class CourseStage extends BBObject {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The JSONField names bind these fields to is_teacher_in_class and is_timeout; a missing
         * key leaves the field false.
         */
        @JSONField(name = "is_teacher_in_class")
        private boolean isTeacherInClass;
        @JSONField(name = "is_timeout")
        private boolean isTimeout;

        public boolean isIsTeacherInClass() {
            return isTeacherInClass;
        }

        public boolean isIsTimeout() {
            return isTimeout;
        }

        public void setIsTeacherInClass(boolean isTeacherInClass) {
            this.isTeacherInClass = isTeacherInClass;
        }

        public void setIsTimeout(boolean isTimeout) {
            this.isTimeout = isTimeout;
        }
    }
}
