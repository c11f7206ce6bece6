/*
 * Callbacks for the course lifecycle: start, end with the lesson id, an exception given as a
 * CoursePlayExceptionEnum, and an integer percentage for the room connection.
 */
package com.obbelix.courseplay.listener;

import com.obbelix.courseplay.enums.CoursePlayExceptionEnum;

public interface CourseListener {

    void onCourseStart();

    void onCourseEnd(String lessonId);

    void onCourseException(CoursePlayExceptionEnum exception);

    void onRoomConnected(int pct);
}
