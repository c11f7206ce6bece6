package com.obbelix.login.activity;

import com.obbelix.student_lib.listener.FieldsProvider;

/**
 * 登录字段提供器
 */

class LoginFieldsProvider implements FieldsProvider {

    final LoginActivity activity;

    LoginFieldsProvider(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public String[] provideFields() {
        // Returns a single field, the phone text, at index 0.
        return new String[]{LoginActivity.accessPhone(activity)};
    }
}
