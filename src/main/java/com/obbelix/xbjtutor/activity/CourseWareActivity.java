/*
 * Shows a course's courseware PDF, downloading it into a per-course cache file first when no copy
 * exists. onCreate builds the cache path and either opens the file or starts a resumable download.
 * That download's CourseWareDownloadCallback reads state through the static accessors and opens
 * the file through openFileOf. Opening hands the path to a viewer activity and finishes this one.
 * The back key sets exitRequested, cancels any running download, logs an event and closes the
 * screen.
 */
package com.obbelix.xbjtutor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.DownloadManager;
import com.obbelix.student_lib.web.core.RequestBase;

import java.io.File;
import java.net.URI;
import java.net.URL;

import org.ebookdroid.ui.viewer.ViewerActivity;

public class CourseWareActivity extends BaseActivity {
    private static final String TAG = CourseWareActivity.class.getSimpleName();
    private String courseId;
    /**
     * The running download, or null when the file came from cache; the back key uses it to cancel.
     */
    private RequestBase fileTask;
    /**
     * Set only by the back key; the download callback can read it through isExitRequested.
     */
    private boolean exitRequested;

    // used by CourseWareDownloadCallback
    static String getCourseId(CourseWareActivity a) {
        return a.courseId;
    }

    static boolean isExitRequested(CourseWareActivity a) {
        return a.exitRequested;
    }

    public static void start(Context ctx, String cId, String url) {
        Intent i = new Intent(ctx, CourseWareActivity.class);
        i.putExtra("course_id", cId);
        i.putExtra("courseware_url", url);
        ctx.startActivity(i);
    }

    private void downloadCourseWare(String urlStr, String filePath) {
        String url = toAsciiUrl(urlStr);
        Logger2.debug(TAG, "downloadToShowCourseWare url=" + url);
        showLoading();
        // The task goes to addHttpCancel and is also kept in fileTask, so the back key can cancel
        // it.
        this.fileTask = DownloadManager.downloadFileWithResume(url, filePath, true, new CourseWareDownloadCallback(this, filePath));
        addHttpCancel(this.fileTask);
    }

    /**
     * Rebuilds the URL through the multi-argument URI constructor so non-ASCII characters in the
     * path or query become percent-encoded. Any fragment is dropped; the authority keeps the port.
     * If parsing fails, the input string is returned as it is.
     */
    private String toAsciiUrl(String oldURL) {
        String newUR = oldURL;
        try {
            URL url = new URL(oldURL);
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            newUR = uri.toASCIIString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUR;
    }

    private void openFile(String file) {
        // API level 26 and above open the path in PdfViewerActivity, passed as an extra; older
        // levels send a VIEW intent with a file URI to the EBookDroid viewer.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent i = new Intent(this, PdfViewerActivity.class);
            i.putExtra("path", file);
            startActivity(i);
        } else {
            startActivity(new Intent("android.intent.action.VIEW", Uri.fromFile(new File(file))).setClass(this, ViewerActivity.class));
        }
        finishActivity();
    }

    static void openFileOf(CourseWareActivity a, String file) {
        a.openFile(file);
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.courseId = getIntent().getStringExtra("course_id");
        String urlStr = getIntent().getStringExtra("courseware_url");
        if (StringUtil.isBlank(urlStr)) {
            CommonUtils.showToast("empty url");
            finish();
            return;
        }
        // The cache file is keyed by course id and URL, so a course whose courseware URL changes
        // downloads the new PDF.
        String localCacheFile = CacheManager.getCoursewareDir(this) + "/" + this.courseId + "_" + Integer.toHexString(urlStr.hashCode()) + ".pdf";
        if (new File(localCacheFile).exists()) {
            openFile(localCacheFile);
        } else {
            downloadCourseWare(urlStr, localCacheFile);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        this.exitRequested = true;
        if (this.fileTask != null) {
            DownloadManager.cancelDownload(this.fileTask);
        }
        UserEvent ue = new UserEvent("history_courseware_return");
        ue.addEventArgs("course_id", this.courseId);
        EventLogger.addEvent(ue);
        finish();
        return true;
    }
}
