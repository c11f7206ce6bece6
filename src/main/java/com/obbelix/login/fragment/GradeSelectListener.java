/*
 * Callback for GradeSelectDialog: it receives the chosen stage index, grade index and grade text,
 * and a notice of dismissal.
 */
package com.obbelix.login.fragment;

public interface GradeSelectListener {
    void onDismissed();

    void onGradeSelected(int gradeUp, int grade, String gradeStr);
}
