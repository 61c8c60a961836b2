package com.belralio.app.android.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the page in the same WebView.
 */
class WebViewMallUrlClient extends WebViewClient {

    final WebViewMallActivity activity;

    WebViewMallUrlClient(WebViewMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
