/*
 * When the main service is bound, it is stored on the AppAdjustActivity before loadLimits is
 * called, so the limit loading can already use it.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class AppAdjustServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final AppAdjustActivity activity;

    AppAdjustServiceCallback(AppAdjustActivity appAdjustActivity) {
        this.activity = appAdjustActivity;
    }

    @Override // com.belralio.app.android.activities.BaseServiceActivity.ServiceReadyListener
    public void onServiceBound(MainService service) {
        this.activity.service = service;
        this.activity.loadLimits();
    }
}
