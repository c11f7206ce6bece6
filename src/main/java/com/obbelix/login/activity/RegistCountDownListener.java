/*
 * Drives the get-code button during the resend countdown. Each tick disables it, shows the
 * remaining seconds and stores the remaining milliseconds on RegistActivity. Finish re-enables it
 * with the resend text and resets the stored time to zero.
 */
package com.obbelix.login.activity;

import com.obbelix.login.ResourceIds;
import com.obbelix.login.listener.CountDownListener;

/**
 * 注册时候,重新获取验证码的计时监听
 */

class RegistCountDownListener implements CountDownListener {

    final RegistActivity activity;

    RegistCountDownListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        RegistActivity.accessGetCodeView(activity).setEnabled(true);
        RegistActivity.accessGetCodeView(activity).setText(activity.getString(ResourceIds.resend_verify_code));
        RegistActivity.setRestTime(activity, 0L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        RegistActivity.accessGetCodeView(activity).setEnabled(false);
        // Integer division floors to whole seconds, so 59,400 ms left shows 59.
        RegistActivity.accessGetCodeView(activity).setText(activity.getString(ResourceIds.couter_time,
                millisUntilFinished / 1000));
        RegistActivity.setRestTime(activity, millisUntilFinished);
    }
}
