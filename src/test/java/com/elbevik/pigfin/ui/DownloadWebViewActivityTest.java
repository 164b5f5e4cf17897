/*
 * Exercises DownloadWebViewActivity, which takes url and title extras and shows the url in the
 * WebView myWedView. No real page loads. The tests call the WebViewClient, DownloadListener and
 * WebChromeClient that the activity installed, reaching them through Robolectric's ShadowWebView.
 * They cover tel links handed to another app, ordinary links kept in the view, http downloads
 * queued on DownloadManager, a cancelled file chooser, the back key, and a missing url.
 */
package com.elbevik.pigfin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.gold.ahms.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DownloadWebViewActivityTest {
    private DownloadWebViewActivity open(String url) {
        // Both extras are always put; open(null) leaves the url extra present but null.
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "用户注册协议");
        return Robolectric.buildActivity(DownloadWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageAndHandlesItsLinksAndDownloads() {
        DownloadWebViewActivity activity = open("http://127.0.0.1:8080/h5/#/pages/xieyi/fuwu");
        WebView webView = activity.findViewById(R.id.myWedView);
        ShadowWebView page = shadowOf(webView);
        assertEquals("http://127.0.0.1:8080/h5/#/pages/xieyi/fuwu", page.getLastLoadedUrl());
        assertEquals("用户注册协议", activity.getTitle().toString());

        // A true return means the activity dealt with the tel link itself, by starting an
        // ACTION_VIEW intent for it rather than loading it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // An ordinary http link is loaded into the same WebView, so it becomes the last loaded
        // url.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/h5/next");
        assertEquals("http://127.0.0.1:8080/h5/next", page.getLastLoadedUrl());

        page.getDownloadListener().onDownloadStart("http://127.0.0.1:8080/download/app.apk", "", "", "application/vnd.android.package-archive", 24);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("应用已开始下载，后台可查看进度。", ShadowToast.getTextOfLatestToast());
        // only http(s) can be handed to DownloadManager
        page.getDownloadListener().onDownloadStart("blob:http://127.0.0.1:8080/1", "", "", "image/png", 24);
        // The count is still 1, so the blob url never reached DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void cancelledImageChooserAnswersTheFileInput() {
        DownloadWebViewActivity activity = open("http://127.0.0.1:8080/h5/upload");
        WebView webView = activity.findViewById(R.id.myWedView);
        List<Uri[]> answers = new ArrayList<>();
        // answers::add collects every value the activity passes to the file input's callback; no
        // chooser params are given.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // Cancelling the chooser the activity started must still call the callback exactly once,
        // with null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void backStepsThroughTheHistoryThenCloses() {
        DownloadWebViewActivity activity = open("http://127.0.0.1:8080/h5/a");
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.myWedView));
        // While history exists, the back key goes back one page; once it is gone, the key finishes
        // the activity.
        page.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        page.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAUrlOnlyTheToastShows() {
        DownloadWebViewActivity activity = open(null);
        assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
        // With a null url the activity loads nothing and only shows the toast.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.myWedView)).getLastLoadedUrl());
    }
}
