/*
 * Sends clicks to OnOffWifiActivity.saveWithCheck, which does any checking and sends the request.
 */
package com.belralio.app.android.activities;

import android.view.View;

class OnOffWifiRefreshClickListener implements View.OnClickListener {
    final OnOffWifiActivity activity;

    OnOffWifiRefreshClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveWithCheck();
    }
}
