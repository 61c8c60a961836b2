package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftStartClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    LoveGiftStartClickListener(LoveGiftActivity paramAnonymousLoveGiftActivity) {
        this.activity = paramAnonymousLoveGiftActivity;
    }

    /**
     * Opens the share dialog with the activity's shareUrl as read at click time.
     */
    public void onClick(View paramAnonymousView) {
        this.activity.showShareDialog(this.activity.shareUrl);
    }
}
