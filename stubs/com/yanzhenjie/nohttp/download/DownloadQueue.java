// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnector;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.tools.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on a worker pool and posts their callbacks to the main looper. The file is
 * written to fileName + ".nohttp" and renamed when complete; that partial file is what a range
 * request resumes. A canceled download gets onCancel and nothing else.
 */
public class DownloadQueue {

    private static final String TEMP_SUFFIX = ".nohttp";

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<DownloadRequest> requests = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        requests.add(request);
        executor.execute(() -> {
            try {
                download(what, request, listener);
            } finally {
                requests.remove(request);
            }
        });
    }

    public void cancelBySign(Object sign) {
        for (DownloadRequest request : requests) {
            request.cancelBySign(sign);
        }
    }

    private void download(int what, DownloadRequest request, DownloadListener listener) {
        if (request.isCanceled()) {
            finish(listener, l -> l.onCancel(what));
            return;
        }
        File target = new File(request.getFileFolder(), request.getFileName());
        File temp = new File(request.getFileFolder(), request.getFileName() + TEMP_SUFFIX);
        HttpURLConnection connection = null;
        try {
            if (target.exists()) {
                if (!request.isDeleteOld()) {
                    // Already downloaded.
                    String path = target.getAbsolutePath();
                    finish(listener, l -> l.onFinish(what, path));
                    return;
                }
                if (!target.delete()) {
                    throw new StorageReadWriteError("Cannot delete " + target);
                }
            }
            File folder = target.getAbsoluteFile().getParentFile();
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new StorageReadWriteError("Cannot create folder " + folder);
            }
            long rangeStart = 0;
            if (request.isRange() && temp.exists()) {
                rangeStart = temp.length();
            } else if (temp.exists() && !temp.delete()) {
                throw new StorageReadWriteError("Cannot delete " + temp);
            }

            connection = HttpConnector.connect(request, rangeStart);
            Headers headers = HttpConnector.headersOf(connection);
            int code = headers.getResponseCode();
            if (code >= 400) {
                throw new ServerError("Download failed, HTTP " + code);
            }
            boolean resume = rangeStart > 0 && code == 206;
            if (!resume) {
                rangeStart = 0;
            }
            long contentLength = parseLong(headers.getValue("Content-Length"));
            long allCount = contentLength >= 0 ? rangeStart + contentLength : 0;
            if (contentLength > 0 && folder.getUsableSpace() < contentLength) {
                throw new StorageSpaceNotEnoughError("Not enough space in " + folder);
            }
            final long startCount = rangeStart;
            post(request, listener, l -> l.onStart(what, resume, startCount, headers, allCount));

            long count = rangeStart;
            long startTime = SystemClock.elapsedRealtime();
            long lastPostTime = 0;
            int lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = null;
            try {
                try {
                    out = new FileOutputStream(temp, resume);
                } catch (IOException e) {
                    throw new StorageReadWriteError("Cannot write " + temp, e);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.isCanceled()) {
                        break;
                    }
                    try {
                        out.write(buffer, 0, read);
                    } catch (IOException e) {
                        throw new StorageReadWriteError("Cannot write " + temp, e);
                    }
                    count += read;
                    int percent = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    long now = SystemClock.elapsedRealtime();
                    if (percent != lastPercent || now - lastPostTime >= 500) {
                        lastPercent = percent;
                        lastPostTime = now;
                        long elapsed = Math.max(1, now - startTime);
                        long speed = (count - startCount) * 1000 / elapsed;
                        long fileCount = count;
                        post(request, listener, l -> l.onProgress(what, percent, fileCount, speed));
                    }
                }
                try {
                    out.close();
                } catch (IOException e) {
                    throw new StorageReadWriteError("Cannot write " + temp, e);
                }
            } finally {
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
            }
            if (request.isCanceled()) {
                if (!request.isRange()) {
                    temp.delete();
                }
                finish(listener, l -> l.onCancel(what));
                return;
            }
            if (!temp.renameTo(target)) {
                throw new StorageReadWriteError("Cannot rename " + temp + " to " + target);
            }
            String path = target.getAbsolutePath();
            finish(listener, l -> l.onFinish(what, path));
        } catch (Exception e) {
            if (request.isCanceled()) {
                finish(listener, l -> l.onCancel(what));
            } else {
                Exception error = HttpConnector.mapError(e);
                finish(listener, l -> l.onDownloadError(what, error));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long parseLong(String value) {
        try {
            return value != null ? Long.parseLong(value.trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A progress callback: dropped once the download is canceled. */
    private void post(DownloadRequest request, DownloadListener listener, Event event) {
        if (listener != null) {
            mainHandler.post(() -> {
                if (!request.isCanceled()) {
                    event.deliver(listener);
                }
            });
        }
    }

    /** The one closing callback: onFinish, onDownloadError or onCancel. */
    private void finish(DownloadListener listener, Event event) {
        if (listener != null) {
            mainHandler.post(() -> event.deliver(listener));
        }
    }

    private interface Event {
        void deliver(DownloadListener listener);
    }
}
