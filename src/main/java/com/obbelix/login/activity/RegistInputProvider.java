/*
 * Supplies the registration true name, grade text and verify code from RegistActivity as a
 * three-item array in that order, read on each getTexts call.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 注册输入提供器
 */

class RegistInputProvider implements ItemProvider {

    final RegistActivity activity;

    RegistInputProvider(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getTexts() {
        return new String[]{RegistActivity.accessTrueName(activity), RegistActivity.accessGradeText(activity),
                RegistActivity.accessVerifyCode(activity)};
    }
}
