/*
 * Switches an ObbelixEditText background on focus changes: default when focus is lost, focused
 * when gained. setLockedBg is called last when the field is locked, so it comes after the
 * focus-based one.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {
	final ObbelixEditText editText;
	EditTextFocusListener( ObbelixEditText editText ) {
        this.editText = editText;
	}

	@Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
        	this.editText.setDefalutBg();
        } else {
        	this.editText.setFoucesedBg();
        }
        if (this.editText.mLocked) {
        	this.editText.setLockedBg();
        }
    }
}
