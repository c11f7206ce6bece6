/*
 * Adapts NoHttp's download listener into a smaller set of abstract hooks for subclasses. Each
 * library event is forwarded to one hook, and the request id and most numeric arguments are
 * dropped. Errors are first turned into a localized message looked up through CommonUtils. The
 * library drives the order: onDownloadStarted, then progress updates, then finish, failure or
 * cancel as the library reports them.
 */
package com.obbelix.student_lib.web.core;

import com.obbelix.student_lib.StringIds;
import com.obbelix.student_lib.util.CommonUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

/**
 * 功能描述：下载内容反馈回调
 */
public abstract class DownloadCallback implements DownloadListener {

    @Override
    public void onStart(int i, boolean b, long l, Headers headers, long l1) {
        // The request id, resume flag, range, headers and total size are all discarded, so
        // subclasses only learn that the download began.
        onDownloadStarted();
    }

    @Override
    public void onDownloadError(int i, Exception exception) {
        String errMsg;
        // The instanceof chain is checked top to bottom and the first match wins. Anything
        // unmatched, including a null exception, falls through to the generic network error text.
        if (exception instanceof ServerError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_error_server);
        } else if (exception instanceof NetworkError) {
            errMsg = CommonUtils.getResString(StringIds.error_obbelix);
        } else if (exception instanceof StorageReadWriteError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_error_storage);
        } else if (exception instanceof StorageSpaceNotEnoughError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_error_space);
        } else if (exception instanceof TimeoutError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_timeout);
        } else if (exception instanceof UnKnownHostError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_unknown_host_error);
        } else if (exception instanceof URLError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_url_error);
        } else {
            errMsg = CommonUtils.getResString(StringIds.error_network);
        }
        onDownloadFailed(errMsg);
    }

    @Override
    public void onProgress(int what, int progress, long downCount, long allCount) {
        // Only the percentage and the downloaded byte count are passed on; allCount is dropped, so
        // a subclass that needs the total must track it elsewhere.
        onDownloadProgress(progress, downCount);
    }

    @Override
    public void onFinish(int i, String s) {
        // The string the library reports on completion is handed on unchanged and reaches
        // subclasses as cachePath.
        onDownloadFinish(s);
    }

    @Override
    public void onCancel(int i) {
        onDownloadCancel();
    }

    public abstract void onDownloadStarted();

    public abstract void onDownloadStart();

    public abstract void onDownloadProgress(int progressPercent, long progressCount);

    public abstract void onDownloadFailed(String errMsg);

    public abstract void onDownloadFinish(String cachePath);

    public abstract void onDownloadCancel();
}
