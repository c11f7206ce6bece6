/*
 * Uploads one image and then reports its server URL for a room. upload reads the EXIF orientation.
 * At 90, 180 or 270 degrees, RotateUploadTask decodes a rotated bitmap off the main thread and
 * sends it as binary; otherwise the file is sent as stored. Both go to "commonUploadFile" with the
 * shared UploadResponseHandler, which on success calls reportToRtc to post the URL and room id to
 * "qaImage". The static accessors give these package classes access to private state.
 */
package com.obbelix.student_lib.helper;

import android.graphics.Bitmap;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.ImageUploadListener;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.util.ImageRotateUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.web.core.UploadCallback;
import com.yanzhenjie.nohttp.BitmapBinary;

import java.util.HashMap;
import java.util.Map;

/***
 *
 * 图片信息上传及消息通知
 */
public class ImageUploader {

    private static final String TAG = ImageUploader.class.getSimpleName();

    /**
     * Sent as room_id in the report; it stays 0 unless the constructor sets it.
     */
    private int mRoomId = 0;

    private String imagePath;

    private ImageUploadListener listener;

    /**
     * One callback instance serves both upload paths, so the listener sees the same events
     * whichever path ran.
     */
    private UploadCallback callback = new UploadResponseHandler(this);

    public ImageUploader(int roomId, String imagePath) {
        this.mRoomId = roomId;
        this.imagePath = imagePath;
    }

    /**
     * Call before upload; the handlers read the listener as each event arrives and skip it while
     * it is null.
     */
    public void setListener(ImageUploadListener listener) {
        this.listener = listener;
    }

    // Accessors used by the callback classes of this package
    static ImageUploadListener getListener(ImageUploader uploader) {
        return uploader.listener;
    }

    static void reportUrl(ImageUploader uploader, String url) {
        uploader.reportToRtc(url);
    }

    static String getImagePath(ImageUploader uploader) {
        return uploader.imagePath;
    }

    static void uploadRotatedBitmap(ImageUploader uploader, Bitmap bitmap, String path) {
        uploader.uploadBitmap(bitmap, path);
    }

    static String getTag() {
        return TAG;
    }

    private void uploadFile(String path) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = ApiHelper.buildRequestUrl("commonUploadFile");
        Map<String, String> files = new HashMap<String, String>();
        // The file goes under the part name "file", the same name the bitmap upload uses.
        files.put("file", path);
        ApiRequest request = new ApiRequest(url, params, files, callback);
        NoHttpManager.addRequest(request);
    }

    private void uploadBitmap(Bitmap bitmap, String path) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = ApiHelper.buildRequestUrl("commonUploadFile");
        ApiRequest request = new ApiRequest(url, params, callback);
        BitmapBinary binary = new BitmapBinary(bitmap, path);
        request.add("file", binary);
        NoHttpManager.addRequest(request);
    }

    private void reportToRtc(String url) {
        Logger2.debug(TAG, String.format("reportToRTC %s %d", url, mRoomId));
        Map<String, String> params = new HashMap<String, String>();
        params.put("img_url", url);
        // The room id is sent as a decimal string, e.g. 42 becomes "42".
        params.put("room_id", String.valueOf(mRoomId));
        ResponseCallback<BBObject> callback = new ReportResponseHandler(this);
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("qaImage"), params,
                callback);
        NoHttpManager.addRequest(request);
    }

    public void upload() {
        int digress = ImageRotateUtils.readExifOrientation(imagePath);
        LogHelper.log(TAG, String.format("upload Image path:%s,degree=%d", imagePath, digress));
        // Any other value, such as 0, uploads the stored file without rotation.
        if (digress == 90 || digress == 180
                || digress == 270) {
            new RotateUploadTask(this).execute(imagePath);
        } else {
            uploadFile(imagePath);
        }
    }
}
