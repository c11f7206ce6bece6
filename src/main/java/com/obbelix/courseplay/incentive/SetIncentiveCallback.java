/*
 * Reply handler for setIncentive requests. It keeps a reference to the IncentiveManager that sent
 * the request, and it does nothing with the response or with the start and finish events.
 */
package com.obbelix.courseplay.incentive;

import com.obbelix.courseplay.model.SetIncentiveResponse;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

class SetIncentiveCallback extends ResponseCallback<SetIncentiveResponse> {
    final IncentiveManager manager;

    SetIncentiveCallback(IncentiveManager manager) {
        this.manager = manager;
    }

    public void handleResponse(SetIncentiveResponse response) {

    }

    @Override
    public void onResponse(SetIncentiveResponse response) {
        handleResponse(response);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
