package com.obbelix.courseplay.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the controls' auto-hide while a finger is down and restarts it on release.
 */
class CoursePlayTouchListener implements View.OnTouchListener {

	final CoursePlayView view;

	CoursePlayTouchListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		switch(event.getAction()) {
			// ACTION_DOWN: stop the pending auto-hide while the user touches.
			case 0: {
				CoursePlayView.cancelAutoHideFromView(this.view);
				break;
			}
			// ACTION_UP or ACTION_CANCEL: schedule the auto-hide again.
			case 1:
			case 3: {
				CoursePlayView.scheduleAutoHideFromView(this.view, false);
				break;
			}
			case 2:
			default: {
				break;
			}
		}

		// Returns false so the touched view still handles the event itself.
		return false;
	}
}
