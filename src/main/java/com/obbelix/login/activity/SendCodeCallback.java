/*
 * Handles the send-verification-code request. The activity's loading view is shown and hidden
 * around the request. On success a toast appears, focus moves to the code input and a 60-second
 * resend countdown starts.
 */
package com.obbelix.login.activity;

import com.obbelix.login.ResourceIds;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.core.ResponseCallback;

/**
 * 请求发送验证码回调
 */

class SendCodeCallback extends ResponseCallback<BBObject> {

    final RegistActivity activity;

    SendCodeCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onResponse(BBObject response) {
        if (response.isSuccess()) {
            CommonUtils.showToast(activity.getString(ResourceIds.send_validate_code));
            RegistActivity.accessVerifyCodeInput(activity).requestFocus();
            // 60 * 1000L is 60,000 ms, and the L suffix makes the product a long.
            RegistActivity.accessStartCountDown(activity, 60 * 1000L);
        }
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
