/*
 * On click, dismisses the DeviceNotFoundDialog first and then calls onReDetect on its re-detect
 * listener when one is set.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

class ReDetectClickListener implements View.OnClickListener {
	final DeviceNotFoundDialog dialog;

    ReDetectClickListener(DeviceNotFoundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.mReDetectListener != null)
            this.dialog.mReDetectListener.onReDetect();
    }
}
