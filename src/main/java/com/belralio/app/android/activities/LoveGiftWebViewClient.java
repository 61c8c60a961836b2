/*
 * Drives the love-gift page's loading UI: each load hides the WebView and error layout, blocks
 * network images and shows a loading view, then either reveals the page when it finishes or shows
 * the error layout. A per-client error flag carries the outcome from onReceivedError to
 * onPageFinished.
 */
package com.belralio.app.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

class LoveGiftWebViewClient extends WebViewClient {
    final LoveGiftActivity activity;
    /**
     * Set by onReceivedError and cleared at each page start; keeps onPageFinished from revealing a
     * failed page.
     */
    private boolean pageError;

    LoveGiftWebViewClient(LoveGiftActivity activity) {
        this.activity = activity;
    }

    /**
     * When the page finishes, images are unblocked and, unless the load failed, the WebView is
     * revealed and the error layout is hidden.
     */
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!this.pageError) this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.webView.getSettings().setBlockNetworkImage(false);
        AppUtils.dismissLoading();
        if (!this.pageError) this.activity.errorLayout.setVisibility(View.GONE);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.pageError = false;
        this.activity.webView.getSettings().setBlockNetworkImage(true);
        // If the loading view's done callback fires, WebViewReloadCallback shows the activity's
        // error state.
        AppUtils.showLoadingWithCallback(this.activity.context, new WebViewReloadCallback(this));
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.GONE);
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.pageError = true;
        AppUtils.dismissLoading();
        this.activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
