/*
 * Receives like and cup totals for a CoursePlayFragment and stores them. Only while the fragment
 * is active does it also set counter visibility from the student video status and show both
 * totals, capped at 99.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.View;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.incentive.IncentiveListener;

final class IncentiveCountListener implements IncentiveListener {
    final CoursePlayFragment fragment;

    IncentiveCountListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIncentive(int zanNum, int cupNum) {
        // Totals are stored even when the fragment is inactive, so values above 99 stay stored
        // until an active call caps them.
        CoursePlayFragment.setZanNum(fragment, zanNum);
        CoursePlayFragment.setCupNum(fragment, cupNum);
        Logger2.debug(CoursePlayFragment.getLogTag(), "onIncentive grade=" + CoursePlayFragment.getGrade(fragment) + " zanNum=" + zanNum + " cupNum=" + cupNum);
        if (CoursePlayFragment.isActive(fragment)) {
            if (CoursePlayFragment.getVideoView(fragment).getStudentVideoStatus() == 1) {
                CoursePlayFragment.getEncourageView(fragment).setEncourageNumVisibility(View.VISIBLE);
            } else {
                CoursePlayFragment.getEncourageView(fragment).setEncourageNumVisibility(View.INVISIBLE);
            }

            // Capping writes back to the fragment: a received total of 150 is stored as 150, then
            // set to 99 before display.
            if (CoursePlayFragment.getZanNum(fragment) > 99) {
                CoursePlayFragment.setZanNum(fragment, 99);
            }
            CoursePlayFragment.getEncourageView(fragment).setZanNum(CoursePlayFragment.getZanNum(fragment));
            if (CoursePlayFragment.getCupNum(fragment) > 99) {
                CoursePlayFragment.setCupNum(fragment, 99);
            }
            CoursePlayFragment.getEncourageView(fragment).setCupNum(CoursePlayFragment.getCupNum(fragment));
        }
    }
}
