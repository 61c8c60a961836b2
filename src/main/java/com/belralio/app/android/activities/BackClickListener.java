/*
 * Back button of LedActivity. A click only finishes the activity; no request is sent.
 */
package com.belralio.app.android.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LedActivity activity;

    BackClickListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
