/*
 * Supplies the repeated password from RegistPswActivity as a one-item array, read each time
 * getTexts is called.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 重复密码字段提供器
 */

class RegistPswFieldsProvider implements ItemProvider {

    final RegistPswActivity activity;

    RegistPswFieldsProvider(RegistPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getTexts() {
        return new String[]{RegistPswActivity.accessRepeatPsw(activity)};
    }
}
