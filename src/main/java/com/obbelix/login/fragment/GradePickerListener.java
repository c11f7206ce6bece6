/*
 * Relays grade-picker scrolls to the dialog that owns it: the new value (i1) becomes the dialog's
 * grade index and is also set back on the picker.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.widget.NumberPickerView;

class GradePickerListener implements NumberPickerView.OnValueChangeListener {

    final GradeSelectDialog dialog;

    GradePickerListener(GradeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int i, int i1) {
        GradeSelectDialog.setGradeIndex(dialog, i1);
        numberPickerView.setValue(i1);
    }
}
