/*
 * Handles a device check reply. Success logs, then starts a device id lookup when deviceId is
 * positive, or else sets the ad flag true and reports code 0 with the response; failure sets the
 * flag false and reports code 0 with null.
 */
package com.belralio.app.android.network;

import android.content.Context;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class DeviceCheckHandler implements AppInfoCallback {

    final RouterProtocol requester;

    final int deviceId;

    final Context context;

    final ResultCallback callback;

    DeviceCheckHandler(RouterProtocol requester, int deviceId,
                        Context context, ResultCallback callback) {
        this.requester = requester;
        this.deviceId = deviceId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("http://" + requester.gatewayIp
                + "/protocol.csp?fname=system&opt=device_check&function=get");
        LogUtil.d("ender", "Connected with CY-wifi" + response + deviceId);

        if (deviceId > 0) {
            LogUtil.d("ender", "Checking the device id...");
            // The callback is not called here; this handler goes to DeviceIdCheckCallback, which
            // decides the outcome.
            requester.getDeviceId(new DeviceIdCheckCallback(this));
        } else {
            AppPreferences.getInstance().setAdShown(true);
            callback.onResult(0, response);
        }

    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "using IOOS with transparent pass  deviceId<0");
        AppPreferences.getInstance().setAdShown(false);
        // Only the null result, not the code, sets failure apart from success.
        callback.onResult(0, null);
    }

}
