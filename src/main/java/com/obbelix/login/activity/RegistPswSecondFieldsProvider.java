package com.obbelix.login.activity;

import com.obbelix.student_lib.listener.FieldsProvider;

/**
 * 新密码字段提供器
 */

class RegistPswSecondFieldsProvider implements FieldsProvider {

    final RegistPswActivity activity;

    RegistPswSecondFieldsProvider(RegistPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] provideFields() {
        // Returns a single field, the new password, at index 0.
        return new String[]{RegistPswActivity.accessPsw(activity)};
    }
}
