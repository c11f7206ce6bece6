/*
 * Supplies the password from RegistPswActivity as a one-item array, read each time getTexts is
 * called.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 新密码字段提供器
 */

class RegistPswSecondFieldsProvider implements ItemProvider {

    final RegistPswActivity activity;

    RegistPswSecondFieldsProvider(RegistPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getTexts() {
        return new String[]{RegistPswActivity.accessPsw(activity)};
    }
}
