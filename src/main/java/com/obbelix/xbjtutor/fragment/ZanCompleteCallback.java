/*
 * Runs when the popup opened with the bg_zan drawable finishes. It raises the CoursePlayFragment's
 * like count by one, capped at 99, then shows the count in the encourage view and passes it to the
 * reward bar as incentive type 1.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.courseplay.view.OnFinishCallback;

final class ZanCompleteCallback implements OnFinishCallback {
    final EncourageListener encourageListener;

    ZanCompleteCallback(EncourageListener encourageListener) {
        this.encourageListener = encourageListener;
    }

    @Override
    public void onFinish() {
        CoursePlayFragment.setZanNum(encourageListener.fragment, CoursePlayFragment.getZanNum(encourageListener.fragment) + 1);
        // Example: a count of 99 becomes 100 above and is set back to 99 here.
        if (CoursePlayFragment.getZanNum(encourageListener.fragment) >= 99) {
            CoursePlayFragment.setZanNum(encourageListener.fragment, 99);
        }
        CoursePlayFragment.getEncourageView(encourageListener.fragment).setZanNum(CoursePlayFragment.getZanNum(encourageListener.fragment));
        CoursePlayFragment.getRewardBar(encourageListener.fragment).updateIncentive(1, CoursePlayFragment.getZanNum(encourageListener.fragment));
    }
}
