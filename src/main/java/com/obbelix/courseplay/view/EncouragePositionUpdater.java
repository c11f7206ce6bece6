/*
 * Stores the fly destination from the zan layout's position: with atTarget true it is the layout's
 * top-left corner, otherwise x moves to the right edge and y becomes 0, e.g. x 50 and width 30
 * give 80.
 */
package com.obbelix.courseplay.view;

class EncouragePositionUpdater implements Runnable {

	final EncourageView view;
	final boolean atTarget;

	EncouragePositionUpdater(EncourageView view, boolean atTarget) {
		super();
		this.view = view;
		this.atTarget = atTarget;
	}

	@Override
	public void run() {
		EncourageView.setDestX(this.view, EncourageView.getZanLayout(this.view).getX());
		EncourageView.setDestY(this.view, EncourageView.getZanLayout(this.view).getY());
		if(!this.atTarget) {
			EncourageView.setDestX(this.view, EncourageView.getDestX(this.view) + EncourageView.getZanLayout(this.view).getWidth());
			EncourageView.setDestY(this.view, 0.0f);
		}
	}
}
