/*
 * Requests the current class session from the "classInfo" endpoint and keeps the listener that
 * ClassInfoResponseHandler notifies when the reply arrives.
 */
package com.obbelix.student_lib.helper;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.ClassInfoListener;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;

/**
 * 上下课信息查询
 */

public class ClassInfoLoader {

    private ClassInfoListener listener;

    public ClassInfoLoader(ClassInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Package-level accessor so the response handler in this package can reach the listener.
     */
    static ClassInfoListener getListener(ClassInfoLoader loader) {
        return loader.listener;
    }

    public void loadClassInfo() {
        String classInfoUrl = ApiHelper.buildRequestUrl("classInfo");
        ApiRequest request = new ApiRequest(classInfoUrl, null, new ClassInfoResponseHandler(this));
        NoHttpManager.addRequest(request);
    }
}
