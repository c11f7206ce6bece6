/*
 * Told when an UpdateInfo is found, or when the update is dismissed.
 */
package com.obbelix.student_lib.callback;

import com.obbelix.student_lib.bean.UpdateBean;

public interface UpdateCallback {
    void onUpdateFound(UpdateBean.UpdateInfo updateInfo);

    void onUpdateDismissed();
}
