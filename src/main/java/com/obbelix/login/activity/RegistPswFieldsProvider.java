package com.obbelix.login.activity;

import com.obbelix.student_lib.listener.FieldsProvider;

/**
 * 重复密码字段提供器
 */

class RegistPswFieldsProvider implements FieldsProvider {

    final RegistPswActivity activity;

    RegistPswFieldsProvider(RegistPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] provideFields() {
        // Returns a single field, the repeated password, at index 0.
        return new String[]{RegistPswActivity.accessRepeatPsw(activity)};
    }
}
