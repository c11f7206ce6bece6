/*
 * Key listener for a BottomDialogFragment's dialog that swallows the back key so it cannot close
 * the dialog.
 */
package com.obbelix.student_lib.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BottomDialogFragment owner;

    DialogKeyListener(BottomDialogFragment dialogFragment) {
        owner = dialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        // Other keys return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }

    }
}
