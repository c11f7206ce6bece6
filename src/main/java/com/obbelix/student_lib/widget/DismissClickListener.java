/*
 * Click listener that only dismisses the DeviceUploadAlterDialog it was built with, whichever view
 * was clicked.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DeviceUploadAlterDialog dialog;

    DismissClickListener(DeviceUploadAlterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
