/*
 * Links service binding to VpnSettingActivity: it stores the bound MainService on the activity and
 * then calls onServiceReady, so that method can already use activity.service. Swapping the two
 * calls would run onServiceReady with the earlier value.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class ServiceConnectCallback implements BaseServiceActivity.ServiceReadyListener {
    final VpnSettingActivity activity;

    ServiceConnectCallback(VpnSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.onServiceReady();
    }
}
