/*
 * Retries a course from the retry view. With no network it only shows an error toast; otherwise it
 * reconnects the board, switches the state view back to its data view and restarts the course.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.View;

import com.obbelix.comm_lib.util.NetworkUtils;
import com.obbelix.student_lib.util.CommonUtils;

import org.ebookdroid.R;

final class RetryClickListener implements View.OnClickListener {
    final CoursePlayFragment fragment;

    RetryClickListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            CommonUtils.showToast(R.string.error_network);
            return;
        }
        CoursePlayFragment.getBoardFragment(fragment).connect();
        CoursePlayFragment.getStateView(fragment).switchToDataView();
        CoursePlayFragment.getCoursePlay(fragment).restartCourse();
    }
}
