/*
 * Runnable wrapper around CoursePlayTopBarView.hideTopBar, so the hide can be posted to a handler.
 */
package com.obbelix.courseplay.view;

class TopBarHideTask implements Runnable {

	final CoursePlayTopBarView topBarView;

	TopBarHideTask(CoursePlayTopBarView view) {
		super();
		this.topBarView = view;
	}

	@Override
	public void run() {
		this.topBarView.hideTopBar();
	}
}
