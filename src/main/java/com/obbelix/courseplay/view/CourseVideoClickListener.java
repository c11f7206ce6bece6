/*
 * Click listener that asks the CourseVideoView to expand its videos; CourseVideoPlayListener and a
 * right slide make the same call.
 */
package com.obbelix.courseplay.view;

import android.view.View;

class CourseVideoClickListener implements View.OnClickListener {

	final CourseVideoView mView;

	CourseVideoClickListener(CourseVideoView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onClick(View view) {
		CourseVideoView.expandVideosFromView(this.mView);
	}
}
