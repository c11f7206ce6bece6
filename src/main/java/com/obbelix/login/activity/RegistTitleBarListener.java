/*
 * Routes the registration title bar's back action to RegistActivity.goBack; the menu action does
 * nothing.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.widget.CommTitleBarView;

/**
 * 注册标题栏事件处理器
 */

class RegistTitleBarListener implements CommTitleBarView.TitleBarListener {

    final RegistActivity activity;

    RegistTitleBarListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        RegistActivity.goBack(activity);
    }

    @Override
    public void onMenu() {

    }
}
