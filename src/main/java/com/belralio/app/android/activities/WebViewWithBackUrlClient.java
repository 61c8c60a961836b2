package com.belralio.app.android.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the page in the same WebView.
 */
class WebViewWithBackUrlClient extends WebViewClient {

    final WebViewWithBackActivity activity;

    WebViewWithBackUrlClient(WebViewWithBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
