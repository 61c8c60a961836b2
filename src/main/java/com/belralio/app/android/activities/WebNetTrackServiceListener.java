package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Builds the page once MainService is bound; the page URL needs the service's user id.
 */
class WebNetTrackServiceListener implements BaseServiceActivity.ServiceReadyListener {

    final WebNetTrackActivitty activity;

    WebNetTrackServiceListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.initViews();
    }
}
