/*
 * Keeps the preview's page indicator in step with the page list. Each change of scroll state reads
 * the first visible item and passes its index to the activity.
 */
package com.obbelix.xbjtutor.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CourseWarePreviewScrollListener extends RecyclerView.OnScrollListener {
    final CourseWarePreviewActivity activity;

    CourseWarePreviewScrollListener(CourseWarePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The layout manager is cast to LinearLayoutManager, so the page list must use one.
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no item is
        // visible, and that value is passed on as it is.
        LinearLayoutManager layoutManager = (LinearLayoutManager) CourseWarePreviewActivity.getPageList(activity).getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        CourseWarePreviewActivity.callUpdatePageIndicator(activity, firstItem);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
