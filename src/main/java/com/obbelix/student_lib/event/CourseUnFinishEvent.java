package com.obbelix.student_lib.event;

/**
 * Event with the number of the user's courses that are not finished yet.
 */
public class CourseUnFinishEvent {
    private final int num;

    /**
     * The count is stored as given, with no range check.
     */
    public CourseUnFinishEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
