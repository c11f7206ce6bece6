/*
 * Uploads logs and events to the server. uploadBytes and uploadLogFile build a multipart
 * ApiRequest with the file, creation time in seconds, user fields and a fixed set of form fields.
 * They run it synchronously through NoHttp and report whether the parsed BBObject says success.
 * uploadEvent instead XORs its header and body with a key built from a single character. It posts
 * them as a three-part multipart body over HttpURLConnection and reports the JSON outcome through
 * an ApiCallback.
 */
package com.obbelix.student_lib.web;

import android.os.Build;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.config.DefaultValues;
import com.obbelix.student_lib.dao.LogDescription;
import com.obbelix.student_lib.log.http.ByteArrayBody;
import com.obbelix.student_lib.log.http.HttpHeader;
import com.obbelix.student_lib.log.http.MultipartEntity;
import com.obbelix.student_lib.log.http.StringBody;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.UserManager;
import com.yanzhenjie.nohttp.ByteArrayBinary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class LogUploader {

    private static final String LOG_TAG = LogUploader.class.getSimpleName();

    /**
     * Blocks the calling thread until the response arrives; the filePath array holds the file
     * content, sent as a part named fileName. Returns false when the response does not parse or is
     * not a success.
     */
    public static boolean uploadBytes(String uploadUrl, byte[] filePath, String fileName) {
        Request<Object> request = new ApiRequest(uploadUrl, null, new DefaultBBObjectHandler());
        request.add("createTime", DateUtil.currentServerTime() / 1000L);
        request.add("file", new ByteArrayBinary(filePath, fileName));
        request.add("uid", UserManager.getInstance().getUserId());
        request.add("userName", UserManager.getInstance().getPhoneNo());
        addCommonFormFields(request);
        BBObject result = (BBObject) NoHttp.startRequestSync(request).get();
        if (result != null) {
            Logger2.debug(LOG_TAG, "url:" + uploadUrl + " result=" + result.toString());
        }
        return result != null && result.isSuccess();
    }

    public static boolean uploadLogFile(String uploadUrl, LogDescription logToSave) {
        BBObject result = null;
        try {
            File file = new File(logToSave.getFile());
            Request<Object> request = new ApiRequest(uploadUrl, null, new LogFileUploadHandler());
            // createTime is stored as epoch milliseconds text, so "1700000000000" becomes
            // 1700000000 seconds; a non-numeric value throws and the method returns false.
            request.add("createTime", Long.parseLong(logToSave.getCreateTime()) / 1000L);
            request.add("file", new FileBinary(file));
            request.add("uid", logToSave.getUid());
            request.add("userName", logToSave.getUserName());
            addCommonFormFields(request);
            result = (BBObject) NoHttp.startRequestSync(request).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            Logger2.debug(LOG_TAG, "url:" + uploadUrl + " result=" + result.toString());
        }
        return (result != null && result.isSuccess());
    }

    private static void addCommonFormFields(Request request) {
        // Switches the request to multipart/form-data so the file part and these fields go as form
        // parts; both upload methods call it after adding their own fields.
        request.setMultipartFormEnable(true);
        request.add("platform", "0");
        request.add("logType", "0");
        request.add("version", String.valueOf(AppUtils.getVersionCode(BaseApplication.getAppContext())));
        request.add("key", "student_android");
        request.add("os", Build.VERSION.RELEASE);
        request.add("model", AppUtils.getDeviceModel());
        request.add("v1", DefaultValues.DEFAULT_VALUE);
        request.add("isSearch", "1");
    }

    private static int randomChar() {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Indexes the 62-character alphabet by current milliseconds modulo 62 and returns that
        // character's code; for example, remainder 10 gives 'a', code 97.
        long x = System.currentTimeMillis() % chars.length();
        return (int) chars.charAt((int) x);
    }

    private static String readStream(InputStream is) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream(4096);
        byte[] buffer = new byte[1024];
        int len;
        // Reads until read returns zero or end of stream, then decodes with the platform default
        // charset.
        while ((len = is.read(buffer)) > 0) {
            outSteam.write(buffer, 0, len);
        }
        byte[] data = outSteam.toByteArray();
        outSteam.close();
        return new String(data);
    }

    /**
     * Runs on the calling thread and never calls beforeRequest; the header and body arrays are
     * changed in place.
     */
    public static void uploadEvent(String uploadUrl, byte[] header, byte[] body, ApiCallback callback) {
        // 加密header，body
        int x = randomChar();
        // Setting the high bit keeps the key in 128..255; character 'a' (0x61) gives key 0xE1.
        int key = x | 0x80;
        for (int i = 0; i < header.length; i++) {
            header[i] = (byte) (((int) header[i] ^ key));
        }
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) ((body[i] ^ key));
        }
        try {
            MultipartEntity multiPart = new MultipartEntity();
            ByteArrayBody entity1 = new ByteArrayBody(header, null);
            multiPart.addPart("data1", entity1);
            // data2 carries the chosen character itself, from which the receiver can rebuild the
            // key by setting the high bit.
            StringBody entity2 = new StringBody(String.valueOf((char) x));
            multiPart.addPart("data2", entity2);
            ByteArrayBody entity3 = new ByteArrayBody(body, null);
            multiPart.addPart("data3", entity3);

            URL url = new URL(uploadUrl);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setDoInput(true);
            http.setConnectTimeout(10 * 1000);
            http.setReadTimeout(10 * 1000);
            http.setDoOutput(true);
            http.setRequestMethod("POST");
            HttpHeader contentTypeHeader = multiPart.getContentType();
            if (contentTypeHeader != null) {
                http.setRequestProperty(contentTypeHeader.getName(), contentTypeHeader.getValue());
            }
            HttpHeader keyHeader = multiPart.getContentEncoding();
            if (keyHeader != null) {
                http.setRequestProperty(keyHeader.getName(), keyHeader.getValue());
            }
            // Content type, optional encoding and length come from the multipart entity before its
            // bytes are written.
            http.setRequestProperty("Content-Length", String.valueOf(multiPart.getContentLength()));
            multiPart.writeTo(http.getOutputStream());
            int respCode = http.getResponseCode();
            // Any status other than 200 reports an error with no body.
            if (respCode != 200) {
                callback.handleError(null);
                return;
            }
            String respBody = readStream(http.getInputStream());
            JSONObject jsonObject = new JSONObject(respBody);
            // A missing statusCode reads as -1 and counts as an error; only 0 reaches handleResult
            // with the whole JSON object.
            int errcode = jsonObject.optInt("statusCode", -1);
            Logger2.debug(LOG_TAG, "resp:" + respBody + " errcode:" + errcode);
            if (errcode == 0) {
                callback.handleResult(jsonObject);
            } else {
                callback.handleError(jsonObject);
            }
        } catch (Throwable t) {
            Logger2.debug(LOG_TAG, "upload event body fail: " + t);
            callback.handleError(null);
        }
    }

}
