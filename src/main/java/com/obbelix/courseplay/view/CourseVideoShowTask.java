/*
 * Being a Runnable, it can be posted to a view's handler so the control view becomes visible later
 * or on the UI thread.
 */
package com.obbelix.courseplay.view;

import android.view.View;

/**
 * Makes the video control view visible.
 */
class CourseVideoShowTask implements Runnable {

	final CourseVideoView videoView;

	CourseVideoShowTask(CourseVideoView view) {
		super();
		this.videoView = view;
	}

	@Override
	public void run() {
		CourseVideoView.getControlView(this.videoView).setVisibility(View.VISIBLE);
	}
}
