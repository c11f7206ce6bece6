/*
 * Countdown listener for the resend-code view. Each tick disables the view, shows the seconds left
 * and records the remaining time in the fragment; finishing re-enables the view and clears that
 * time.
 */
package com.obbelix.login.fragment;

import com.obbelix.login.ResourceIds;
import com.obbelix.login.listener.CountDownListener;

class VerifyCodeTimerListener implements CountDownListener {

    /**
     * 重设密码页面
     */
    final ResetPswFirstFragment fragment;

    VerifyCodeTimerListener(ResetPswFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ResetPswFirstFragment.getVerifyCodeView(fragment).setClickable(false);
        // Whole seconds, rounded down: 45,999 ms shows as 45.
        ResetPswFirstFragment.getVerifyCodeView(fragment).setText(fragment.getString(ResourceIds.couter_time, millisUntilFinished / 1000));
        fragment.setRestTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        ResetPswFirstFragment.getVerifyCodeView(fragment).setClickable(true);
        ResetPswFirstFragment.getVerifyCodeView(fragment).setText(fragment.getString(ResourceIds.resend_verify_code));
        // A phone filled from the account settings stays locked; otherwise the user may edit it
        // again.
        if (!fragment.isFromSetting()) {
            fragment.getPhoneInput().setLocked(false);
        }
        // Zero keeps onDestroyView from caching a rest_time, so no countdown is restored later.
        fragment.setRestTime(0);
    }
}
