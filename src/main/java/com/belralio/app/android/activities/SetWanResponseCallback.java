/*
 * Handles a WAN set reply for ConfigWanActivity in the same way as ResetWanResponseCallback. The
 * loading indicator is dismissed first, and a successful task's JSON is parsed as GetWanResponse.
 * Only error 10007 triggers a fresh login and the set-fail toast.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SetWanResponseCallback implements ResultCallback {

    final ConfigWanActivity activity;

    SetWanResponseCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        AppUtils.dismissLoading();
        // A nonzero taskId, a parse failure and every error other than 10007 all end with no
        // message shown.
        if (taskId == 0) {
            GetWanResponse response = null;
            try {
                response = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                // 10007: the session has expired, log in again
                if(response.getError() == 10007) {
                    RouterProtocol.loginWithDeviceId(activity);
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.set_fail_re_set));
                }
            }
        }
    }

}
