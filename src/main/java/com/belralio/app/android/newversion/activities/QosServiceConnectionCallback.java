/*
 * Runs when MainService is bound. It stores the service on the activity before calling
 * requestHostInfo, so later calls that pass activity.service get the bound instance.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class QosServiceConnectionCallback implements BaseServiceActivity.ServiceReadyListener {
    final NewQosActivity activity;

    QosServiceConnectionCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        activity.service = mainService;
        activity.requestHostInfo();
    }
}
