/*
 * Stores the bound MainService on BjzsActivity before calling onServiceReady, so the activity
 * holds the service by the time its ready hook runs.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class BjzsServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final BjzsActivity activity;

    BjzsServiceCallback(BjzsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.onServiceReady();
    }
}
