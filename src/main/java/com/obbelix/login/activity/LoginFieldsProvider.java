/*
 * Supplies the login screen's phone text as a one-item array, read from the activity each time
 * getTexts is called.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 登录字段提供器
 */

class LoginFieldsProvider implements ItemProvider {

    final LoginActivity activity;

    LoginFieldsProvider(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public String[] getTexts() {
        return new String[]{LoginActivity.accessPhone(activity)};
    }
}
