/*
 * Reports the result of the cover screen's login request. Loading shows while the request runs,
 * failure opens the login screen and success is only logged. When the request finishes, loading
 * hides and the cover screen closes. The activity is held weakly, so UI steps are skipped once it
 * is gone.
 */
package com.obbelix.xbjtutor.activity;

import android.content.Intent;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.login.LoginListener;

import java.lang.ref.WeakReference;

class CoverLoginCallback implements LoginListener {
    private final WeakReference<BaseActivity> activityRef;

    public CoverLoginCallback(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Both loggers record the failure whether or not the activity is alive. Only the navigation
     * step needs it.
     */
    @Override
    public void onLoginFailed() {
        LogHelper.log(CoverActivity.getLogTag(), "cookie expire: fail to login");
        Logger2.info(CoverActivity.getLogTag(), "cookie expire: fail to login");
        if (activityRef.get() != null) {
            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
        }
    }

    /**
     * The cover screen finishes here whatever the login outcome was.
     */
    @Override
    public void onRequestFinished() {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
            activityRef.get().finish();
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
        LogHelper.log(CoverActivity.getLogTag(), "cookie expire: succeed to login");
        Logger2.info(CoverActivity.getLogTag(), "cookie expire: succeed to login");

    }
}
