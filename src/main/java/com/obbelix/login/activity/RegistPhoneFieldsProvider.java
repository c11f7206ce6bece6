/*
 * Supplies the registration true name, grade text and phone from RegistActivity as a three-item
 * array in that order, read on each getTexts call.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 手机注册字段提供器
 */

class RegistPhoneFieldsProvider implements ItemProvider {

    final RegistActivity activity;

    RegistPhoneFieldsProvider(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getTexts() {
        return new String[]{RegistActivity.accessTrueName(activity), RegistActivity.accessGradeText(activity),
                RegistActivity.accessPhone(activity)};
    }
}
