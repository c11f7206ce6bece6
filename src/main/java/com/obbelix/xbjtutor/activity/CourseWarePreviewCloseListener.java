/*
 * Dialog button that closes the courseware preview. It dismisses the dialog and returns RESULT_OK
 * to the caller.
 */
package com.obbelix.xbjtutor.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class CourseWarePreviewCloseListener implements DialogInterface.OnClickListener {
    final CourseWarePreviewActivity activity;

    CourseWarePreviewCloseListener(CourseWarePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is set before finish, so the caller receives RESULT_OK.
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
