/*
 * Supplies the registration phone, grade text and verify code from RegistActivity as a three-item
 * array in that order, read on each getTexts call.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 手机号、年级、验证码字段提供器
 */

class RegistEmailFieldsProvider implements ItemProvider {

    final RegistActivity activity;

    RegistEmailFieldsProvider(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getTexts() {
        return new String[]{RegistActivity.accessPhone(activity), RegistActivity.accessGradeText(activity),
                RegistActivity.accessVerifyCode(activity)};
    }
}
