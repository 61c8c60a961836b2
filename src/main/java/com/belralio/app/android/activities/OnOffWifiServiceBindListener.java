/*
 * Called once BaseServiceActivity reports that MainService is bound. It gives the service to
 * OnOffWifiActivity and binds its views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class OnOffWifiServiceBindListener implements BaseServiceActivity.ServiceReadyListener {
    final OnOffWifiActivity activity;

    OnOffWifiServiceBindListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // The service is stored before bindViews runs, so code started from bindViews can already
        // use activity.service.
        activity.service = service;
        activity.bindViews();
    }
}
