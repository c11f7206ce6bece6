package com.obbelix.login.activity;

import com.obbelix.student_lib.listener.FieldsProvider;

/**
 * 注册输入提供器
 */

class RegistInputProvider implements FieldsProvider {

    final RegistActivity activity;

    RegistInputProvider(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] provideFields() {
        // Order is name, grade text, verify code; callers index the array by position.
        return new String[]{RegistActivity.accessTrueName(activity), RegistActivity.accessGradeText(activity),
                RegistActivity.accessVerifyCode(activity)};
    }
}
