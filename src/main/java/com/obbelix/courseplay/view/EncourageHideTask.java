/*
 * Runnable that starts the EncourageView's fly animation, passing along the finish callback
 * supplied at construction.
 */
package com.obbelix.courseplay.view;

class EncourageHideTask implements Runnable {

	final EncourageView view;
	final OnFinishCallback callback;

	EncourageHideTask(EncourageView view, OnFinishCallback callback) {
		super();
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void run() {
		EncourageView.startFlyAnimation(this.view, this.callback);
	}
}
