/*
 * When the dialog button is pressed, closes the dialog and logs the
 * prepration_remind_teacher_know_click event.
 */
package com.obbelix.xbjtutor.fragment;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;

final class TeacherKnowClickListener implements DialogInterface.OnClickListener {
    final CourseTodoFragment fragment;

    TeacherKnowClickListener(CourseTodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button closes the dialog and logs the same
        // event.
        dialog.dismiss();
        UserEvent.addEvent("prepration_remind_teacher_know_click");
    }
}
