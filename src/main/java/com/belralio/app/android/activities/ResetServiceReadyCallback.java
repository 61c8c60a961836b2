/*
 * Runs when the base activity's service is bound. It stores the service, binds the views, then
 * reads the bound devices. resetType is set to the list's size only when the list is non-null;
 * otherwise it keeps its earlier value.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ResetServiceReadyCallback implements BaseServiceActivity.ServiceReadyListener{
    final ResetActivity owner;

    ResetServiceReadyCallback(ResetActivity activity) {
        owner = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        owner.service = service;
        owner.bindViews();
        owner.devices = owner.service.getBindedDevices();
        if (owner.devices != null) {
            owner.resetType = owner.devices.size();
        }
    }
}
