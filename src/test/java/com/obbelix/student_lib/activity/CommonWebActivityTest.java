/*
 * Tests CommonWebActivity through ShadowWebView, which records loads without fetching pages. Each
 * test starts the activity via CommonWebActivity.start from a throwaway caller. It then calls the
 * captured WebViewClient and WebChromeClient callbacks by hand to simulate load errors, page
 * finish, the file chooser and full-screen video. Checks read the last loaded URL, the
 * DataContainerView's displayed child, view visibility and the chooser's results. An empty URL
 * must finish the activity without ever adding the web view.
 */
package com.obbelix.student_lib.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.widget.DataContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    /**
     * A loopback URL. Only its string is compared, because ShadowWebView records loadUrl without
     * fetching anything.
     */
    private static final String URL = "http://127.0.0.1:18089/files/report/C1001.html";

    /** Opens the page the way a caller does, with CommonWebActivity.start. */
    private static CommonWebActivity open(String name, String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebActivity.start(caller, name, url);
        // start launches through the caller, but the intent is taken from the application's queue
        // of started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building from the captured intent carries over the name and URL extras that start put on
        // it.
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsItsUrlUnderItsName() {
        CommonWebActivity activity = open("课堂报告", URL);
        WebView webView = (WebView) activity.findViewById(ViewIds.web_show);

        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("课堂报告", ((TextView) activity.findViewById(ViewIds.tv_title)).getText().toString());
    }

    @Test
    public void loadErrorShowsTheRetryStateAndRetryLoadsAgain() {
        CommonWebActivity activity = open("课堂报告", URL);
        WebView webView = (WebView) activity.findViewById(ViewIds.web_show);
        DataContainerView container = (DataContainerView) activity.findViewById(ViewIds.base_web_data_container);
        ShadowWebView shadow = shadowOf(webView);

        // A null request stands for a main-frame failure. The casts select the WebResourceRequest
        // overload of onReceivedError.
        shadow.getWebViewClient().onReceivedError(webView, (WebResourceRequest) null, (WebResourceError) null);
        assertEquals(DataContainerView.VIEW_INDEX_RETRY_LAYOUT, container.getDisplayedChild());
        assertEquals(View.GONE, webView.getVisibility());

        // Loading about:blank changes the last loaded URL, so seeing URL again afterwards proves
        // that retry loaded it anew.
        webView.loadUrl("about:blank");
        activity.findViewById(ViewIds.btn_retry).performClick();
        assertEquals(URL, shadow.getLastLoadedUrl());
    }

    @Test
    public void chooserResultReachesThePagesFileInputOnce() {
        CommonWebActivity activity = open("写作业", URL);
        WebView webView = (WebView) activity.findViewById(ViewIds.web_show);
        ShadowActivity shadow = shadowOf(activity);
        List<Uri[]> received = new ArrayList<>();
        List<Uri> cameraFiles = new ArrayList<>();

        // A picked image, then a camera photo (the result has no data), then cancel.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Three rounds, where codes and data are paired by index: a picked image, a camera photo,
        // then a cancel.
        int[] codes = {Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_CANCELED};
        Intent[] data = {new Intent().setData(picked), null, null};
        for (int i = 0; i < codes.length; i++) {
            // received::add acts as the page's ValueCallback, and each round opens a fresh
            // chooser.
            shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, received::add, null);
            ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
            assertEquals(1004, chooser.requestCode);
            // The chooser's first initial intent is the camera capture; its EXTRA_OUTPUT file is
            // recorded for that round.
            Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            cameraFiles.add(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadow.receiveResult(chooser.intent, codes[i], data[i]);
            // A second result on the same request must not reach the callback, so received grows
            // by exactly one per round.
            shadow.receiveResult(chooser.intent, Activity.RESULT_OK, data[i]); // the callback is cleared
            assertEquals(i + 1, received.size());
        }
        assertArrayEquals(new Uri[] {picked}, received.get(0));
        // A camera result without data yields that round's camera output file (round 1).
        assertArrayEquals(new Uri[] {cameraFiles.get(1)}, received.get(1));
        // A cancelled chooser still calls back once, with null.
        assertNull(received.get(2));
    }

    @Test
    public void emptyUrlClosesThePage() {
        CommonWebActivity activity = open("课堂报告", "");

        assertTrue(activity.isFinishing());
        // The activity finished before its web view was added, so the view cannot be found.
        assertNull(activity.findViewById(ViewIds.web_show));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("url is empty",
                ((TextView) toast.getView().findViewById(ViewIds.comm_tip_msg_tv)).getText().toString());
    }

    @Test
    public void rotationKeepsOnePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebActivity.start(caller, "课堂报告", URL);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommonWebActivity> controller =
                Robolectric.buildActivity(CommonWebActivity.class, intent).setup();

        // After recreation, fl_content must hold a single page rather than the old one plus a new
        // one.
        controller.recreate();
        ViewGroup content = (ViewGroup) controller.get().findViewById(ViewIds.fl_content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void loadErrorKeepsTheRetryStateWhenTheLoadFinishes() {
        CommonWebActivity activity = open("课堂报告", URL);
        WebView webView = (WebView) activity.findViewById(ViewIds.web_show);
        DataContainerView container = (DataContainerView) activity.findViewById(ViewIds.base_web_data_container);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, (WebResourceRequest) null, (WebResourceError) null);
        // A finish event after a main-frame error must not switch back to the page layout.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(DataContainerView.VIEW_INDEX_RETRY_LAYOUT, container.getDisplayedChild());
    }

    @Test
    public void failedImageKeepsThePageShown() {
        CommonWebActivity activity = open("课堂报告", URL);
        WebView webView = (WebView) activity.findViewById(ViewIds.web_show);
        DataContainerView container = (DataContainerView) activity.findViewById(ViewIds.base_web_data_container);

        // An error on a subresource, for which isForMainFrame is false, must leave the page shown.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, subResource(), (WebResourceError) null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(DataContainerView.VIEW_INDEX_DATA_LAYOUT, container.getDisplayedChild());
    }

    @Test
    public void fullScreenVideoIsShownAndLeftAgain() {
        CommonWebActivity activity = open("课堂报告", URL);
        WebView webView = (WebView) activity.findViewById(ViewIds.web_show);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        View video = new View(activity);
        List<Boolean> hidden = new ArrayList<>();

        // The callback records each onCustomViewHidden call, to check below that leaving full
        // screen calls it once.
        chrome.onShowCustomView(video, () -> hidden.add(true));
        // isShown is true only when the view is attached to a hierarchy in which every ancestor is
        // visible.
        assertTrue(video.isShown());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(1, hidden.size());
    }

    /** An image of the page, not the page itself. */
    private static WebResourceRequest subResource() {
        // The request returns false from isForMainFrame. That is its difference from the null
        // request used in the main-frame error tests.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1:18089/files/report/logo.png");
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }
}
