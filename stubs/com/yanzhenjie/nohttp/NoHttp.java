// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;

public class NoHttp {

    private static volatile InitializationConfig config;
    private static DownloadQueue downloadQueue;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /** The config given to initialize, or defaults (10 s timeouts, in-memory cookies). */
    static InitializationConfig getConfig() {
        // If initialize was never called, this stub falls back to a default config. NoHttp itself
        // throws an ExceptionInInitializerError asking for initialize to be called first.
        if (config == null) {
            synchronized (NoHttp.class) {
                if (config == null) {
                    config = InitializationConfig.newBuilder(null).build();
                }
            }
        }
        return config;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }

    /** Runs the request on the calling thread; get() is null when it failed. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return SyncRequestExecutor.execute(request);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    public static synchronized DownloadQueue getDownloadQueueInstance() {
        if (downloadQueue == null) {
            downloadQueue = new DownloadQueue(3);
        }
        return downloadQueue;
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String fileFolder,
            String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, method, fileFolder, fileName, isRange, isDeleteOld);
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,
            boolean isRange, boolean isDeleteOld) {
        return createDownloadRequest(url, RequestMethod.GET, fileFolder, fileName, isRange, isDeleteOld);
    }
}
