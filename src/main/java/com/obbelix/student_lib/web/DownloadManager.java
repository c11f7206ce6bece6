/*
 * Queues file downloads on one lazily created NoHttp download queue that runs at most two at a
 * time. Each download returns a RequestBase sign, which cancelDownload uses to cancel it.
 */
package com.obbelix.student_lib.web;

import com.obbelix.student_lib.web.core.DownloadCallback;
import com.obbelix.student_lib.web.core.RequestBase;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

public class DownloadManager {

    private static volatile DownloadQueue downloadQueue;

    /**
     * Double-checked locking on the volatile field ensures only one queue is created even when
     * threads race on first use.
     */
    private static DownloadQueue getDownloadQueue() {
        if (downloadQueue == null) {
            synchronized (DownloadManager.class) {
                if (downloadQueue == null) {
                    downloadQueue = NoHttp.newDownloadQueue(2);
                }
            }
        }
        return downloadQueue;
    }

    public static RequestBase downloadFile(String url, String filePath, DownloadCallback callback) {
        return downloadFileWithResume(url, filePath, true, callback);
    }

    public static RequestBase downloadFileWithResume(String url, String filePath, boolean resume, DownloadCallback
            callback) {
        File file = new File(filePath);
        // The target path is split into its parent directory and file name; resume asks the server
        // to continue a partial file.
        DownloadRequest request = NoHttp.createDownloadRequest(url, RequestMethod.GET, file.getParent(), file.getName(), resume, true);
        RequestBase cancelSign = new RequestBase();
        request.setCancelSign(cancelSign);
        // Every download is queued with what = 0, so callbacks cannot tell downloads apart by that
        // value.
        getDownloadQueue().add(0, request, callback);
        return cancelSign;
    }

    public static void cancelDownload(RequestBase cancelSign) {
        getDownloadQueue().cancelBySign(cancelSign);
    }
}
