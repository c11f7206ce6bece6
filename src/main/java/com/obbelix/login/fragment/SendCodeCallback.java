/*
 * Handles the code-request call for the first step: loading shows on start and hides on finish. On
 * success, a 60-second countdown at one-second ticks starts and the phone field is locked.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

class SendCodeCallback extends ResponseCallback<BBObject> {

    final ResetPswFirstFragment fragment;


    SendCodeCallback(ResetPswFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }

    @Override
    public void onFinish() {
        // Runs after any outcome, so a failed request lets the user ask again at once; after
        // success, the countdown's ticks keep the resend view unclickable.
        fragment.setCodeRequestable(true);
        fragment.hideLoading();
    }

    @Override
    public void onResponse(BBObject bbObject) {
        if (bbObject.isSuccess()) {
            fragment.createCountDown(60000, 1000, ResetPswFirstFragment.getCountDownListener(fragment));
            fragment.startCountDown();
            fragment.getPhoneInput().setLocked(true);
        }
    }

}
