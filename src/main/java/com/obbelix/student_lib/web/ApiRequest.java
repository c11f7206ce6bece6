/*
 * Builds the app's API requests and turns their raw responses into typed objects. Every
 * constructor adds the shared version, app id and log id parameters. When a response arrives,
 * parseResponse first syncs the server clock from the Date header. It then rewrites the fields
 * named by a Route annotation on the callback's response class, and finally parses the JSON into
 * that class unless the class is String.
 */
package com.obbelix.student_lib.web;

import android.text.TextUtils;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.student_lib.route.Route;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.web.core.BaseApiRequest;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.web.core.UploadCallback;
import com.obbelix.student_lib.web.log.Logger2;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiRequest extends BaseApiRequest<Object> {

    /**
     * 可传参
     */
    public ApiRequest(String url, RequestMethod requestMode, Map<String, String> requestParams, ResponseCallback
            ResponseCallback) {
        super(url, requestMode, requestParams, ResponseCallback);
        addCommonParams();
    }

    /**
     * Convenience form that always sends as POST.
     */
    public ApiRequest(String url, Map<String, String> requestParams, ResponseCallback ResponseCallback) {
        this(url, RequestMethod.POST, requestParams, ResponseCallback);
    }

    public ApiRequest(String url, Map<String, String> requestParams, Map<String, String> filePaths, UploadCallback
            callback) {
        super(url, requestParams, filePaths, callback);
        addCommonParams();
    }

    /**
     * Runs after the base constructor in both constructor paths, so every request carries these
     * three fields; logid is "android_" followed by System.currentTimeMillis().
     */
    private void addCommonParams() {
        add("cur_version", AppUtils.getVersionName(BaseApplication.getAppContext()));
        add("app_id", String.valueOf(105));
        add("logid", "android_" + System.currentTimeMillis());
    }

    // Decrypts the fields listed by the Route annotation; unflagged fields are parsed back as JSON values
    private String decryptAnnotatedFields(Class targetType, String responseText) throws Exception {
        boolean isRoute = targetType.isAnnotationPresent(Route.class);
        if (!isRoute) {
            return responseText;
        }

        Route routerAnno = (Route) targetType.getAnnotation(Route.class);
        String[] fields = routerAnno.paths();
        if (fields == null) {
            return responseText;
        }
        boolean[] flags = routerAnno.flags();
        JSONObject rootObj = new JSONObject(responseText);
        for (int i = 0; i < fields.length; ++i) {
            String fieldValue = rootObj.optString(fields[i]);
            // Missing or empty top-level fields are left unchanged.
            if (!TextUtils.isEmpty(fieldValue)) {
                try {
                    // The transform is keyed on the server time in whole seconds, which is why
                    // parseResponse syncs the clock before calling this method.
                    long serverTimeInMills = DateUtil.currentServerTime();
                    long serverTime = serverTimeInMills / 1000L;
                    byte[] input = ((ApiHelper.encodeBytes(serverTime, fieldValue.getBytes())));
                    fieldValue = new String(input);
                } catch (Exception e) {
                    e.toString();
                }
            } else {
                continue;
            }
            // A set flag keeps the result as a plain string. A missing flag, or a flags array
            // shorter than paths, counts as false, and the text is then re-parsed into a JSON
            // object, array, number or other value.
            boolean supportAdb = (flags != null) && i < flags.length && flags[i];
            if (supportAdb) {
                rootObj.put(fields[i], fieldValue);
            } else {
                Object t = new JSONTokener(fieldValue).nextValue();
                rootObj.put(fields[i], t);
            }
        }
        return rootObj.toString();
    }

    @Override
    public boolean isLocalKeystoreRequired() {
        // True for URLs under the API base URL; NoHttpManager installs its own SSL setup only for
        // these, and only when they also use https.
        return url().startsWith(ApiHelper.getBaseUrl());
    }

    @Override
    public Object parseResponse(Headers headers, byte[] rawData) throws Exception {
        // A missing headers object or Date header yields 0, which skips the clock sync.
        long respDate = headers != null ? headers.getDate() : 0L;
        if (respDate > 0) {
            //set server time
            DateUtil.syncServerTime(respDate);
        }
        String origin = StringRequest.parseResponseString(headers, rawData);
        Logger2.logDebug(url() + " origin==> " + origin);
        Class targetType = getResponseCallback().getResponseClass();
        String parsed = decryptAnnotatedFields(targetType, origin);
        Logger2.logDebug(url() + " parsed==> " + parsed);
        // String targets get the rewritten text itself; any other class is bound from the JSON.
        if (parsed == null || targetType == String.class) {
            return parsed;
        }
        return JsonUtil.parseObject(parsed, targetType);
    }
}
