// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/** The outcome of a request: the parsed result, or the exception that stopped it. */
public class Response<T> {

    private final T result;
    private final Exception exception;
    private final Headers headers;

    Response(T result, Exception exception, Headers headers) {
        this.result = result;
        this.exception = exception;
        this.headers = headers;
    }

    /** The parsed result; null when the request failed. */
    public T get() {
        return result;
    }

    /** Why the request failed; null when it succeeded. */
    public Exception getException() {
        return exception;
    }

    /** The reply headers; null when no HTTP reply arrived. */
    public Headers getHeaders() {
        return headers;
    }

    boolean isSucceed() {
        return exception == null;
    }
}
