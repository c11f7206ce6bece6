/*
 * Handles the code-verification call for the first step: the submit button shows loading during
 * the request. A rejected code shows the server's message, and an accepted one moves to the
 * new-password step.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

class VerifyCodeCallback extends ResponseCallback<BBObject> {
    /**
     * A weak reference, so the pending request does not keep the fragment alive; every hook checks
     * for null first.
     */
    private final WeakReference<ResetPswFirstFragment> fragmentRef;

    public VerifyCodeCallback(ResetPswFirstFragment fragment) {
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
            if (!bbObject.isSuccess()) {
                CommonUtils.showToast(bbObject.getMsg());
            } else {
                fragmentRef.get().showNextFragment();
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
