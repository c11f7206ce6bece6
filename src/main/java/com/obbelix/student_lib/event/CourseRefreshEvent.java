/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.obbelix.student_lib.event;

public class CourseRefreshEvent {
}
