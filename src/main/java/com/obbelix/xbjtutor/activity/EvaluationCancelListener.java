/*
 * Cancel button of the evaluation confirm dialog. It logs the cancel click and dismisses the
 * dialog, leaving the evaluation screen open.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;

final class EvaluationCancelListener implements DialogInterface.OnClickListener {
    final EvaluationActivity activity;

    EvaluationCancelListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserEvent.addEvent("eval_evaluation_no_popup_cancel_click");
        dialog.dismiss();
    }
}
