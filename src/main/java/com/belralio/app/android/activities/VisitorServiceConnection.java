/*
 * Once the main service is bound, stores it on the visitor activity, then binds the views and
 * loads the device info.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.activities.BaseActivity.ServiceReadyListener;
import com.belralio.app.android.services.MainService;

class VisitorServiceConnection implements ServiceReadyListener {
    final VisitorModeActivity activity;

    VisitorServiceConnection(VisitorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService ms) {
        // Assigned first, so code that reads activity.service, such as the switch handler, finds
        // it set.
        activity.service = ms;
        activity.bindViews();
        activity.loadDeviceInfo();
    }
}
