/*
 * Consumes clicks without doing anything, giving a view a click handler that has no effect.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final LoveGiftActivity activity;

    NoopClickListener(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
