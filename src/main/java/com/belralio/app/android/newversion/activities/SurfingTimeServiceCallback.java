/*
 * Once the main service binds, stores it on the surfing-time screen and then builds the views, so
 * the service is set before initViews runs.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class SurfingTimeServiceCallback implements BaseServiceActivity.ServiceReadyListener {

    final NewSetSurfingTimeActivity activity;

    SurfingTimeServiceCallback(NewSetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        activity.service = mainService;
        activity.initViews();
    }
}
