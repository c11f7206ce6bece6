/*
 * Handles the title bar on the board connection guide. Back closes the screen, and the menu opens
 * courseware only when a device address is known.
 */
package com.obbelix.xbjtutor.activity;

import android.text.TextUtils;

import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.widget.CommTitleBarView;

final class BoardConnectTitleBarListener implements CommTitleBarView.TitleBarListener {
    final BoardConnectGuideActivity activity;

    BoardConnectTitleBarListener(BoardConnectGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    /**
     * A null or empty address makes a menu tap do nothing and logs no event. Otherwise the event
     * is logged first, then courseware opens with the argument "2".
     */
    @Override
    public void onMenu() {
        if (!TextUtils.isEmpty(BoardConnectGuideActivity.getDeviceAddress(activity))) {
            UserEvent.addEvent("smartpen_cource_click");
            BoardConnectGuideActivity.openCourseWare(activity, "2");
        }
    }
}
