/*
 * Sends clicks to OnOffWifi5GActivity.saveWithTimeCheck, which does any checking and sends the
 * request.
 */
package com.belralio.app.android.activities;

import android.view.View;

class Wifi5GRefreshClickListener implements View.OnClickListener {
    final OnOffWifi5GActivity activity;

    Wifi5GRefreshClickListener(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveWithTimeCheck();
    }
}
