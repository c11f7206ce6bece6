package com.obbelix.courseplay.view;

/**
 * Runnable that hides the top bar.
 */
class TopBarRefreshTask implements Runnable {

	final CoursePlayTopBarView topBarView;

	TopBarRefreshTask(CoursePlayTopBarView view) {
		super();
		this.topBarView = view;
	}

	@Override
	public void run() {
		this.topBarView.hideTopBar();
	}
}
