/*
 * Runs when the main service is bound for the purchase screen. It stores the service on the
 * activity before calling onServiceReady, so the field is set when that runs.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class ServiceBindCallback implements BaseServiceActivity.ServiceReadyListener {
    final BuyVpnActivity activity;

    ServiceBindCallback(BuyVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        activity.service = mainService;
        activity.onServiceReady();
    }
}
