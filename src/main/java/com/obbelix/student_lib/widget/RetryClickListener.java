/*
 * Handles the retry click of a PenDetectDialog. It forwards the click to the retry listener when
 * one is set, then always logs a smartpen_connect_retry_click event with isfirst, source and
 * course id. FinishClickListener, by contrast, logs only when mIsFromClass is set.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;

class RetryClickListener implements View.OnClickListener {
	final PenDetectDialog dialog;
	RetryClickListener( PenDetectDialog dialog ) {
        this.dialog = dialog;
	}

	@Override
    public void onClick(View view) {
        if (this.dialog.mRetryListener != null) {
        	this.dialog.mRetryListener.onClick(view);
        }
        UserEvent event = new UserEvent("smartpen_connect_retry_click");
        event.addEventArgs("isfirst", this.dialog.mIsBindDevice ? "no" : "yes");
        event.addEventArgs("source", this.dialog.getSource());
        event.addEventArgs("course_id", this.dialog.getCourseId());
        EventLogger.addEvent(event);
    }
}
