/*
 * Handles the getIncentive reply for one IncentiveManager. A successful response that has data is
 * passed to the manager's current listener as praise and trophy counts; any other response is
 * ignored silently.
 */
package com.obbelix.courseplay.incentive;

import com.obbelix.courseplay.model.GetIncentiveResponse;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

class FetchIncentiveCallback extends ResponseCallback<GetIncentiveResponse> {

    final IncentiveManager manager;

    FetchIncentiveCallback(IncentiveManager manager) {
        this.manager = manager;
    }

    public void handleResponse(GetIncentiveResponse response) {
        // A null, unsuccessful or empty reply stops here without telling the listener.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            //响应错误
            return;
        }
        // The listener is read when the reply arrives, so one set after the request was sent still
        // gets it; a null listener means no one is told.
        if (IncentiveManager.getListener(manager) != null) {
            IncentiveManager.getListener(manager).onIncentive(
                    response.getData().getPraiseNum(),
                    response.getData().getTrophiesNum()
            );
        }
    }

    @Override
    public void onResponse(GetIncentiveResponse response) {
        handleResponse(response);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
