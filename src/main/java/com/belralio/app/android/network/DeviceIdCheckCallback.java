/*
 * Compares the device id reported for the current Wi-Fi with the parent's expected id and stores
 * the expected id. It sets the ad-shown preference to true when the two ids match (logged as
 * direct http) and to false otherwise (transparent pass). In every case it reports code 0 with the
 * stored flag to the parent's callback, so a failed lookup passes the earlier flag value through
 * unchanged.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.services.ResultCallback;

class DeviceIdCheckCallback implements ResultCallback {

    final DeviceCheckHandler parent;

    DeviceIdCheckCallback(final DeviceCheckHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, Object data) {


        if (resultCode == 0 && data instanceof GetDeviceIdResponse) {
                    int deviceId =  ((GetDeviceIdResponse)data).getDeviceid();
                    LogUtil.d("ender","current connected wifi's device id="+deviceId+"******************"+ parent.deviceId+"*********************************");
                // Saves the parent's expected id, not the one just reported.
                AppPreferences.getInstance().setDeviceId(parent.deviceId,
                        parent.context);
                if (parent.deviceId == deviceId) {
                    AppPreferences.getInstance().setAdShown(true);
                    LogUtil.d("ender","using IOOS with direct http");
                } else {
                    AppPreferences.getInstance().setAdShown(false);
                    LogUtil.d("ender","using IOOS with transparent pass");
                }
            } else {
            LogUtil.d("ender","failed to get device id");
            }
            // Runs on both success and failure; the flag is read back from preferences rather than
            // from the local comparison.
            parent.callback.onResult(0,AppPreferences.getInstance().isAdShown());
        }

    }
