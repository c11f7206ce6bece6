package com.obbelix.student_lib.event;

/**
 * Event about one course, by its id.
 */
public class CourseEvent {
    private final String courseId;

    /**
     * The id is stored as given; null is not checked here.
     */
    public CourseEvent(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }
}
