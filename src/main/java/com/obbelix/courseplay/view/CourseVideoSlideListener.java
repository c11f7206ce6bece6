/*
 * Maps slide gestures on the CourseVideoView: vertical slides adjust volume through
 * VolumeController, with 0 for up and 1 for down as in CoursePlaySlideListener, and a right slide
 * expands the videos, while left slides and the end of a slide do nothing.
 */
package com.obbelix.courseplay.view;

import com.obbelix.student_lib.util.VolumeController;

class CourseVideoSlideListener implements SlideGestureListener {
	final CourseVideoView mView;

	CourseVideoSlideListener(CourseVideoView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onSlideDown(float distance) {
		VolumeController.getInstance().adjustVolume(1, distance);
	}

	@Override
	public void onSlideFinish(int type) {
	}

	@Override
	public void onSlideLeft(float distance, boolean flag) {
	}

	@Override
	public void onSlideRight(float distance, boolean flag) {
		CourseVideoView.expandVideosFromView(this.mView);
	}

	@Override
	public void onSlideUp(float distance) {
		VolumeController.getInstance().adjustVolume(0, distance);
	}
}
