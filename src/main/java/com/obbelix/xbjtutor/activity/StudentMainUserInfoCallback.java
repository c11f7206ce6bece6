/*
 * Fetches user info for the main screen. When the reply succeeds with data, that data goes to
 * UserManager's updateXgInfo. The activity is held weakly and used only to check that it is still
 * alive. Start, finish and exception do nothing.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.UserInfoBean;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

class StudentMainUserInfoCallback extends ResponseCallback<UserInfoBean> {
    private final WeakReference<StudentMainActivity> activityRef;

    public StudentMainUserInfoCallback(StudentMainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void handleUserInfo(UserInfoBean response) {
        // Once the activity has been collected the reply is dropped, even though the update itself
        // touches only UserManager.
        if (activityRef.get() == null) {
            return;
        }
        // Null replies, failed replies and replies without data are skipped.
        if (response != null && response.isSuccess() && response.getData() != null) {
            UserManager.getInstance().updateXgInfo(response.getData());
        }
    }

    @Override
    public void onException(String errMsg) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResponse(UserInfoBean response) {
        handleUserInfo(response);
    }

    @Override
    public void onStart() {

    }
}
