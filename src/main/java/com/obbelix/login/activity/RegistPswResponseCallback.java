/*
 * Handles the password submission request for RegistPswActivity. The register button shows loading
 * on start and hides it on finish. The response goes to the activity's failure or success handling
 * according to isSuccess.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

/**
 * 注册密码提交请求响应
 */

class RegistPswResponseCallback extends ResponseCallback<BBObject> {

    /**
     * Held weakly so a response arriving after the screen has been collected is dropped instead of
     * touching it.
     */
    private final WeakReference<RegistPswActivity> activityRef;

    public RegistPswResponseCallback(RegistPswActivity activity) {
        activityRef = new WeakReference<RegistPswActivity>(activity);
    }

    @Override
    public void onFinish() {
        if (activityRef.get() != null) {
            RegistPswActivity.accessRegistButton(activityRef.get()).hideLoading();
        }
    }

    @Override
    public void onResponse(BBObject response) {
        RegistPswActivity activity;
        if ((activity = activityRef.get()) != null) {
            if (!response.isSuccess()) {
                RegistPswActivity.accessFailure(activity);
            } else {
                RegistPswActivity.accessSuccess(activity);
            }
        }
    }

    @Override
    public void onStart() {
        if (activityRef.get() != null) {
            RegistPswActivity.accessRegistButton(activityRef.get()).showLoading();
        }
    }
}
