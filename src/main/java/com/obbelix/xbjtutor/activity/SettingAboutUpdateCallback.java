/*
 * Passes the user's choice from the update prompt to the activity.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.xbjtutor.listener.ItemSelectListener;

final class SettingAboutUpdateCallback implements ItemSelectListener {
    final SettingAboutActivity activity;
    final UpdateBean.UpdateInfo updateInfo;

    SettingAboutUpdateCallback(SettingAboutActivity activity, UpdateBean.UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onItemSelected(String result) {
        SettingAboutActivity.applyUpdateChoice(activity, result);
    }

    /**
     * On refresh, a forced update calls clearAllActivity on the activity. An optional update
     * leaves the screens open.
     */
    @Override
    public void onRefresh() {
        if (updateInfo.isForcedUpdate()) {
            activity.clearAllActivity();
        }
    }
}
