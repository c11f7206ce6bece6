/*
 * Passes each update of a rebound spring to the dialog, sending the spring's current value,
 * narrowed to float, as its alpha progress.
 */
package com.obbelix.student_lib.widget;

class DialogAlphaListener extends com.facebook.rebound.SimpleSpringListener {
    final CommObbelixDialog dialog;

    DialogAlphaListener(CommObbelixDialog commObbelixDialog) {
        this.dialog = commObbelixDialog;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring source) {
        this.dialog.setAlphaProgress((float) source.getCurrentValue());
    }
}
