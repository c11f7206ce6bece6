/*
 * Drives the second reset step's submit button around the password-reset request: loading shows on
 * start and hides on finish. A successful response logs in right away with the new password, and a
 * failed one gets no handling here.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

class ResetPasswordCallback extends ResponseCallback<BBObject> {

    /**
     * A weak reference, so the request does not keep the fragment alive; if the fragment has been
     * collected, every hook does nothing.
     */
    private final WeakReference<ResetPswSecondFragment> fragmentRef;

    public ResetPasswordCallback(ResetPswSecondFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onFinish() {
        if (fragmentRef.get() != null) {
            fragmentRef.get().getSubmitButton().hideLoading();
        }

    }

    @Override
    public void onResponse(BBObject bbObject) {
        if (fragmentRef.get() != null) {
            if (bbObject.isSuccess()) {
                fragmentRef.get().loginWithNewPassword();
            }
        }
    }

    @Override
    public void onStart() {
        if (fragmentRef.get() != null) {
            fragmentRef.get().getSubmitButton().showLoading();
        }
    }
}
