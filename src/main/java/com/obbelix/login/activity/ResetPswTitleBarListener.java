/*
 * Routes the reset-password title bar's back action to ResetPswActivity.goBack; the menu action
 * does nothing.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.widget.CommTitleBarView;

/**
 * 重置密码标题栏事件处理器
 */

class ResetPswTitleBarListener implements CommTitleBarView.TitleBarListener {

    final ResetPswActivity activity;

    ResetPswTitleBarListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        ResetPswActivity.goBack(activity);
    }

    @Override
    public void onMenu() {

    }
}
