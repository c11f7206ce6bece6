package com.obbelix.student_lib;

import com.obbelix.student_lib.bean.UpdateBean;

/**
 * Result of an update check: the installed version is the latest, or a newer one exists.
 */
public interface UpdateListener {
    void onNoUpdate();

    /**
     * updateInfo describes the newer version; onNoUpdate carries nothing.
     */
    void onNewVersion(UpdateBean.UpdateInfo updateInfo);
}
