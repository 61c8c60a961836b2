/*
 * Links service binding to WeiXinSetActivity: it stores the bound MainService on the activity
 * before calling onServiceReady, so that method finds activity.service already set.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class WeiXinServiceConnectCallback implements BaseServiceActivity.ServiceReadyListener {
    final WeiXinSetActivity activity;

    WeiXinServiceConnectCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;


        activity.onServiceReady();
    }
}
