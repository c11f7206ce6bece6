/*
 * Confirm button of the cache-clearing dialog. It dismisses the dialog, logs an event for the
 * chosen type, and starts a SettingCacheClearTask for that type.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.widget.CommObbelixDialog;

final class SettingCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingCacheActivity activity;
    final CommObbelixDialog dialog;
    final int type;

    SettingCacheConfirmListener(SettingCacheActivity activity, CommObbelixDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (type == 0) {
            UserEvent.addEvent("mine_set_clean_caching_coursewar_popup_sure_click");
        } else if (type == 1) {
            UserEvent.addEvent("mine_set_clean_caching_other_popup_sure_click");
        }
        // The task reaches the activity through this listener's activity field. Each click starts
        // a new task.
        new SettingCacheClearTask(this, type).execute();
    }
}
