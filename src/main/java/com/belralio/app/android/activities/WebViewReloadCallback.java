/*
 * Invoked by the loading view started on each page load; when it fires, it shows the love-gift
 * activity's error state through its web view client.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.DoneListener;

class WebViewReloadCallback implements DoneListener {
    final LoveGiftWebViewClient client;

    WebViewReloadCallback(LoveGiftWebViewClient client) {
        this.client = client;
    }

    public void onDone() {
        this.client.activity.showError();
    }
}
