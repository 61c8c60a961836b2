/*
 * Handles the router's reply to the reset request, first dismissing the loading view and
 * re-enabling the confirm button. It then parses the String result as an IoosResponse. Error 0
 * empties the service's bound-device list and starts the reset countdown. Error 10007 logs in
 * again with the device id and shows reset_fail_reit. Any other error clears resetting and formats
 * the code into router_error.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResetResponseCallback implements ResultCallback {
    final ResetClickListener owner;

    ResetResponseCallback(ResetClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(int statusCode, Object result) {
        AppUtils.dismissLoading();
        owner.owner.confirmButton.setEnabled(true);
        IoosResponse response = null;
        try {
            response = JSON.parseObject((String) result, IoosResponse.class);
        } catch (JSONException e) {
            owner.owner.resetting = false;
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getString(R.string.reset_fail_reit));
        }
        if (response != null) {
            if (response.getError() == 0) {
                owner.owner.service.emptyBindedDevices();
                owner.owner.startResetCountdown();
            } else {
                if (response.getError() == 10007){
                    RouterProtocol.getInstance().loginWithDeviceId(owner.owner);
                    AppUtils.showToastMessage(owner.owner, false,
                            owner.owner.getString(R.string.reset_fail_reit));
                } else {
                    owner.owner.resetting = false;
                    AppUtils.showToastMessage(owner.owner, false,
                            String.format(owner.owner.getString(R.string.router_error), response.getError()));
                }
            }
        }
    }
}
