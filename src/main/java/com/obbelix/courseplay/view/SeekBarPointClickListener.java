/*
 * Handles a click on a segment point of the VideoSeekBar: it closes the popup first, then passes
 * the bound MediaItem to the bar's SegmentSelectListener if set, such as
 * CoursePlaySegmentListener, which turns it into a seek.
 */
package com.obbelix.courseplay.view;

import android.view.View;

import com.obbelix.courseplayback.entities.MediaItem;

class SeekBarPointClickListener implements View.OnClickListener {

	final VideoSeekBar mSeekBar;
	final MediaItem mItem;

	SeekBarPointClickListener(VideoSeekBar seekBar, MediaItem item) {
		super();
		this.mSeekBar = seekBar;
		this.mItem = item;
	}

	@Override
	public void onClick(View view) {
		this.mSeekBar.dismissPopup();
		if(VideoSeekBar.getSegmentSelectListener(this.mSeekBar) != null) {
			VideoSeekBar.getSegmentSelectListener(this.mSeekBar).onSegmentSelected(this.mItem);
		}
	}
}
