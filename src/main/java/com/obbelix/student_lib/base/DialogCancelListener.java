/*
 * Cancel listener for BaseFragment's progress dialog that dismisses the dialog when it is
 * cancelled.
 */
package com.obbelix.student_lib.base;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    DialogCancelListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
