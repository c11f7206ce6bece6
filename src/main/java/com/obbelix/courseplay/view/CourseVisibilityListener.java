/*
 * Receives which overlays to show for a page; CoursePageChangeListener calls these on page
 * selection.
 */
package com.obbelix.courseplay.view;

import com.obbelix.courseplay.entity.PlayItem;

public interface CourseVisibilityListener {
	void onResultVisible(boolean visible, PlayItem item);

	void onSelectVisible(boolean visible, PlayItem item);

	void onVisible(boolean visible, int type, PlayItem item);
}
