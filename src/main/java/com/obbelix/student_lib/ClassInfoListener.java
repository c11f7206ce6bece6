package com.obbelix.student_lib;

/**
 * Told when one of the user's courses is in class now.
 */
public interface ClassInfoListener {
    /**
     * Takes the id of the course that is in class now.
     */
    void onCourseStart(String courseId);
}
