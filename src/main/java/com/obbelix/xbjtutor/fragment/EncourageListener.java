/*
 * Turns encouragement events into a popup in the CoursePlayFragment's encourage view. Type 807
 * shows the bg_zan drawable with ZanCompleteCallback, type 808 shows the bg_cup drawable with
 * CupCompleteCallback, and any other type is ignored. Each message starts with the user's
 * nickname. The popup is also told whether the student video status equals 1.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.courseplay.model.CoursePlayOnline;
import com.obbelix.student_lib.util.UserManager;

import org.ebookdroid.R;

final class EncourageListener implements CoursePlayOnline.OnEncourageListener {
    final CoursePlayFragment fragment;

    EncourageListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEncourage(int encourageType) {
        boolean videoValid = (CoursePlayFragment.getVideoView(fragment).getStudentVideoStatus() == 1);
        String nick_name = UserManager.getInstance().getNickName();
        if (encourageType == 807) {
            CoursePlayFragment.getEncourageView(fragment).showPopWindow(R.drawable.bg_zan,
                    nick_name + "同学，你真棒！\n老师给你点个赞", videoValid, new ZanCompleteCallback(this));
        } else if (encourageType == 808) {
            CoursePlayFragment.getEncourageView(fragment).showPopWindow(R.drawable.bg_cup,
                    nick_name + "同学，你真棒！\n老师给你发个奖杯", videoValid, new CupCompleteCallback(this));
        }
    }
}
