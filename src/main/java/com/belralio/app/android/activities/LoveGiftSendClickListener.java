/*
 * Opens the love-gift activity's share dialog with its current shareUrl, read at click time rather
 * than when the listener is built.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftSendClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    LoveGiftSendClickListener(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showShareDialog(this.activity.shareUrl);
    }
}
