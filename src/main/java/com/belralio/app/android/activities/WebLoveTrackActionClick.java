/*
 * Retries the track page: hides the error layout, shows the WebView again and reloads the page.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Tapping the error picture loads the page again.
 */
class WebLoveTrackActionClick implements View.OnClickListener {

    final WebLoveTrackActivitty activity;

    WebLoveTrackActionClick(WebLoveTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The views are swapped before the load starts, so the reloaded page appears in a visible
        // WebView.
        activity.errorLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.loadTrackPage();
    }
}
