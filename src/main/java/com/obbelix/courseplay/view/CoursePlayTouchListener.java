/*
 * Suspends the CoursePlayView's auto-hide of controls while a finger is down and schedules it
 * again on release or cancel; returning false leaves the touch to other handlers.
 */
package com.obbelix.courseplay.view;

import android.view.MotionEvent;
import android.view.View;

class CoursePlayTouchListener implements View.OnTouchListener {

	final CoursePlayView view;

	CoursePlayTouchListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		switch(event.getAction()) {
			// Stop the pending auto-hide while the user touches.
			case MotionEvent.ACTION_DOWN: {
				CoursePlayView.cancelAutoHideFromView(this.view);
				break;
			}
			// Schedule the auto-hide again.
			case MotionEvent.ACTION_UP:
			// Cancel is handled like release so an interrupted gesture does not leave auto-hide
			// stopped.
			case MotionEvent.ACTION_CANCEL: {
				CoursePlayView.scheduleAutoHideFromView(this.view, false);
				break;
			}
			case MotionEvent.ACTION_MOVE:
			default: {
				break;
			}
		}

		return false;
	}
}
