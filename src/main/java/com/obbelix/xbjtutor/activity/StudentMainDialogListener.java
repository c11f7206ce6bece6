/*
 * Dialog button on the main screen. It dismisses the dialog, then exits the app through the
 * activity.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

final class StudentMainDialogListener implements DialogInterface.OnClickListener {
    final StudentMainActivity activity;

    StudentMainDialogListener(StudentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StudentMainActivity.exitApp(activity);
    }
}
