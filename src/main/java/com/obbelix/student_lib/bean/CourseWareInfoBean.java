/*
 * Wraps a single CourseWareBean as data alongside what BBObject carries; data stays null until
 * setData is called.
 */
package com.obbelix.student_lib.bean;

/**
 * 课件信息
 */
public class CourseWareInfoBean extends BBObject {

    private CourseWareBean data;

    public CourseWareBean getData() {
        return data;
    }

    public void setData(CourseWareBean data) {
        this.data = data;
    }

}
