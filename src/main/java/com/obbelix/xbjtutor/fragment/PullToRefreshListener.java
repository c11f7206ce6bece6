/*
 * Connects pull gestures to paging in a CourseListFragment: pulling down calls its onRefresh, and
 * pulling up advances the stored page and loads that page.
 */
package com.obbelix.xbjtutor.fragment;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final CourseListFragment fragment;

    PullToRefreshListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragment.onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The page is advanced before loading, so loadData receives the new value from
        // getCurrentPage.
        CourseListFragment.setPage(fragment, CourseListFragment.getNextPage(fragment));
        CourseListFragment.loadData(fragment, CourseListFragment.getCurrentPage(fragment), false);
    }
}
