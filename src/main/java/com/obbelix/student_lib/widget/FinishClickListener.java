/*
 * Handles the finish click of a PenDetectDialog. It first forwards the click to the dialog's
 * finish listener when one is set. Then, only when mIsFromClass is set, it logs a
 * smartpen_connect_finish_click event with bind state, source and course id.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;

class FinishClickListener implements View.OnClickListener {
	final PenDetectDialog dialog;
	FinishClickListener( PenDetectDialog dialog ) {
        this.dialog = dialog;
	}

	@Override
    public void onClick(View view) {
        if (this.dialog.mFinishLisener != null) {
        	this.dialog.mFinishLisener.onClick(view);
        }
        if (this.dialog.mIsFromClass) {
            UserEvent event = new UserEvent("smartpen_connect_finish_click");
            // isfirst is "no" when mIsBindDevice is true and "yes" otherwise.
            event.addEventArgs("isfirst", this.dialog.mIsBindDevice ? "no" : "yes");
            event.addEventArgs("source", this.dialog.getSource());
            event.addEventArgs("course_id", this.dialog.getCourseId());
            EventLogger.addEvent(event);
        }
    }
}
