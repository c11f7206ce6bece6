/*
 * Adapts NoHttp's response listener into three abstract hooks: beforeRequest when a request
 * starts, handleResult for a non-null successful body, and handleError for failures.
 */
package com.obbelix.student_lib.web;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public abstract class ApiCallback<T> implements OnResponseListener<T> {


    @Override
    public void onStart(int what) {
        beforeRequest();
    }

    public abstract void beforeRequest();

    @Override
    public void onSucceed(int what, Response<T> response) {
        T result = response.get();
        // A successful response whose parsed body is null reaches neither handleResult nor
        // handleError.
        if (result != null) {
            handleResult(result);
        }
    }

    public abstract void handleResult(T result);

    @Override
    public void onFailed(int what, Response<T> response) {
        T result = response.get();
        handleError(result);
    }

    public abstract void handleError(T result);

    @Override
    public void onFinish(int what) {
    }

}
