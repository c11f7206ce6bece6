/*
 * Handler for a NumberPickerView on the looper of the thread that constructs it. Message 2 reports
 * a picked-value change from arg1, arg2 and obj, message 3 requests a new layout, and any other
 * message is ignored.
 */
package com.obbelix.student_lib.widget;

import android.os.Handler;
import android.os.Message;

class MainThreadHandler extends Handler {
	final NumberPickerView view;
	MainThreadHandler( NumberPickerView view ) {
        this.view = view;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
            	this.view.respondPickedValueChanged(msg.arg1, msg.arg2, msg.obj);
                break;
            case 3:
            	this.view.requestLayout();
                break;
            default:
                break;
        }
    }
}
