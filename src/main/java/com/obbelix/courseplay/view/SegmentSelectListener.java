/*
 * Callback for a chosen segment; VideoSeekBar's point listener passes the selected MediaItem.
 */
package com.obbelix.courseplay.view;

import com.obbelix.courseplayback.entities.MediaItem;

public interface SegmentSelectListener {
	void onSegmentSelected(MediaItem item);
}
