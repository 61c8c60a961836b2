/*
 * Retry tap for NetworkOptActivity that restarts the flow from the channel request by calling
 * fetchChannels.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NetworkOptActivity activity;

    RetryClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchChannels();
    }
}
