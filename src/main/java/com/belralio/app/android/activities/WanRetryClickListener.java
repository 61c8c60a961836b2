/*
 * Starts the broadband-account fetch again: clears the attempt counter, shows the fetching state
 * and queries the router.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * The circle button fetches the broadband account again.
 */
class WanRetryClickListener implements View.OnClickListener {
    final GetWanInfoActivity2 activity;

    WanRetryClickListener(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Zeroing attemptCount first gives the new round a fresh count.
        activity.attemptCount = 0;
        activity.showFetchingState();
        activity.queryWanInfo();
    }
}
