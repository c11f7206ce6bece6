/*
 * Single-method callback carrying a boolean; CoursePlayStartListener passes the new full-screen
 * state through onToggle.
 */
package com.obbelix.courseplay.view;

public interface BooleanCallback {
	void onToggle(boolean value);
}
