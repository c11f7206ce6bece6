/*
 * Handles a chosen segment by moving the seek bar to the item's duration value.
 */
package com.obbelix.courseplay.view;

import com.obbelix.courseplayback.entities.MediaItem;

class CoursePlaySegmentListener implements SegmentSelectListener {

	final CoursePlayView view;

	CoursePlaySegmentListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onSegmentSelected(MediaItem item) {
		// The flag must be set before setProgress, since the seek bar's progress callback reads it
		// to decide whether to seek.
		CoursePlayView.setPendingSeek(this.view, true);
		CoursePlayView.getSeekBar(this.view).setProgress((int) item.getDuration());
	}
}
