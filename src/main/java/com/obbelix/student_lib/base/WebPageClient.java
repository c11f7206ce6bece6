package com.obbelix.student_lib.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbelix.comm_lib.util.NetworkUtils;
import com.obbelix.comm_lib.util.StringUtil;

import java.lang.ref.SoftReference;

/**
 * Switches the fragment's data container between its data and retry views as pages load or fail,
 * and passes bridge URLs to the fragment.
 */
public class WebPageClient extends WebViewClient {
    private SoftReference<WebFragment> fragmentRef;
    final WebFragment fragment;

    protected WebPageClient(WebFragment webFragment, SoftReference<WebFragment> softReference) {
        this.fragment = webFragment;
        this.fragmentRef = softReference;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A finished load does not prove success; with no connection, or after an error hid the
        // web view, the retry view is shown instead of the data view.
        if (NetworkUtils.isConnected(this.fragment.getContext()) && webView.getVisibility() != View.GONE) {
            WebFragment webFragment = this.fragmentRef.get();
            // The web view is shown only while the fragment is still reachable,
            // no error page is showing and its web view exists.
            if (!(webFragment == null || WebFragment.isShowingError(webFragment) || webFragment.webView == null)) {
                webFragment.webView.setVisibility(View.VISIBLE);
            }
            this.fragment.dataContainer.switchToDataView();
        } else {
            this.fragment.dataContainer.switchToRetryView();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Each new load shows the view again after onReceivedError hid it, and clears the
        // error-page flag.
        webView.setVisibility(View.VISIBLE);
        WebFragment webFragment = this.fragmentRef.get();
        if (webFragment != null) {
            WebFragment.setShowingError(webFragment, false);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // This overload also fires for sub-resource failures; only a main-frame failure stops the
        // load, hides the view and reports state 1.
        if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
            return;
        }
        this.fragment.dataContainer.switchToRetryView();
        WebFragment webFragment = this.fragmentRef.get();
        webView.stopLoading();
        webView.setVisibility(View.GONE);
        if (webFragment != null) {
            WebFragment.dispatchState(webFragment, 1);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling rejects the load, so no page with a certificate error is ever shown.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebFragment webFragment = this.fragmentRef.get();
        if (webFragment != null && url != null && StringUtil.isNotEmpty(url) && url.startsWith("studentapp://bridge")) {
            WebFragment.notifyUrlChanged(webFragment, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
