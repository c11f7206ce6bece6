/*
 * Reacts to a ViewPager page selection by looking up the selected PlayItem in the CourseView's
 * pages and telling the view's CourseVisibilityListener which overlays to show. An interactive
 * item of type 2 is reported visible with type 4, then either the select prompt (unanswered and
 * selectable) or the result (answered); any other item is reported not visible with type 4. Scroll
 * callbacks are ignored.
 */
package com.obbelix.courseplay.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.obbelix.courseplay.entity.PlayItem;

class CoursePageChangeListener implements OnPageChangeListener {

	final CourseView courseView;

	CoursePageChangeListener(CourseView view) {
		super();
		this.courseView = view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The pager position indexes the page list directly, so the list must hold one entry per
		// pager page.
		PlayItem item = (PlayItem) CourseView.getPages(this.courseView).get(position);
		if(item != null) {
			if(item.getType() == 2 && item.isInteractive()) {
				if(CourseView.getOptionStatusListener(this.courseView) != null) {
					CourseView.getOptionStatusListener(this.courseView).onVisible(true, 4, item);
				}

				if(!item.isAnswered()) {
					if(item.isSelectable() && CourseView.getOptionStatusListener(this.courseView) != null) {
						CourseView.getOptionStatusListener(this.courseView).onSelectVisible(true, item);
					}
				}
				else if(CourseView.getOptionStatusListener(this.courseView) != null) {
					CourseView.getOptionStatusListener(this.courseView).onResultVisible(true, item);
				}
			}
			else if(CourseView.getOptionStatusListener(this.courseView) != null) {
				CourseView.getOptionStatusListener(this.courseView).onVisible(false, 4, item);
			}

		}
	}
}
