/*
 * Click listener that collapses the CourseVideoView's videos, the opposite of the expand listeners
 * in this package.
 */
package com.obbelix.courseplay.view;

import android.view.View;

class CourseVideoTapListener implements View.OnClickListener {
	final CourseVideoView mView;

	CourseVideoTapListener(CourseVideoView mView) {
		this.mView = mView;
	}

	@Override
	public void onClick(View view) {
		CourseVideoView.collapseVideosFromView(this.mView);
	}
}
