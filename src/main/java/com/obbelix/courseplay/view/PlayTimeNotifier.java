/*
 * Adapter that passes each play-time string from CoursePlayOnline's time notification straight to
 * the top bar's setPlayTime.
 */
package com.obbelix.courseplay.view;

import com.obbelix.courseplay.model.CoursePlayOnline;

class PlayTimeNotifier implements CoursePlayOnline.ICourseTimeNotify {
	final CoursePlayTopBarView topBarView;

	PlayTimeNotifier(CoursePlayTopBarView view) {
		this.topBarView = view;
	}

	@Override
	public void onNotify(String time) {
		this.topBarView.setPlayTime(time);
	}
}
