/*
 * Reloads the love-gift activity's track page on click, the same call the WAN info callback makes
 * after storing the MAC.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftRefreshClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    LoveGiftRefreshClickListener(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.loadTrackPage();
    }
}
