/*
 * Base for NoHttp requests that copies a map of form parameters into the request and keeps the
 * callback for its result. The upload constructor always sends a POST. It adds each local file
 * under its form field name as a FileBinary. The same callback serves as each file's upload
 * listener and as the response callback.
 */
package com.obbelix.student_lib.web.core;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.util.Map;

/**
 * 功能描述：接口请求基类，带上表单参数、上传文件和结果回调
 */
public abstract class BaseApiRequest<T> extends Request<T> {

    private final ResponseCallback responseCallback;

    public BaseApiRequest(String url, RequestMethod requestMode, Map<String, String> requestParams,
            ResponseCallback responseCallback) {
        super(url, requestMode);
        this.responseCallback = responseCallback;
        // A null parameter map adds no fields.
        if (requestParams != null) {
            for (Map.Entry<String, String> param : requestParams.entrySet()) {
                add(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * 上传文件：filePaths 为 表单字段名 -> 本地文件路径，上传进度交给 callback
     */
    public BaseApiRequest(String url, Map<String, String> requestParams, Map<String, String> filePaths,
            UploadCallback callback) {
        this(url, RequestMethod.POST, requestParams, callback);
        // A null file map makes this a plain POST with the form parameters only.
        if (filePaths != null) {
            for (Map.Entry<String, String> file : filePaths.entrySet()) {
                FileBinary binary = new FileBinary(new File(file.getValue()));
                // Every file is registered with listener id 0, so the callback cannot tell the
                // files apart by that id.
                binary.setUploadListener(0, callback);
                add(file.getKey(), binary);
            }
        }
    }

    public ResponseCallback getResponseCallback() {
        return responseCallback;
    }

    /**
     * 是否用本地证书校验 https
     */
    public boolean isLocalKeystoreRequired() {
        return false;
    }
}
