/*
 * Toggles the top bar on each touch release: a bar that is not VISIBLE (invisible or gone) is
 * shown with auto-hide, and a visible one is hidden; the event is never reported as consumed.
 */
package com.obbelix.courseplay.view;

import android.view.MotionEvent;
import android.view.View;

class TopBarTouchListener implements OnTouchEventListener {

	final CoursePlayTopBarView topBarView;

	TopBarTouchListener(CoursePlayTopBarView view) {
		super();
		this.topBarView = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(this.topBarView.getVisibility() != View.VISIBLE) {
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
