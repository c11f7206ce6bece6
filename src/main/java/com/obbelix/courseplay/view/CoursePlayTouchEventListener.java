/*
 * On touch release, asks the CoursePlayView to toggle its controls with true; returning false
 * leaves the event unconsumed for other handlers.
 */
package com.obbelix.courseplay.view;

import android.view.MotionEvent;

class CoursePlayTouchEventListener implements OnTouchEventListener {

	final CoursePlayView view;

	CoursePlayTouchEventListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			CoursePlayView.toggleControlsFromView(this.view, true);
		}

		return false;
	}
}
