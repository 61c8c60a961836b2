/*
 * Turns a WAN-status reply requested by WireLessWanCheckTimer into a yes/no result for the timer's
 * activity. handleConnectResult gets true only when the status is 0, the body parses as
 * WanInfoResponse and its connected field is 1.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanConnectedCallback implements ResultCallback {

    final WireLessWanCheckTimer timer;

    WanConnectedCallback(WireLessWanCheckTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onResult(int statusCode, Object obj) {
        if (statusCode == 0) {
            final String json = (String) obj;
            WanInfoResponse response = null;
            try {
                response = JSON.parseObject(json,
                        WanInfoResponse.class);
            } catch (JSONException e) {
            }
            if (response != null) {
                if (response.getConnected() == 1) {
                    timer.activity.handleConnectResult(true);
                } else {
                    timer.activity.handleConnectResult(false);
                }
            } else {
                timer.activity.handleConnectResult(false);
            }
        } else {
            // A nonzero status, a parse failure or a connected value other than 1 all report
            // false, so each reply yields exactly one result.
            timer.activity.handleConnectResult(false);
        }
    }
}
