/*
 * Once the base activity reports MainService bound, passes the service to RouterAnlyLlActivity and
 * then triggers its onServiceReady.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class RouterServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final RouterAnlyLlActivity activity;

    RouterServiceListener(RouterAnlyLlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        // service is assigned first so onServiceReady runs with it already set.
        activity.onServiceReady();
    }
}
