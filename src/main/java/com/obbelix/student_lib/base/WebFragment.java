/*
 * Fragment that shows one web page in a WebView inside a DataContainerView, with a progress bar
 * and a retry action. newInstance stores the name and URL as arguments and onCreate reads them
 * back. onCreateView finds the WebView and progress bar, and onActivityCreated removes three
 * JavaScript interfaces, applies the settings, binds the page and chrome clients and loads the
 * URL. Package-private static helpers let WebPageClient, CustomWebChromeClient and
 * RetryClickListener reach the private URL, error flag and state handler. For uploads, the chrome
 * client calls a start method that keeps the WebView callback and opens a chooser through the
 * activity, and onActivityResult delivers the image back.
 */
package com.obbelix.student_lib.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.CookieUtils;
import com.obbelix.student_lib.widget.DataContainerView;

import java.io.File;
import java.lang.ref.SoftReference;

public class WebFragment extends BaseFragment
{
    private static final String TAG = WebFragment.class.getSimpleName();
    private String webName;
    /**
     * The last URL passed to loadUrl or given as an argument; retry and state 0 load it again.
     */
    private String webUrl;
    /**
     * Set when state 1 hides the page, or through setShowingError; read back by isShowingError.
     */
    private boolean showingError;
    protected DataContainerView dataContainer;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Built lazily by getChromeClient and reused afterwards.
     */
    private WebChromeClient chromeClient;

    //上传文件
    private ValueCallback<Uri> uploadCallback;
    /**
     * At most one pending callback of each kind; each is cleared once onActivityResult delivers a
     * value.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * The path the camera was told to write to; onActivityResult falls back to it when the result
     * has no data Uri.
     */
    private String cameraImagePath;

    public WebFragment()
    {
    }

