/*
 * Handles a stage-picker change: it stores the new stage (i1), resets the grade to the first entry
 * and reloads the grade picker with that stage's array.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.widget.NumberPickerView;

class GradeUpPickerListener implements NumberPickerView.OnValueChangeListener {
    final GradeSelectDialog dialog;

    GradeUpPickerListener(GradeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int i, int i1) {
        // The reset comes first so gradeIndex cannot point past the end of a shorter array when
        // onClick reads gradeOptions[gradeIndex].
        GradeSelectDialog.setGradeIndex(dialog, 0);
        GradeSelectDialog.setGradeUpIndex(dialog, i1);
        numberPickerView.setValue(i1);
        GradeSelectDialog.setGradeOptions(dialog, GradeSelectDialog.getGradesForStage(dialog, i1));
        GradeSelectDialog.getGradePicker(dialog).refreshByNewDisplayedValues(GradeSelectDialog.getGradeOptions(dialog));
    }
}
