// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

/** Progress of one Binary part; callbacks arrive on the main looper. */
public interface OnUploadListener {

    void onProgress(int what, int progress);

    void onError(int what, Exception exception);

    void onCancel(int what);
}
