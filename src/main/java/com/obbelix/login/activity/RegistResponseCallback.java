/*
 * Handles the registration info request for RegistActivity. The register button shows and hides
 * loading around the request, and a successful response moves on to the next page.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

/**
 * 注册信息提交请求响应
 */

class RegistResponseCallback extends ResponseCallback<BBObject> {

    private final WeakReference<RegistActivity> activityRef;

    public RegistResponseCallback(RegistActivity activity) {
        activityRef = new WeakReference<RegistActivity>(activity);
    }

    @Override
    public void onFinish() {
        if (activityRef.get() != null) {
            RegistActivity.accessRegistButton(activityRef.get()).hideLoading();
        }
    }

    @Override
    public void onResponse(BBObject response) {
        // A failed response does nothing here and leaves the user on the current page; a collected
        // activity is skipped as well.
        if (activityRef.get() != null && response.isSuccess()) {
            RegistActivity.accessNextPage(activityRef.get());
        }
    }

    @Override
    public void onStart() {
        if (activityRef.get() != null) {
            RegistActivity.accessRegistButton(activityRef.get()).showLoading();
        }
    }
}
