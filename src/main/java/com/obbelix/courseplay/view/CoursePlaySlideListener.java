/*
 * Maps slide gestures on the CoursePlayView to volume and seek actions. Vertical slides adjust
 * volume through VolumeController, passing 0 for up and 1 for down; horizontal slides hand the
 * distance to seekBySlide with direction 0 for left and 1 for right. When a slide ends, type 0
 * seeks the parser to the view's accumulated seek value against its seek maximum, type 1 resets
 * the volume state, and the seek hint is hidden for every type.
 */
package com.obbelix.courseplay.view;

import android.view.View;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.util.VolumeController;

class CoursePlaySlideListener implements SlideGestureListener {
	final CoursePlayView view;

	CoursePlaySlideListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onSlideDown(float distance) {
		Logger2.info(CoursePlayView.getLogTag(), "slideDown");
		VolumeController.getInstance().adjustVolume(1, distance);
	}

	@Override
	public void onSlideFinish(int type) {
		Logger2.info(CoursePlayView.getLogTag(), "slideFinish");
		switch(type) {
			case 0: {
				if(CoursePlayView.getParser(this.view) != null) {
					Logger2.info(CoursePlayView.getLogTag(), "mSeekValue = " + CoursePlayView.getSeekValue(this.view));
					CoursePlayView.getParser(this.view).seek(CoursePlayView.getSeekValue(this.view), CoursePlayView.getSeekMax(this.view));
				}

				break;
			}
			case 1: {
				VolumeController.getInstance().resetVolumeState();
				break;
			}
		}

		// The seek hint is hidden after every slide type.
		CoursePlayView.getSeekHintView(this.view).setVisibility(View.GONE);
	}

	@Override
	public void onSlideLeft(float distance, boolean flag) {
		Logger2.info(CoursePlayView.getLogTag(), "slideLeft");
		// The int cast truncates the distance toward zero, so 12.8 becomes 12.
		CoursePlayView.seekBySlide(this.view, (int) distance, 0, flag);
	}

	@Override
	public void onSlideRight(float distance, boolean flag) {
		Logger2.info(CoursePlayView.getLogTag(), "slideRight");
		CoursePlayView.seekBySlide(this.view, (int) distance, 1, flag);
	}

	@Override
	public void onSlideUp(float distance) {
		Logger2.info(CoursePlayView.getLogTag(), "slideUp");
		VolumeController.getInstance().adjustVolume(0, distance);
	}
}
