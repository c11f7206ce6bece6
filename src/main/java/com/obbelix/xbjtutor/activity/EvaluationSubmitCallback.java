/*
 * Handles the reply to an evaluation submit. A successful reply shows a success toast and closes
 * the screen with RESULT_OK.
 */
package com.obbelix.xbjtutor.activity;

import android.app.Activity;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.core.ResponseCallback;

import org.ebookdroid.R;

final class EvaluationSubmitCallback extends ResponseCallback<BBObject> {
    final EvaluationActivity activity;

    EvaluationSubmitCallback(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    /**
     * A null or failed reply leaves the screen open with no message from here. Start and finish do
     * nothing, so this callback shows no loading indicator.
     */
    @Override
    public void onResponse(BBObject response) {
        if (response != null && response.isSuccess()) {
            CommonUtils.showToast(activity.getString(R.string.eval_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onStart() {
    }
}
