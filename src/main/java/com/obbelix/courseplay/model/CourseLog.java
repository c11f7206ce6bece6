/*
 * Sends course start and end records to the server's "log" endpoint as queued NoHttpManager
 * requests whose results are ignored. Both methods build the same parameter set and differ only in
 * the code value, the info text and the callback class.
 */
package com.obbelix.courseplay.model;

import android.content.Context;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录课程不同状态的日志
 */
public class CourseLog {

    /**
     * 记录拉起播放
     * code= 10
     */
    public static void logCourseStart(Context context, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        // Code 10 marks the start and logCourseEnd uses 11. device_type is fixed at 3 in both
        // methods.
        params.put("code", "10");
        params.put("device_type", "3");
        // The info text embeds the device model and the app version name, both read at the time of
        // the call.
        params.put("info", String.format("学生 %s %s 开始上课", AppUtils.getDeviceModel(), AppUtils
                .getVersionName(context)));
        // StartLogCallback does nothing on any outcome, so a failed log is neither retried nor
        // reported.
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("log"),
                params,
                new StartLogCallback());
        NoHttpManager.addRequest(request);
    }

    /**
     * 记录播放结束
     * code= 11
     */
    public static void logCourseEnd(Context context, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        params.put("code", "11");
        params.put("device_type", "3");
        params.put("info", String.format("学生 %s %s 课程结束", AppUtils.getDeviceModel(), AppUtils
                .getVersionName(context)));
        // EndLogCallback ignores every outcome too, so this request has no effect on the UI.
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("log"),
                params,
                new EndLogCallback());
        NoHttpManager.addRequest(request);
    }

}
