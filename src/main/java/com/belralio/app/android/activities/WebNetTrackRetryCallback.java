package com.belralio.app.android.activities;

import com.belralio.app.android.utils.DoneListener;

/**
 * The page did not load before the loading view timed out: the error layout is shown.
 */
class WebNetTrackRetryCallback implements DoneListener {

    final WebNetTrackActivitty activity;

    WebNetTrackRetryCallback(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.showError();
    }
}
