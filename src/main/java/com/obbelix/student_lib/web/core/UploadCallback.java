/*
 * Adds upload progress and cancel hooks to ResponseCallback by forwarding NoHttp upload events,
 * while the response itself still arrives through the inherited onSucceed and onFailed.
 */
package com.obbelix.student_lib.web.core;

import com.obbelix.student_lib.bean.BBObject;
import com.yanzhenjie.nohttp.OnUploadListener;

/**
 * 功能描述：上传内容反馈回调
 */
public abstract class UploadCallback<T extends BBObject> extends ResponseCallback<T> implements OnUploadListener {

    @Override
    public void onProgress(int i, int progress) {
        onUploadProgress(progress);
    }

    @Override
    public void onError(int i, Exception e) {
        // The exception is discarded and onException receives null, so an override must accept a
        // null message.
        onException(null);
    }

    @Override
    public void onCancel(int i) {
        onUploadCancelled();
    }

    public abstract void onUploadProgress(int progress);

    public abstract void onUploadCancelled();
}
