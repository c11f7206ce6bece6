/*
 * Carries one course record from the completed-course list as the payload of a course playback
 * event.
 */
package com.obbelix.courseplay.event;

import com.obbelix.student_lib.bean.CourseCompleteListBean;

import java.io.Serializable;

/**
 * 课程回放传递数据的event
 */
public class PlayBackEvent implements Serializable {

    /**
     * Package-private and null until setCourseData is called. The getter hands back whatever
     * reference was last set.
     */
    CourseCompleteListBean.CourseListDataBean.CourseBean courseData;

    public CourseCompleteListBean.CourseListDataBean.CourseBean getCourseData() {
        return courseData;
    }

    public void setCourseData(CourseCompleteListBean.CourseListDataBean.CourseBean courseData) {
        this.courseData = courseData;
    }

}
