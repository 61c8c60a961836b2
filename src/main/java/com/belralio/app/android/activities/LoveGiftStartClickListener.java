/*
 * Shows the share dialog for the love-gift activity's shareUrl, the same action the send button's
 * listener performs.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftStartClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    LoveGiftStartClickListener(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showShareDialog(this.activity.shareUrl);
    }
}
