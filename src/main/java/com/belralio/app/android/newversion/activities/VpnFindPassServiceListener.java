/*
 * Hands the bound MainService to VpnFindPassActivity, setting the activity's service field before
 * onServiceReady runs so that method can use it.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class VpnFindPassServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final VpnFindPassActivity activity;

    VpnFindPassServiceListener(VpnFindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.onServiceReady();
    }
}
