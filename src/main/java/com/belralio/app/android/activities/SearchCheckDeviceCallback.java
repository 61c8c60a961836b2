/*
 * First step of the router check chain on the search screen. On status 0 it parses the String
 * result into the activity's shared checkResponse. An error of 0 moves on to fetching the device
 * id through SearchDeviceIdCallback, and a non-zero error formats the code into router_error. A
 * null or failed parse, or any non-zero status, falls to the same ssid-based failure handling.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.CheckDeviceResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SearchCheckDeviceCallback implements ResultCallback {
    final SearchActivity owner;

    SearchCheckDeviceCallback(SearchActivity activity) {
        owner = activity;
    }

    public void onResult(int i, Object data) {
        if (i == 0) {
            // Cleared first so a response from an earlier check cannot survive a failed parse.
            owner.checkResponse = null;
            try {
                owner.checkResponse = JSON.parseObject((String) data, CheckDeviceResponse.class);
            } catch (JSONException je) {
                owner.checkResponse = null;
            }
            if (owner.checkResponse != null) {
                // The config status is read and its value discarded; only the error field picks
                // the branch.
                owner.checkResponse.getConfig_status();
                if (owner.checkResponse.getError() == 0) {
                    RouterProtocol.getInstance().getDeviceId(new SearchDeviceIdCallback(this));
                } else {
                    AppUtils.showToastMessage(owner, false,
                            String.format(owner.getString(R.string.router_error), owner.checkResponse.getError()));
                }
            } else {
                // With no selected ssid, the plain failure message is shown. An ssid not starting with
                // "CYWiFi" is formatted into it. An ssid starting with it shows nothing.
                if (owner.selectedSsid == null) {
                    AppUtils.showToastMessage(owner, false,
                            owner.getString(R.string.failed_to_connect));
                } else if (!owner.selectedSsid
                        .startsWith("CYWiFi")) {
                    AppUtils.showToastMessage(owner, false,
                            String.format(owner.getString(R.string.failed_to_connect),
                                    owner.selectedSsid));
                }
            }
        } else {
            // A non-zero status follows the same ssid rules as the failed parse above.
            if (owner.selectedSsid == null) {
                AppUtils.showToastMessage(owner, false,
                        owner.getString(R.string.failed_to_connect));
            } else if (!owner.selectedSsid
                    .startsWith("CYWiFi")) {
                AppUtils.showToastMessage(owner, false,
                        String.format(owner.getString(R.string.failed_to_connect),
                                owner.selectedSsid));
            }
        }
    }
}
