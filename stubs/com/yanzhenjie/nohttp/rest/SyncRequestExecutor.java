// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnector;
import com.yanzhenjie.nohttp.error.ServerError;

import java.net.HttpURLConnection;

/** Runs one request on the calling thread. */
public final class SyncRequestExecutor {

    private SyncRequestExecutor() {
    }

    /**
     * Sends the request and hands the reply body to parseResponse. The response succeeds when
     * parsing does; a failed response carries the exception, and the headers if a reply arrived.
     */
    public static <T> Response<T> execute(Request<T> request) {
        HttpURLConnection connection = null;
        Headers headers = null;
        byte[] body;
        try {
            connection = HttpConnector.connect(request, 0);
            headers = HttpConnector.headersOf(connection);
            body = HttpConnector.readBody(connection);
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            return new Response<>(null, HttpConnector.mapError(e), headers);
        }
        try {
            return new Response<>(request.parseResponse(headers, body), null, headers);
        } catch (Exception e) {
            int code = headers.getResponseCode();
            Exception error = code >= 400 ? new ServerError("Server error, HTTP " + code, e) : e;
            return new Response<>(null, error, headers);
        }
    }
}
