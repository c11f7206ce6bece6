/*
 * Relays events of the "commonUploadFile" request to the uploader's listener and starts the report
 * step when the server returns a URL. Start and progress events pass straight through. A failed
 * reply or an exception calls onUploadFailed with the image path.
 */
package com.obbelix.student_lib.helper;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.ImageUploadResponseBean;
import com.obbelix.student_lib.web.core.UploadCallback;

class UploadResponseHandler extends UploadCallback<ImageUploadResponseBean> {

    final ImageUploader owner;

    UploadResponseHandler(ImageUploader uploader) {
        owner = uploader;
    }

    @Override
    public void onStart() {
        // Every listener call checks for null, since setListener is optional.
        if (ImageUploader.getListener(owner) != null) {
            ImageUploader.getListener(owner).onUploadStart();
        }
    }

    @Override
    public void onUploadProgress(int progress) {
        if (ImageUploader.getListener(owner) != null) {
            ImageUploader.getListener(owner).onUploadProgress(progress);
        }
    }

    @Override
    public void onUploadCancelled() {
    }

    @Override
    public void onResponse(ImageUploadResponseBean response) {
        this.handleUploadResponse(response);
    }

    public void onFinish() {
    }

    @Override
    public void onException(String s) {
        if (ImageUploader.getListener(owner) != null) {
            ImageUploader.getListener(owner).onUploadFailed(ImageUploader.getImagePath(owner));
        }
    }

    public void handleUploadResponse(ImageUploadResponseBean bean) {
        // A successful reply needs non-null data; a reply without it counts as a failure.
        if (bean != null && bean.isSuccess() && bean.getData() != null) {
            String url = bean.getData().getUrl();
            // Success here only means the file is stored; onUploadSuccess waits for the report
            // request handled by ReportResponseHandler.
            ImageUploader.reportUrl(owner,url);
        } else if (ImageUploader.getListener(owner) != null) {
            ImageUploader.getListener(owner).onUploadFailed(ImageUploader.getImagePath(owner));
        }
    }
}
