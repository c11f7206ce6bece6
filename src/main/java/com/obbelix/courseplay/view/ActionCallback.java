/*
 * Single-method callback; CoursePlayBackClickListener calls onDismiss when the back control is
 * clicked.
 */
package com.obbelix.courseplay.view;

public interface ActionCallback {
	void onDismiss();
}
