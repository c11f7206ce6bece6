/*
 * Title-bar callbacks for DeviceNotFoundDialog: back is ignored, while menu logs the root view
 * height, dismisses the dialog and then calls onMenuClose on its re-detect listener, if one is
 * set.
 */
package com.obbelix.student_lib.widget;

import com.obbelix.comm_lib.core.Logger2;

class DeviceNotFoundTitleBarListener implements CommTitleBarView.TitleBarListener {
	final DeviceNotFoundDialog dialog;
	DeviceNotFoundTitleBarListener( DeviceNotFoundDialog dialog ) {
        this.dialog = dialog;
	}

	@Override
    public void onBack() {

    }

	@Override
    public void onMenu() {
        Logger2.info(DeviceNotFoundDialog.TAG, "height: " + this.dialog.mRootView.getHeight());
        this.dialog.dismiss();
        if (this.dialog.mReDetectListener != null) {
        	this.dialog.mReDetectListener.onMenuClose();
        }
    }
}
