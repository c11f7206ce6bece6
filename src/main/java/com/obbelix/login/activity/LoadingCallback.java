/*
 * Links login request events to a BaseActivity's loading indicator. The indicator shows when a
 * request starts and hides when it finishes. Login success and failure are ignored here.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.login.LoginListener;

import java.lang.ref.WeakReference;

class LoadingCallback implements LoginListener {

    /**
     * Held weakly so a pending request does not keep a closed screen reachable, which is why each
     * callback checks for null first.
     */
    private final WeakReference<BaseActivity> activityRef;

    public LoadingCallback(BaseActivity activity) {
        activityRef = new WeakReference<BaseActivity>(activity);
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onRequestFinished() {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }

    @Override
    public void onRequestStarted() {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    @Override
    public void onLoginSucceeded() {
    }
}
