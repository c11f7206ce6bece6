package com.obbelix.courseplay.view;

/**
 * Makes the video control view visible (0 is VISIBLE).
 */
class CourseVideoShowTask implements Runnable {

	final CourseVideoView videoView;

	CourseVideoShowTask(CourseVideoView view) {
		super();
		this.videoView = view;
	}

	@Override
	public void run() {
		CourseVideoView.getControlView(this.videoView).setVisibility(0);
	}
}
