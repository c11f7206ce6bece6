/*
 * Title-bar callbacks for PenDetectDialog: back does nothing. Menu posts a StartClassEvent on the
 * default EventBus when mIsFromClass is set, then logs the root view height and dismisses the
 * dialog.
 */
package com.obbelix.student_lib.widget;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.bean.StartClassEvent;

import de.greenrobot.event.EventBus;

class TitleBarMenuListener implements CommTitleBarView.TitleBarListener {
	final PenDetectDialog dialog;
	
	TitleBarMenuListener( PenDetectDialog dialog ) {
        this.dialog = dialog;
	}

	@Override
    public void onBack() {

    }

    @Override
    public void onMenu() {
        if (dialog.mIsFromClass) {
            StartClassEvent event = new StartClassEvent();
            EventBus.getDefault().post(event);
        }
        Logger2.info(PenDetectDialog.TAG, "height: " + this.dialog.mRootView.getHeight());
        dialog.dismiss();
    }
}
