/*
 * Handles focus changes on the registration grade layout. Losing focus restores the default
 * background. Gaining focus sets the focused background, hides the soft keyboard and then calls
 * hideGrade on the activity.
 */
package com.obbelix.login.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obbelix.student_lib.DrawableRes;

/**
 * 注册界面年级布局焦点改变时的事件处理器
 */

class RegistFocusListener implements View.OnFocusChangeListener {

    final RegistActivity activity;

    RegistFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            RegistActivity.accessGradeLayout(activity).setBackgroundResource(DrawableRes.bg_edittext_default);
        } else {
            RegistActivity.accessGradeLayout(activity).setBackgroundResource(DrawableRes.bg_edittext_focused);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // The keyboard is closed through the phone input's window token; flag 0 hides it even
            // if it was shown explicitly.
            imm.hideSoftInputFromWindow(RegistActivity.accessPhoneInput(activity).getWindowToken(), 0);
            RegistActivity.hideGrade(activity);
        }
    }
}
