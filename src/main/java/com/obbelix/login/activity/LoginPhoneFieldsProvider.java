/*
 * Supplies the login screen's password text as a one-item array, read from the activity each time
 * getTexts is called.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 登录密码字段提供器
 */

class LoginPhoneFieldsProvider implements ItemProvider {

    final LoginActivity activity;

    LoginPhoneFieldsProvider(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getTexts() {
        return new String[]{LoginActivity.accessPsw(activity)};
    }
}
