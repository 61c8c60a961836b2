/*
 * WebViewClient for the terminal page. Links load in the same WebView, a finished load hides the
 * loading view, and a load error hides it and shows the error layout.
 */
package com.belralio.app.android.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

/**
 * Keeps links inside the page and shows the error layout when the page cannot load.
 */
class WebNetTrackPageClient extends WebViewClient {

    final WebNetTrackActivitty activity;

    WebNetTrackPageClient(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps link navigation inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Unlike the track page client, no loaded flag is set here.
        AppUtils.dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppUtils.dismissLoading();
        activity.showError();
    }
}
