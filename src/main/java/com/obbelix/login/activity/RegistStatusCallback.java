/*
 * Receives grade picker events for RegistActivity. A selection stores the grade id and index and
 * shows the grade text. Dismissal clears focus and then animates the arrow.
 */
package com.obbelix.login.activity;

import com.obbelix.login.fragment.GradeSelectListener;

/**
 * 年级选择器回调
 */

class RegistStatusCallback implements GradeSelectListener {

    final RegistActivity activity;

    RegistStatusCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        RegistActivity.clearFocus(activity);
        RegistActivity.animateArrow(activity);
    }

    @Override
    public void onGradeSelected(int id, int index, String grade) {
        RegistActivity.setGradeId(activity, id);
        RegistActivity.setGradeIndex(activity, index);
        RegistActivity.accessGradeView(activity).setText(grade);
    }
}
