/*
 * Runs when the popup opened with the bg_cup drawable finishes. It raises the CoursePlayFragment's
 * cup count by one, capped at 99, then shows the count in the encourage view and passes it to the
 * reward bar as incentive type 2.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.courseplay.view.OnFinishCallback;

final class CupCompleteCallback implements OnFinishCallback {
    final EncourageListener encourageListener;

    CupCompleteCallback(EncourageListener encourageListener) {
        this.encourageListener = encourageListener;
    }

    @Override
    public void onFinish() {
        CoursePlayFragment.setCupNum(encourageListener.fragment, CoursePlayFragment.getCupNum(encourageListener.fragment) + 1);
        // Example: a count of 99 becomes 100 above and is set back to 99 here.
        if (CoursePlayFragment.getCupNum(encourageListener.fragment) >= 99) {
            CoursePlayFragment.setCupNum(encourageListener.fragment, 99);
        }
        CoursePlayFragment.getEncourageView(encourageListener.fragment).setCupNum(CoursePlayFragment.getCupNum(encourageListener.fragment));
        CoursePlayFragment.getRewardBar(encourageListener.fragment).updateIncentive(2, CoursePlayFragment.getCupNum(encourageListener.fragment));
    }
}
