/*
 * Login listener that shows the activity's loading indicator when a login request starts and hides
 * it when the request finishes; success and failure get no handling here.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.login.LoginListener;

import java.lang.ref.WeakReference;

class LoadingListener implements LoginListener {
    /**
     * A weak reference, so a pending login does not keep the activity alive; each callback checks
     * for null first.
     */
    private final WeakReference<BaseActivity> fragmentRef;

    public LoadingListener(BaseActivity activity) {
        fragmentRef = new WeakReference<>(activity);
    }

    @Override
    public void onRequestStarted() {
        if (fragmentRef.get() != null) {
            fragmentRef.get().showLoading();
        }
    }

    @Override
    public void onLoginSucceeded() {
    }

    @Override
    public void onRequestFinished() {
        if (fragmentRef.get() != null) {
            fragmentRef.get().hideLoading();
        }
    }

    @Override
    public void onLoginFailed() {

    }
}
