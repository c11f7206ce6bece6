/*
 * Handles the acknowledge button on the preview dialog. The dialog closes, the click is logged,
 * and the preview finishes with RESULT_OK. Apart from the logged event it acts like the close
 * listener.
 */
package com.obbelix.xbjtutor.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;

final class CourseWarePreviewKnowListener implements DialogInterface.OnClickListener {
    final CourseWarePreviewActivity activity;

    CourseWarePreviewKnowListener(CourseWarePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserEvent.addEvent("prepration_prepareclass_popup_know_click");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
