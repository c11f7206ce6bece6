/*
 * ItemSelectListener tied to one app update: a selected topic is forwarded to
 * StudentMainActivity.handleItemSelected together with the held activity. A refresh closes all
 * pages only when the held update info is marked as forced.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.xbjtutor.listener.ItemSelectListener;

/**
 * 升级回调监听
 */
final class UpdateCallbackListener implements ItemSelectListener {
    final StudentMainActivity activity;
    final UpdateBean.UpdateInfo updateInfo;

    UpdateCallbackListener(StudentMainActivity activity, UpdateBean.UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onItemSelected(String topicName) {
        StudentMainActivity.handleItemSelected(activity, topicName);
    }

    @Override
    public void onRefresh() {
        // When the update is not forced, a refresh leaves the app's pages open.
        if (updateInfo.isForcedUpdate()) {
            activity.clearAllActivity();
        }
    }
}
