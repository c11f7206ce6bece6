/*
 * Seeks the CoursePlayView's parser when the seek bar moves by user touch or after a segment
 * selection set the pending-seek flag, passing the progress and the bar's maximum so the parser
 * can scale the position.
 */
package com.obbelix.courseplay.view;

import android.widget.SeekBar;

class CoursePlaySeekListener implements SeekBar.OnSeekBarChangeListener {

	final CoursePlayView view;

	CoursePlaySeekListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if((fromUser || CoursePlayView.isPendingSeek(this.view)) && CoursePlayView.getParser(this.view) != null) {
			CoursePlayView.getParser(this.view).seek(progress, seekBar.getMax());
			// Clearing the flag here means later programmatic progress updates do not seek again.
			CoursePlayView.setPendingSeek(this.view, false);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
