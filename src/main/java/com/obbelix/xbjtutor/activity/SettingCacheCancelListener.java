/*
 * Cancel button of the cache-clearing dialog. The stored dialog is dismissed, and type decides
 * which event is logged.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.widget.CommObbelixDialog;

final class SettingCacheCancelListener implements DialogInterface.OnClickListener {
    final SettingCacheActivity activity;
    final CommObbelixDialog dialog;
    /**
     * 0 stands for the courseware cache and 1 for the other cache. The confirm listener and the
     * clear task use the same values.
     */
    final int type;

    SettingCacheCancelListener(SettingCacheActivity activity, CommObbelixDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // Any other type only dismisses the dialog and logs no event.
        if (type == 0) {
            UserEvent.addEvent("mine_set_clean_caching_coursewar_popup_cancel_click");
        } else if (type == 1) {
            UserEvent.addEvent("mine_set_clean_caching_other_popup_cancel_click");
        }
    }
}
