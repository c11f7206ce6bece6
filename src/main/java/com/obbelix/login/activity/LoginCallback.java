/*
 * Reacts to the login request for one account. The login button shows and hides its loading state
 * around the request. Success and failure are logged with the account, and success also finishes
 * the LoginActivity.
 */
package com.obbelix.login.activity;

import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.login.LoginListener;

import java.lang.ref.WeakReference;

/**
 * 登录请求回调
 */

class LoginCallback implements LoginListener {

    /**
     * Held weakly so the request can outlive the screen; the button and finish calls run only
     * while the activity is still reachable.
     */
    private final WeakReference<LoginActivity> activityRef;
    /**
     * Used only to label the success and failure log lines.
     */
    private String account;

    public LoginCallback(LoginActivity activity, String account) {
        activityRef = new WeakReference<LoginActivity>(activity);
        this.account = account;
    }

    @Override
    public void onLoginFailed() {
        LogHelper.log(LoginActivity.getTag(), account + " login fail");
    }

    @Override
    public void onRequestFinished() {
        if (activityRef.get() != null) {
            LoginActivity.accessLoginButton(activityRef.get()).hideLoading();
        }
    }

    @Override
    public void onRequestStarted() {
        if (activityRef.get() != null) {
            LoginActivity.accessLoginButton(activityRef.get()).showLoading();
        }
    }

    @Override
    public void onLoginSucceeded() {
        LogHelper.log(LoginActivity.getTag(), account + " login success");
        // The main screen has been started by now, so the login page closes.
        if (activityRef.get() != null) {
            activityRef.get().finish();
        }
    }
}
