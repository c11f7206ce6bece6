/*
 * Click listener that expands the CourseVideoView's videos through expandVideosFromView, with the
 * same behaviour as CourseVideoClickListener.
 */
package com.obbelix.courseplay.view;

import android.view.View;

class CourseVideoPlayListener implements View.OnClickListener {

	final CourseVideoView videoView;

	CourseVideoPlayListener(CourseVideoView view) {
		super();
		this.videoView = view;
	}

	@Override
	public void onClick(View view) {
		CourseVideoView.expandVideosFromView(this.videoView);
	}
}
