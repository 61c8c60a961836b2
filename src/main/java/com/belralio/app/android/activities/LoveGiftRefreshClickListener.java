package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftRefreshClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    LoveGiftRefreshClickListener(LoveGiftActivity paramAnonymousLoveGiftActivity) {
        this.activity = paramAnonymousLoveGiftActivity;
    }

    /**
     * Reloads the track page; no new WAN info request is made here.
     */
    public void onClick(View paramAnonymousView) {
        this.activity.loadTrackPage();
    }
}
