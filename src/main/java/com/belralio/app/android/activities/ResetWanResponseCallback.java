/*
 * Handles a WAN request reply for ConfigWanActivity. The loading indicator is always dismissed
 * first, then a successful task's JSON is parsed as GetWanResponse. Only error 10007 is acted on:
 * the app logs in again with the device id and shows the set-fail message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResetWanResponseCallback implements ResultCallback {

    final ConfigWanActivity activity;

    ResetWanResponseCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        AppUtils.dismissLoading();
        // A nonzero taskId skips parsing, so nothing is shown beyond the dismissed loading
        // indicator.
        if (taskId == 0) {
            GetWanResponse response = null;
            try {
                response = JSON.parseObject((String) result,
                        GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            // A fastjson parse error leaves response null, and any code other than 10007 is
            // dropped the same silent way.
            if (response != null) {
                if (response.getError() == 10007) {
                    RouterProtocol.loginWithDeviceId(activity);
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.set_fail_re_set));
                }
            }
        }
    }
}
