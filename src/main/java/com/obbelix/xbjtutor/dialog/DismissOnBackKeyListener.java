/*
 * Swallows back-key events for a dialog: onKey reports them as handled, so back never reaches the
 * default cancel handling, while every other key passes through.
 */
package com.obbelix.xbjtutor.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * <p>dialog点击后退按钮的监听</p>
 */
final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseDialogFragment dialog;

    DismissOnBackKeyListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
