/*
 * Runnable that refreshes the CoursePlayView's progress each time it runs, so it can be posted to
 * a handler.
 */
package com.obbelix.courseplay.view;

class CoursePlayUpdater implements Runnable {

	final CoursePlayView view;

	CoursePlayUpdater(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		CoursePlayView.updateProgress(this.view);
	}
}
