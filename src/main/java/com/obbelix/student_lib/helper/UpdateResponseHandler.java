/*
 * Turns the server's update reply into a saved version record and one listener call: onNewVersion
 * with the info when a newer version exists, otherwise onNoUpdate.
 */
package com.obbelix.student_lib.helper;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.bean.UpdateBean.UpdateInfo;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.web.core.ResponseCallback;

class UpdateResponseHandler extends ResponseCallback<UpdateBean> {

    final AppUpdater owner;

    UpdateResponseHandler(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void onResponse(UpdateBean response) {
        this.handleUpdateResponse(response);
    }

    public void onFinish() {
    }

    public void onStart() {
    }

    public void handleUpdateResponse(UpdateBean bean) {
        // A null or unsuccessful reply produces no listener call at all.
        if (bean != null && bean.isSuccess()) {
            UpdateInfo updateInfo = bean.getData();
            // The reply is saved before the listener is told, whether or not a new version exists.
            SettingsManager.getInstance().saveCurrentVersion(updateInfo);
            if (!updateInfo.isHasNew()) {
                AppUpdater.getListener(owner).onNoUpdate();
            } else {
                AppUpdater.getListener(owner).onNewVersion(updateInfo);
            }
        }
    }
}
