package com.obbelix.login.activity;

import com.obbelix.student_lib.listener.FieldsProvider;

/**
 * 登录密码字段提供器
 */

class LoginPhoneFieldsProvider implements FieldsProvider {

    final LoginActivity activity;

    LoginPhoneFieldsProvider(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] provideFields() {
        // Returns a single field, the password, at index 0, despite the class name.
        return new String[]{LoginActivity.accessPsw(activity)};
    }
}
