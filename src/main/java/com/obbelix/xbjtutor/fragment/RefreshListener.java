/*
 * A swipe-to-refresh gesture on the CoursePlayFragment reconnects its course player to the
 * classroom; nothing here stops the refresh indicator.
 */
package com.obbelix.xbjtutor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoursePlayFragment fragment;

    RefreshListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        CoursePlayFragment.getCoursePlay(fragment).connectClassRoom();
    }
}
