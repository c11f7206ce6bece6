package com.obbelix.login.activity;

import com.obbelix.student_lib.listener.FieldsProvider;

/**
 * 手机号、年级、验证码字段提供器
 */

class RegistEmailFieldsProvider implements FieldsProvider {

    final RegistActivity activity;

    RegistEmailFieldsProvider(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] provideFields() {
        // Order is phone, grade text, verify code, despite the class name.
        return new String[]{RegistActivity.accessPhone(activity), RegistActivity.accessGradeText(activity),
                RegistActivity.accessVerifyCode(activity)};
    }
}
