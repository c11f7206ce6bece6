/*
 * Loads checkpoint data for the evaluation screen. The loading indicator shows for the length of
 * the request, and successful data goes to the activity.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.bean.CheckPointBean;
import com.obbelix.student_lib.web.core.ResponseCallback;

final class CourseCheckPointCallback extends ResponseCallback<CheckPointBean> {
    final EvaluationActivity activity;

    CourseCheckPointCallback(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onResponse(CheckPointBean response) {
        handleCheckPoint(response);
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    /**
     * A null or failed response is dropped silently and the screen stays unchanged. Only the data
     * of a successful response reaches applyCheckPoint.
     */
    public void handleCheckPoint(CheckPointBean response) {
        if (response == null || !response.isSuccess()) {
            return;
        }
        EvaluationActivity.applyCheckPoint(activity, response.getData());
    }
}
