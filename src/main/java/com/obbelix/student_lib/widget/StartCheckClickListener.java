/*
 * Forwards a click to the PenDetectDialog's start-check listener when one is set; otherwise the
 * click does nothing.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

class StartCheckClickListener implements View.OnClickListener {
	final PenDetectDialog dialog;
	StartCheckClickListener( PenDetectDialog dialog ) {
        this.dialog = dialog;
	}

	@Override
    public void onClick(View view) {
        if (this.dialog.mStartCheckListener != null) {
        	this.dialog.mStartCheckListener.onClick(view);
        }
    }
}
