/*
 * Handles a click on a seek-bar point: it logs the click and closes the current popup before
 * showing a popup for the clicked view.
 */
package com.obbelix.courseplay.view;

import android.view.View;

import com.obbelix.comm_lib.core.Logger2;

class VideoSeekBarClickListener implements View.OnClickListener {

	final VideoSeekBar seekBar;

	VideoSeekBarClickListener(VideoSeekBar seekBar) {
		super();
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View view) {
		Logger2.info(VideoSeekBar.getLogTag(), "point click");
		this.seekBar.dismissPopup();
		VideoSeekBar.showPopupFor(this.seekBar, view);
	}
}
