/*
 * Chrome client for WebFragment. It drives the fragment's progress bar, shows fullscreen video by
 * covering the window's decor view, asks the user before granting geolocation, and routes
 * file-chooser requests back to the fragment. It reads and writes the fragment's package-visible
 * webView and progressBar fields directly, so it relies on onCreateView having set them.
 * onShowCustomView stores the fullscreen view and its callback, and onHideCustomView later uses
 * them to tear the fullscreen view down.
 */
package com.obbelix.student_lib.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页的WebChromeClient：处理加载进度、视频全屏、文件选择和定位权限
 */
public class CustomWebChromeClient extends WebChromeClient {
    final WebFragment webFragment;
    /**
     * Set by onShowCustomView and read by onHideCustomView; null until the first fullscreen view
     * is shown.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView = null;

    public CustomWebChromeClient(WebFragment webFragment) {
        super();
        this.webFragment = webFragment;
    }

    /**
     * 视频加载时返回一个空的占位布局
     */
    @Override
    public View getVideoLoadingProgressView() {
        // An empty full-size frame is shown in place of the default video loading indicator.
        FrameLayout frameLayout = new FrameLayout(webFragment.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(lp);
        return frameLayout;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        Activity activity = webFragment.getActivity();
        // With no live activity the request is denied at once, so the callback still gets an
        // answer.
        if (activity == null || activity.isFinishing()) {
            // The third argument false means the decision is not remembered, so the prompt appears
            // again on the next request.
            callback.invoke(origin, false, false);
            return;
        }
        // Not cancelable, so back cannot close the prompt without an answer.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    /**
     * 视频播放退出全屏会被调用的
     */
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // The view is detached from its parent (the decor view it was added to), then the WebView
        // is shown again.
        if (customView != null && customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        customView = null;
        customViewCallback.onCustomViewHidden();
        webFragment.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Example: 40 shows a hidden bar and sets it to 40; 100 hides it.
        if (newProgress != 100) {
            if (View.GONE == webFragment.progressBar.getVisibility()) {
                webFragment.progressBar.setVisibility(View.VISIBLE);
            }
            webFragment.progressBar.setProgress(newProgress);
        } else
            webFragment.progressBar.setVisibility(View.GONE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // INVISIBLE rather than GONE keeps the WebView's layout in place while the video covers
        // the window.
        webFragment.webView.setVisibility(View.INVISIBLE);
        // Added to the decor view so the video fills the whole window above the fragment's own
        // layout.
        ViewGroup decor = (ViewGroup) webFragment.getActivity().getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
    }

    @TargetApi(21)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView that this client will deliver the result; WebFragment does
        // so in onActivityResult.
        webFragment.startFileChooserWithParams(filePathCallback, fileChooserParams);
        return true;
    }

    /**
     * These overloads are not part of WebChromeClient's public API. Each one funnels into the
     * three-argument form, which ignores acceptType and capture and uses the single-Uri path.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg){
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ){
        openFileChooser(uploadMsg, acceptType, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        webFragment.startFileChooser(uploadMsg);
    }
}
