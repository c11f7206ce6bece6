/*
 * Runnable that toggles the CoursePlayView's controls using a flag that defaults to false; call
 * setShowControls before the task runs, because run reads the flag only at that moment.
 */
package com.obbelix.courseplay.view;

class DelayedPlayTask implements Runnable {

	final CoursePlayView view;
	boolean showControls;

	DelayedPlayTask(CoursePlayView view) {
		super();
		this.showControls = false;
		this.view = view;
	}

	void setShowControls(boolean showControls) {
		this.showControls = showControls;
	}

	@Override
	public void run() {
		CoursePlayView.toggleControlsFromView(this.view, this.showControls);
	}
}
