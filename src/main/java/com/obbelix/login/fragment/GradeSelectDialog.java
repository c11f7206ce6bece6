/*
 * A bottom sheet with two linked pickers: a stage picker, and a grade picker whose options depend
 * on the chosen stage. initViews loads the string arrays, fills both pickers from the stored
 * indexes and attaches the two listener classes. Those listeners write back through the static
 * package-level accessors, which keeps gradeIndex, gradeUpIndex and gradeOptions in step with the
 * pickers. Pressing the complete button reports both indexes and the chosen grade text to the
 * registered GradeSelectListener. Every dismissal also calls onDismissed.
 */
package com.obbelix.login.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbelix.login.ArrayIds;
import com.obbelix.login.LayoutIds;
import com.obbelix.login.ViewIds;
import com.obbelix.student_lib.base.BottomDialogFragment;
import com.obbelix.student_lib.widget.NumberPickerView;

public class GradeSelectDialog extends BottomDialogFragment implements View.OnClickListener {
    private NumberPickerView gradePicker;
    private NumberPickerView gradeUpPicker;
    /**
     * Index into gradeUpOptions; it also picks which grade array gradeOptions holds (0 primary, 1
     * middle, 2 high).
     */
    private int gradeUpIndex;
    /**
     * Index into the current stage's gradeOptions, not into a combined list; the stage listener
     * resets it to 0.
     */
    private int gradeIndex;
    private GradeSelectListener selectListener;
    private TextView completeButton;
    private String[] gradeUpOptions;
    private String[] gradeOptions;
    private String[] primaryGrades;
    private String[] middleGrades;
    private String[] highGrades;
    private View rootView;

    public static GradeSelectDialog newInstance() {
        GradeSelectDialog dialog = new GradeSelectDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView must be set before initViews, which looks up every view through it.
        rootView = inflater.inflate(LayoutIds.view_grade_select_view, container);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        primaryGrades = getResources().getStringArray(ArrayIds.puple_grades);
        middleGrades = getResources().getStringArray(ArrayIds.middle_grades);
        highGrades = getResources().getStringArray(ArrayIds.high_grades);
        gradeUpOptions = getResources().getStringArray(ArrayIds.grades_up);
        // This must follow the three array loads above, because gradesForStage returns one of
        // those fields.
        gradeOptions = gradesForStage(gradeUpIndex);

        completeButton = (TextView) rootView.findViewById(ViewIds.grade_select_complete);
        completeButton.setOnClickListener(this);
        gradePicker = (NumberPickerView) rootView.findViewById(ViewIds.pickview_grade);
        gradeUpPicker = (NumberPickerView) rootView.findViewById(ViewIds.pickview_grade_up);
        gradeUpPicker.refreshByNewDisplayedValues(gradeUpOptions);
        gradePicker.refreshByNewDisplayedValues(gradeOptions);
        gradeUpPicker.setValue(gradeUpIndex);
        gradePicker.setValue(gradeIndex);
        // The stage listener also replaces the grade picker's options, so both pickers must be
        // looked up before it is attached.
        gradeUpPicker.setOnValueChangedListener(new GradeUpPickerListener(this));
        gradePicker.setOnValueChangedListener(new GradePickerListener(this));
    }

    /**
     * 根据阶段号获取年级数据源
     *
     * @param i 阶段号
     * @return 年级数据源
     */
    private String[] gradesForStage(int i) {
        // Any stage other than 1 or 2 falls back to the primary array. For example, stage 1 gives
        // middleGrades and stage 5 gives primaryGrades.
        String[] grades = primaryGrades;
        switch (i) {
            case 0:
                grades = primaryGrades;
                break;
            case 1:
                grades = middleGrades;
                break;
            case 2:
                grades = highGrades;
                break;
        }
        return grades;
    }

    /**
     * These package-level static accessors let the picker listener classes in this package read
     * and write the dialog's private state.
     */
    static void setGradeIndex(GradeSelectDialog dialog, int gradeIndex) {
        dialog.gradeIndex = gradeIndex;
    }

    static void setGradeUpIndex(GradeSelectDialog dialog, int gradeUpIndex) {
        dialog.gradeUpIndex = gradeUpIndex;
    }

    static void setGradeOptions(GradeSelectDialog dialog, String[] gradeOptions) {
        dialog.gradeOptions = gradeOptions;
    }

    static String[] getGradesForStage(GradeSelectDialog dialog, int stage) {
        return dialog.gradesForStage(stage);
    }

    static String[] getGradeOptions(GradeSelectDialog dialog) {
        return dialog.gradeOptions;
    }

    static NumberPickerView getGradePicker(GradeSelectDialog dialog) {
        return dialog.gradePicker;
    }

    public void setSelectListener(GradeSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * This only stores the indexes; they reach the pickers when initViews runs, so it must be
     * called before the view is created to show up.
     */
    public void setSelection(int gradeUp, int grades) {
        this.gradeIndex = grades;
        this.gradeUpIndex = gradeUp;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including the one onClick triggers right after
        // onGradeSelected.
        if (selectListener != null) {
            selectListener.onDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.grade_select_complete) {
            // With no listener set, a click does nothing and the dialog stays open.
            if (selectListener != null) {
                // Reads the label from the current stage's array; for example, stage 1 with grade
                // 2 gives middleGrades[2].
                String grade = gradeOptions[gradeIndex];
                selectListener.onGradeSelected(gradeUpIndex, gradeIndex, grade);
                dismiss();
            }
        }
    }
}
