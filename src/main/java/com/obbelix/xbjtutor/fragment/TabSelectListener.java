/*
 * Handles tab taps in a CourseTabFragment. Selecting a tab moves its ViewPager to that page. Both
 * selecting and reselecting log a click event: prepration_click, history_click or mine_click for
 * tabs 0, 1 and 2.
 */
package com.obbelix.xbjtutor.fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.log.UserEvent;

final class TabSelectListener implements OnTabSelectListener {
    final CourseTabFragment tabFragment;

    TabSelectListener(CourseTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onTabReselect(int pos) {
        // Reselecting logs the same click event as selecting but leaves the page unchanged.
        Logger2.debug("mTabLayout", "onTabReselect:" + pos);
        if (pos == 0) {
            UserEvent.addEvent("prepration_click");
        } else if (pos == 1) {
            UserEvent.addEvent("history_click");
        } else if (pos == 2) {
            UserEvent.addEvent("mine_click");
        }
    }

    @Override
    public void onTabSelect(int pos) {
        Logger2.debug("mTabLayout", "onTabSelect:" + pos);
        CourseTabFragment.getViewPager(tabFragment).setCurrentItem(pos);
        if (pos == 0) {
            UserEvent.addEvent("prepration_click");
        } else if (pos == 1) {
            UserEvent.addEvent("history_click");
        } else if (pos == 2) {
            UserEvent.addEvent("mine_click");
        }
    }
}
