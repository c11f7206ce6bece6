/*
 * Confirm button of the evaluation dialog. It logs the click, dismisses the dialog and closes the
 * evaluation screen.
 */
package com.obbelix.xbjtutor.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.xbjtutor.fragment.CourseTodoFragment;

final class EvaluationConfirmListener implements DialogInterface.OnClickListener {
                final EvaluationActivity activity;

                EvaluationConfirmListener(EvaluationActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserEvent.addEvent("eval_evaluation_no_popup_sure_click");
                    dialog.dismiss();
                    // RESULT_OK is set only when the screen was opened with the CourseTodoFragment
                    // tag; from anywhere else the screen finishes with the default result. The
                    // null check keeps equals from being called on a missing tag.
                    if (EvaluationActivity.getFromTag(activity) != null
                            && EvaluationActivity.getFromTag(activity).equals(CourseTodoFragment.TAG)) {
                        activity.setResult(Activity.RESULT_OK);
                    }
                    activity.finish();
                }
            }
