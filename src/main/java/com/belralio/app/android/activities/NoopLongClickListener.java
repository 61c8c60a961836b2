/*
 * Handles long clicks by returning false, so the long press is reported as not consumed.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener {
    final LoveGiftActivity activity;

    NoopLongClickListener(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        return false;
    }
}
