package com.obbelix.login.activity;

import com.obbelix.student_lib.widget.CommTitleBarView;

/**
 * 注册设置密码标题栏事件处理器
 */

class RegistPswTitleBarListener implements CommTitleBarView.TitleBarListener {

    final RegistPswActivity activity;

    /**
     * Holds the activity only so back can close it.
     */
    RegistPswTitleBarListener(RegistPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        // Back returns to the first registration step, which is still open below this page.
        activity.finish();
    }

    @Override
    public void onMenu() {

    }
}
