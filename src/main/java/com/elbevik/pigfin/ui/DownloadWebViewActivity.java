/*
 * Shows a web page whose address and title come from the launching intent, and saves files the
 * page offers for download into the public Downloads folder through the system download manager.
 * initParams and onNewIntent both pass the intent to initWedView, which loads the page and
 * installs the clients. The web client shows a loading dialog during each page load, opens tel:
 * links outside the view and loads every other link inside it. The chrome client hands file-input
 * requests to a system image picker whose result comes back through onActivityResult. Back steps
 * through page history only while the close view is visible; otherwise it closes the screen.
 */
package com.elbevik.pigfin.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elbevik.pigfin.tool.MySystemTool;
import com.elbevik.pigfin.widget.CustomWebView;
import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity;
import com.laulee.baseframe.utils.ToastUtil;
import com.laulee.baseframe.widget.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 显示下载链接的 WebView
 */
public class DownloadWebViewActivity extends BaseActivity {
    CustomWebView  myWedView;
    private final String URL_ERROR = "请检查您的网络连接";

    private final int WAIT_TIME = 15000;
    private final int POST_TIME = 1000;
    private View closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.webview_page;
    }

    @Override
    protected void initParams() {
        myWedView = findViewById(R.id.myWedView);
        closeView = findViewById(R.id.wv_close_view);
        initWedView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initWedView(intent);

    }

    LoadingDialog loadingDialog;
    private void initWedView(Intent intent) {
        // A missing or empty url stops setup after a toast, leaving any earlier page in place and
        // installing no new clients.
        final String url = intent.getStringExtra("url");
        final String title = intent.getStringExtra("title");
        if (url == null || url.length() < 1) {
            ToastUtil.showShort(this, URL_ERROR);
            return;
        }

        if (title != null) {
            setTitle(title);
        } else {
            setTitle("");
        }
        setLeftText("返回");


        // A new dialog is created on every call, and the clients read this field, so they use the
        // newest one.
        loadingDialog = new LoadingDialog(this);
        myWedView.loadUrl(url);
        JSHookAop.loadUrl(myWedView, url);

        myWedView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        myWedView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to whatever app handles ACTION_VIEW for that number instead of
                // loading in the page.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view, url);
                }

                // Returning true tells the WebView the url was handled here, since non-tel links
                // were just loaded into the same view.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Skipped while the screen is finishing, so no dialog appears over a closing
                // activity.
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails, so such
                // pages are not shown.
                handler.cancel();
            }
        });
        myWedView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until the picker returns; returning true tells the WebView
                // that onReceiveValue will be called later.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        myWedView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // DownloadManager takes only http and https urls; a blob or data url is not saved.
                if (!URLUtil.isNetworkUrl(url)) {
                    return;
                }
                // The file name is the text after the last slash, e.g. a url ending in
                // /files/app.apk gives app.apk, saved as Downloads/FybtDown/app.apk. A url ending
                // in a slash gives an empty name, and any query string stays in the name.
                String dirNameString = url.substring(url.lastIndexOf("/")+1);
                DownloadManager downmanager=(DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request down=new DownloadManager.Request(Uri.parse(url));
                // The system notification shows progress and stays after the download completes.
                down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"FybtDown/"+dirNameString);     //设置下载到指定目录
                down.setVisibleInDownloadsUi(true);           //设置此文件可以由系统下载程序显示和管理
                downmanager.enqueue(down);
                MySystemTool.shortshow("应用已开始下载，后台可查看进度。");
            }
        });

    }


    private ValueCallback mUploadMessage;
    private ValueCallback mUploadCallbackAboveL;
    private void openImageChooserActivity() {
        Intent sIntent = new Intent(Intent.ACTION_GET_CONTENT);
        sIntent.addCategory(Intent.CATEGORY_OPENABLE);
        sIntent.setType("image/*");
        // Request code 201 ties the picker result back to onActivityResult.
        startActivityForResult(Intent.createChooser(sIntent, "图片选择"), 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            // A picker result with no waiting callback is ignored.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 201 || mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null on cancel or when no intent comes back; passing null still completes the
        // request, as a cancel.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // With multi-select, each clip item gives one uri, e.g. three picked images give a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also carries a data string, that single uri replaces the clip
                // list.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        // Cleared so the next chooser request stores a fresh callback and a late result fails the
        // check at the top.
        mUploadCallbackAboveL = null;
    }


    @Override
    protected boolean webviewBackShow() {
        return true;
    }

    @Override
    protected void doWebViewBack() {
        super.doWebViewBack();
        finish();
    }

    @Override
    protected void doBack() {

        // History is walked back only while the close view is visible; with it hidden, back closes
        // the screen even if the page has history.
        if (myWedView.canGoBack() && closeView.getVisibility() == View.VISIBLE) {
            myWedView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to doBack and not to the default handler, so the screen closes
            // only when doBack decides.
            doBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A page still loading when the screen closes leaves its dialog showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
