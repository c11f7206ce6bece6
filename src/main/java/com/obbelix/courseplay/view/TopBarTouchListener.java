package com.obbelix.courseplay.view;

import android.view.MotionEvent;

/**
 * A touch release toggles the top bar; events are never consumed.
 */
class TopBarTouchListener implements OnTouchEventListener {

	final CoursePlayTopBarView topBarView;

	TopBarTouchListener(CoursePlayTopBarView view) {
		super();
		this.topBarView = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Visibility 0 is VISIBLE; any other state shows the bar with auto-hide.
			if(this.topBarView.getVisibility() != 0) {
				this.topBarView.showWithAutoHide();
			}
			else {
				this.topBarView.hideTopBar();
			}

			return false;
		}

		return false;
	}
}
