/*
 * Ignores every stage of the course-start log request: start, response, exception and finish all
 * do nothing.
 */
package com.obbelix.courseplay.model;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

class StartLogCallback extends ResponseCallback<BBObject> {
    @Override
    public void onException(String error) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResponse(BBObject object) {

    }

    @Override
    public void onStart() {

    }
}
