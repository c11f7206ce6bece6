/*
 * Keeps the tab strip of a CourseTabFragment in step with its ViewPager. Each selected page also
 * becomes the current tab and logs a page-view event: prepration_pv, history_pv or mine_pv for
 * pages 0, 1 and 2, and none for other positions. Scroll callbacks are ignored.
 */
package com.obbelix.xbjtutor.fragment;

import android.support.v4.view.ViewPager;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.log.UserEvent;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CourseTabFragment tabFragment;

    PageChangeListener(CourseTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger2.debug("mTabLayout", "onPageSelected:" + position);
        CourseTabFragment.getTabLayout(tabFragment).setCurrentTab(position);
        if (position == 0) {
            UserEvent.addEvent("prepration_pv");
        } else if (position == 1) {
            UserEvent.addEvent("history_pv");
        } else if (position == 2) {
            UserEvent.addEvent("mine_pv");
        }
    }
}
