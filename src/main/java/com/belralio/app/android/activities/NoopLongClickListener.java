package com.belralio.app.android.activities;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener {
    final LoveGiftActivity activity;

    NoopLongClickListener(LoveGiftActivity paramAnonymousLoveGiftActivity) {
        this.activity = paramAnonymousLoveGiftActivity;
    }

    /**
     * Returning false leaves the long click unconsumed, so default handling still runs.
     */
    public boolean onLongClick(View paramAnonymousView) {
        return false;
    }
}
