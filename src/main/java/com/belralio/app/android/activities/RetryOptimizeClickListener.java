/*
 * Retry-after-optimise handler for NetworkOptActivity; it calls fetchChannels, the same as
 * RetryClickListener.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RetryOptimizeClickListener implements View.OnClickListener {
    final NetworkOptActivity activity;

    RetryOptimizeClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchChannels();
    }
}
