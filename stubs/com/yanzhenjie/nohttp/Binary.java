// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/** A file part of a multipart/form-data body. */
public abstract class Binary {

    private final String fileName;
    private final String mimeType;
    private int what;
    private OnUploadListener uploadListener;

    protected Binary(String fileName, String mimeType) {
        this.fileName = fileName != null ? fileName : "file";
        this.mimeType = mimeType != null ? mimeType : guessMimeType(this.fileName);
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Number of bytes this part writes. */
    public abstract long getLength();

    protected abstract InputStream openStream() throws IOException;

    /** Reports this part's upload progress to the listener, on the main looper. */
    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.uploadListener = listener;
    }

    /**
     * Only progress, cancel and error events reach the listener here; NoHttp's OnUploadListener
     * also gets onStart and onFinish, but this stub never sends either.
     */
    void writeTo(OutputStream out, BasicRequest request) throws IOException {
        long total = getLength();
        long written = 0;
        int lastPercent = -1;
        InputStream in = null;
        try {
            in = openStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (request.isCanceled()) {
                    post(listener -> listener.onCancel(what));
                    throw new IOException("The request was canceled");
                }
                out.write(buffer, 0, count);
                written += count;
                int percent = total > 0 ? (int) (written * 100 / total) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    post(listener -> listener.onProgress(what, percent));
                }
            }
        } catch (IOException e) {
            if (!request.isCanceled()) {
                post(listener -> listener.onError(what, e));
            }
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    private void post(UploadEvent event) {
        final OnUploadListener listener = uploadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.deliver(listener));
        }
    }

    private interface UploadEvent {
        void deliver(OnUploadListener listener);
    }

    private static String guessMimeType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }
}
