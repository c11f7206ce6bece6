/*
 * Click adapter that forwards each click to the wrapped View.OnClickListener and ignores the click
 * when no delegate was supplied.
 */
package com.obbelix.courseplay.view;

import android.view.View;

class BoardConnectClickListener implements View.OnClickListener {
	final BoardConnectView boardView;
	final View.OnClickListener listener;

	BoardConnectClickListener(BoardConnectView boardView, View.OnClickListener listener) {
		super();
		this.boardView = boardView;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// The null check lets the adapter be built without a delegate.
		if(this.listener != null) {
			this.listener.onClick(view);
		}
	}
}
