/*
 * Runnable that resumes the CoursePlayView's playback only if the view reports it is paused;
 * otherwise it does nothing.
 */
package com.obbelix.courseplay.view;

class PauseResumeTask implements Runnable {

	final CoursePlayView view;

	PauseResumeTask(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		if(this.view.getIsPause()) {
			this.view.resumePlayback();
		}
	}
}
