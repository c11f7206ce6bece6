/*
 * Checks the server for a newer app version and gets the new APK onto the device. checkUpdate
 * sends an "update" request, and UpdateResponseHandler turns the reply into calls on the listener
 * given here. updateApp then takes one of three routes. It installs an already downloaded APK
 * whose MD5 matches, or downloads the APK to external storage through DownloadManager. If storage
 * is not mounted or not writable, it hands the download URL to an outside viewer.
 */
package com.obbelix.student_lib.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.au.util.Md5Utils;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.UpdateBean.UpdateInfo;
import com.obbelix.student_lib.UpdateListener;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.util.ApkFileUtils;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.DownloadManager;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.DownloadCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/***
 *
 * APP更新信息的检查与下载
 */
public class AppUpdater {

    private static final String TAG = AppUpdater.class.getSimpleName();

    private UpdateListener listener;

    public AppUpdater(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Package-level accessor so UpdateResponseHandler can reach the listener.
     */
    static UpdateListener getListener(AppUpdater updater) {
        return updater.listener;
    }

    public void checkUpdate() {
        // The update request carries an empty parameter map.
        HashMap<String, String> params = new HashMap<String, String>();
        String url = ApiHelper.buildRequestUrl("update");
        ApiRequest request = new ApiRequest(url, params, new UpdateResponseHandler(this));
        NoHttpManager.addRequest(request);
    }

    public void updateApp(UpdateInfo info, DownloadCallback callback) {
        String externalStorageState = Environment.getExternalStorageState();
        // Without mounted external storage the APK cannot be saved, so the URL is opened outside
        // the app; onDownloadStart is still called so the caller sees the flow begin.
        if (!externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            if (callback != null)
                callback.onDownloadStart();
            openDownloadUrl(info);
        } else {
            String savePath = ApkFileUtils.getApkFilePath(info.getLastVersion());
            // A cached APK is installed only if its MD5 equals the value in info; installCachedApk
            // deletes a mismatched file, so the download below starts with no file at that path.
            if (StringUtil.isNotBlank(savePath) && installCachedApk(savePath, info)) {
                if (callback != null)
                    callback.onDownloadStart();
                return;
            }
            // Creating and deleting an empty file checks that savePath is writable before
            // downloading; an IOException falls back to opening the URL.
            File testFile = new File(savePath);
            try {
                testFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                LogHelper.log(TAG, "updateBySelf try createNewFile fail");
                if (callback != null)
                    callback.onDownloadStart();
                openDownloadUrl(info);
                return;
            }

            // A failed delete is only logged; the download still goes ahead.
            if (!testFile.delete())
                LogHelper.log(TAG, "updateBySelf testFile delete fail");

            downloadApk(info, callback);
        }
    }

    private void downloadApk(UpdateInfo info, DownloadCallback callback) {
        // Same path as the cache check in updateApp, so installCachedApk finds a finished download
        // on a later call.
        String savePath = ApkFileUtils.getApkFilePath(info.getLastVersion());
        String appUrl = info.getAppUrl();
        DownloadManager.downloadFile(appUrl, savePath, callback);
    }

    public void openDownloadUrl(UpdateInfo info) {
        String downloadUrl = info.getAppUrl();
        if (!downloadUrl.contains("http://") && !downloadUrl.contains("https://")) {
            downloadUrl = "http://" + downloadUrl;
        }

        Context context = BaseApplication.AppContext();
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean installCachedApk(String savePath, UpdateInfo info) {
        File file = new File(savePath);
        String strMd5 = null;
        try {
            // A missing or unreadable file leaves strMd5 null, which fails the check below and
            // leads to the file's deletion.
            strMd5 = Md5Utils.getFileMd5(file);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(strMd5) || !strMd5.equals(info.getMd5())) {
            // Delete file when md5 check fail
            if (!file.delete()) {
                LogHelper.log(TAG, "updateBySelf apkFile delete fail");
            }
            return false;
        } else {
            Context context = BaseApplication.AppContext();
            AppUtils.installApk(context, file);
            return true;
        }
    }

}