    /**
     * The two values travel as arguments, so they survive the system recreating the fragment.
     */
    public static WebFragment newInstance(String name, String url)
    {
        Bundle args = new Bundle();
        args.putString("web_name", name);
        args.putString("web_url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 以下静态方法供同包的回调类访问私有状态
    static String getWebUrl(WebFragment fragment)
    {
        return fragment.webUrl;
    }

    static void notifyUrlChanged(WebFragment fragment, String url)
    {
        fragment.onUrlChanged(url);
    }

    /**
     * Returns the value it stored, so a caller can set and test it in one expression.
     */
    static boolean setShowingError(WebFragment fragment, boolean showingError)
    {
        fragment.showingError = showingError;
        return showingError;
    }

    static boolean isShowingError(WebFragment fragment)
    {
        return fragment.showingError;
    }

    /**
     * Lets classes in the package trigger handleState with an int state code.
     */
    static void dispatchState(WebFragment fragment, int event)
    {
        fragment.handleState(event);
    }

    private void onUrlChanged(String currentUrl)
    {

    }

    private void setWebUrl(String url)
    {
        this.webUrl = url;
    }

    /**
     * Codes other than 0 and 1 are ignored. Code 0 reloads webUrl directly, without the cookie
     * sync that loadUrl does.
     */
    private void handleState(int event)
    {
        switch (event)
        {
            // state : normal
            case 0:
                webView.loadUrl(webUrl);
                break;
            // error
            case 1:
                showingError = true;
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                break;
        }
    }

    private Intent createCameraIntent()
    {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to a browser-photos folder under the public DCIM directory.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        // If the folder can neither be found nor created, the intent gets no output location and
        // cameraImagePath keeps its previous value.
        if(cameraDataDir.exists() || cameraDataDir.mkdirs()){
            // The file name is the current time in milliseconds plus .jpg, so each capture gets a
            // new file.
            cameraImagePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        }
        return cameraIntent;
    }

    private Intent createImageChooserIntent()
    {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.setType("image/*");
        Intent chooserIntent = createChooserIntent(createCameraIntent());
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择要上传的图片");
        return chooserIntent;
    }

    private Intent createChooserIntent(Intent... intents)
    {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // Each given intent is listed as an extra initial choice.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void configureSettings(WebSettings settings)
    {
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // No-cache mode sends every load to the network. Of the two app-cache calls the later one
        // wins, which leaves app cache off.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(true);
        // The app's version code is appended to the default user agent; for example, version code
        // 25 appends " junjunparent/25".
        String userAgentString = settings.getUserAgentString();
        userAgentString += " junjunparent/" + AppUtils.getVersionCode(BaseApplication.getContext());
        settings.setUserAgentString(userAgentString);

        // 防安全漏洞
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        // The two file-URL access setters exist only from API 16, hence the guard.
        if(android.os.Build.VERSION.SDK_INT >= 16)
        {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    protected void bindChromeClient()
    {
        // With the default getChromeClient, repeated binds reuse one instance.
        webView.setWebChromeClient(getChromeClient());
    }

    protected WebChromeClient getChromeClient()
    {
        if(null == chromeClient)
        {
            chromeClient = new CustomWebChromeClient(this);
        }
        return chromeClient;
    }

    protected void bindWebViewClient()
    {
        webView.setWebViewClient(createWebViewClient());
    }

    /**
     * Subclasses can override this to supply their own page client.
     */
    protected WebViewClient createWebViewClient()
    {
           return new WebPageClient(this, new SoftReference<WebFragment>(this));
    }

    public void loadUrl(String url)
    {
        // Cookies are synced before the load so the first request carries them; the URL is
        // recorded afterwards for retry and reload.
        CookieUtils.syncCookies(BaseApplication.getContext(), url);
        webView.loadUrl(url);
        setWebUrl(url);
    }

    /**
     * The WebView cannot be used after destroy, so this belongs at the end of the fragment's life.
     */
    public void destroyWebView()
    {
        if(webView != null)
        {
            webView.destroy();
        }
    }

    /**
     * Returns true when it used up a back step in the page history, and false when the caller
     * should handle back itself.
     */
    public boolean goBackIfPossible()
    {
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return false;
    }

    protected void startFileChooser(ValueCallback<Uri> fileChooserCallback) {
        // Only the latest callback is kept; onActivityResult answers it for request code 1003.
        if (uploadCallback != null) {
            uploadCallback = null;
        }
        uploadCallback = fileChooserCallback;

        Intent intent = createImageChooserIntent();
        // The result goes to the host activity's onActivityResult, which hands it on here. Request
        // code 1003 carries a single Uri, and 1004 (below) carries a Uri array.
        getActivity().startActivityForResult(intent, 1003);
    }

    @android.support.annotation.RequiresApi(api = 21)
    protected void startFileChooserWithParams(ValueCallback<Uri[]> fileChooserCallback, WebChromeClient.FileChooserParams params){
        if (filePathCallback != null) {
            filePathCallback = null;
        }
        // Works like startFileChooser but for the Uri-array callback; the accept types in params
        // are not used.
        filePathCallback = fileChooserCallback;
        Intent intent = createImageChooserIntent();
        getActivity().startActivityForResult(intent, 1004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image, else (camera, no data) the photo at cameraImagePath; null after cancel.
        Uri result = null;
        if (resultCode == Activity.RESULT_OK)
        {
            result = data != null && data.getData() != null ? data.getData()
                    : cameraImagePath == null ? null : Uri.fromFile(new File(cameraImagePath));
        }
        // Each callback is answered only for its own request code and then cleared, so a second
        // result with the same code is ignored.
        if (requestCode == 1003 && uploadCallback != null)
        {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
        else if (requestCode == 1004 && filePathCallback != null)
        {
            // A result becomes a one-element array; a cancel passes null.
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // removeJavascriptInterface exists from API 11; the interfaces are removed before any page
        // loads.
        if (android.os.Build.VERSION.SDK_INT >= 11)
        {
            webView.removeJavascriptInterface("searchBoxjavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        configureSettings(webView.getSettings());
        bindWebViewClient();
        bindChromeClient();
        dataContainer.setRetryAction(new RetryClickListener(this));
        // Without a URL argument nothing loads until loadUrl is called.
        if(!TextUtils.isEmpty(webUrl))
        {
            loadUrl(webUrl);
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            webName = getArguments().getString("web_name");
            webUrl = getArguments().getString("web_url");
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's layout parameters from XML are not applied.
        View root = inflater.inflate(Layout.fragment_base_web, null);
        dataContainer = (DataContainerView) root.findViewById(ViewIds.base_web_data_container);
        // Both views live inside the container's data view; CustomWebChromeClient reads these
        // fields directly.
        webView = (WebView) dataContainer.getDataView().findViewById(ViewIds.web_show);
        progressBar = (ProgressBar) dataContainer.getDataView().findViewById(ViewIds.pb_loading);
        return root;
    }
}
