/*
 * Hands the bound MainService to AccountSetActivity once the service connects.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class AccountSetServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final AccountSetActivity activity;
    AccountSetServiceCallback(AccountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // Stored before setupPaidState runs, so that call can use the bound service.
        activity.service = service;
        activity.setupPaidState();
    }
}
