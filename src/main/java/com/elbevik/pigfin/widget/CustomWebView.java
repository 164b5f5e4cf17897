/*
 * Its only constructor, the one layout inflation calls, enables JavaScript and DOM storage. Wide
 * viewport plus overview mode lays each page out at its own width and zooms it out to fit the
 * view.
 */
package com.elbevik.pigfin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The pages' WebView: JavaScript and DOM storage on, pages fit the screen. */
public class CustomWebView extends WebView {
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
