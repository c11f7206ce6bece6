/*
 * Receives directional slide gestures with a distance, plus an end notice carrying a slide type.
 */
package com.obbelix.courseplay.view;

public interface SlideGestureListener {
	void onSlideDown(float distance);

	void onSlideFinish(int type);

	void onSlideLeft(float distance, boolean flag);

	void onSlideRight(float distance, boolean flag);

	void onSlideUp(float distance);
}
