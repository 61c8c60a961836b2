/*
 * Reacts to a kick-offline result and ignores both errorCode and payload. When the service's user
 * id differs from AppPreferences.selectedTab, it shows a toast naming MainService.lastDeviceName.
 * When deviceIdTarget equals deviceAppId, it sends a local "kick_offline" broadcast. On both
 * branches selectedTab is reset to 0 afterwards.
 */
package com.belralio.app.android.services;

import android.content.Intent;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;

class KickOfflineCallback implements ResultCallback {
    final MainService.MServiceHandler loginCallback;
    final MainService service;

    KickOfflineCallback(MainService.MServiceHandler loginCallback, MainService service) {
        this.loginCallback = loginCallback;
        this.service = service;
    }

    @Override
    public void onResult(int errorCode, Object o) {
        if (service.getUserId() != AppPreferences.getInstance().selectedTab) {
            // A non-zero selectedTab picks the lose_share_account text and zero picks
            // router_reset; each has lastDeviceName formatted into it.
            if (AppPreferences.getInstance().selectedTab != 0) {
                AppUtils.showToastMessage(service, false,
                        String.format(service.getString(R.string.lose_share_account), MainService.lastDeviceName));
            } else {
                AppUtils.showToastMessage(service, false,
                        String.format(service.getString(R.string.router_reset), MainService.lastDeviceName));
            }

            // The broadcast goes out only when the target device id matches the app's own device
            // id, so listeners hear of kicks meant for this device alone.
            if (MainService.deviceIdTarget == MainService.deviceAppId) {
                Intent intent = new Intent("kick_offline");
                service.localBroadcastManager.sendBroadcast(intent);
            }
            AppPreferences.getInstance().selectedTab = 0;
        } else {
            // When the user id matches selectedTab no toast is shown; only the broadcast check and
            // the reset run.
            if (MainService.deviceIdTarget == MainService.deviceAppId) {
                Intent intent = new Intent("kick_offline");
                LogUtil.d("svc", "device id is not tem_device");
                service.localBroadcastManager.sendBroadcast(intent);
            }
            AppPreferences.getInstance().selectedTab = 0;
        }
    }
}
