/*
 * Sends incentive requests for one course. fetchIncentive queues a getIncentive call whose reply
 * reaches the registered listener through FetchIncentiveCallback. updateIncentive queues a
 * setIncentive call with a type and a number. Both hand the request to NoHttpManager and return
 * before any reply arrives.
 */
package com.obbelix.courseplay.incentive;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;

public class IncentiveManager {

    private static final String tag = IncentiveManager.class.getSimpleName();

    private String courseId;
    private IncentiveListener listener;

    public IncentiveManager(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Package-level accessor so the callbacks in this package can reach the private listener
     * field.
     */
    static IncentiveListener getListener(IncentiveManager manager) {
        return manager.listener;
    }

    public void setListener(IncentiveListener listener) {
        this.listener = listener;
    }


    public void fetchIncentive() {
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("getIncentive")
                , null
                , new FetchIncentiveCallback(this));
        // Every request carries the course id given to the constructor, which is sent as it is,
        // even if null.
        request.add("course_id", courseId);
        NoHttpManager.addRequest(request);
    }

    public void updateIncentive(int type, int num) {
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("setIncentive")
                , null
                , new SetIncentiveCallback(this));
        request.add("course_id", courseId);
        // type and num are sent together with course_id as request parameters.
        request.add("type", type);
        request.add("num", num);
        NoHttpManager.addRequest(request);
    }
}
