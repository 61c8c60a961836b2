/*
 * Finishes the love-gift activity when the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    CloseClickListener(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
