/*
 * Parses a service reply as a JSON object. Only when its integer "error" field equals 0 does it
 * record an update location in AppPreferences, keyed by the device id of the holder's activity.
 */
package com.belralio.app.android.activities;

import org.json.JSONObject;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;

class ApplyResultCallback implements ResultCallback {
    final MainActivity.LocationCallback holder;

    ApplyResultCallback(MainActivity.LocationCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int cmd, Object result) {
        try {
            JSONObject root = new JSONObject((String) result);
            if (root.getInt("error") == 0) {
                AppPreferences
                        .getInstance()
                        .addUpdateLocation(
                                AppPreferences.getInstance().getDeviceId(
                                        holder.activity), holder.activity);
            }
        } catch (Exception e) {
            // A non-String result, invalid JSON or a missing "error" key all end here and are only
            // printed.
            e.printStackTrace();
        }
    }
}
