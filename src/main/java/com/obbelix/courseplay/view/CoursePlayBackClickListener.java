/*
 * Turns a click on the back control into the CoursePlayView's ActionCallback.onDismiss, and skips
 * it when no back listener is set.
 */
package com.obbelix.courseplay.view;

import android.view.View;

class CoursePlayBackClickListener implements View.OnClickListener {

	final CoursePlayView view;

	CoursePlayBackClickListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		if(CoursePlayView.getBackListener(this.view) != null) {
			CoursePlayView.getBackListener(this.view).onDismiss();
		}
	}
}
