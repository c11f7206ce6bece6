/*
 * Records the pop view's position as the fly start: x is its left edge and y its top plus half its
 * height, e.g. y 100 and height 41 give 120.
 */
package com.obbelix.courseplay.view;

class EncourageLayoutTask implements Runnable {

	final EncourageView view;

	EncourageLayoutTask(EncourageView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		EncourageView.setSrcX(this.view, EncourageView.getPopView(this.view).getX());
		EncourageView.setSrcY(this.view, EncourageView.getPopView(this.view).getY() + EncourageView.getPopView(this.view).getHeight() / 2);
	}
}
