/*
 * Shows or hides the encourage counters from a progress status. While the CoursePlayFragment is
 * active, status 1 makes them visible and any other status makes them invisible; when it is
 * inactive, only the log line runs.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.View;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.listener.ProgressListener;

final class GradeStatusListener implements ProgressListener {
    final CoursePlayFragment fragment;

    GradeStatusListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(final int status) {
        Logger2.debug(CoursePlayFragment.getLogTag(), "grade=" + CoursePlayFragment.getGrade(fragment) + " status=" + status);
        if (CoursePlayFragment.isActive(fragment)) {
            if (status == 1) {
                CoursePlayFragment.getEncourageView(fragment).setEncourageNumVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the counters' space in the layout, unlike GONE.
                CoursePlayFragment.getEncourageView(fragment).setEncourageNumVisibility(View.INVISIBLE);
            }
        }
    }
}
