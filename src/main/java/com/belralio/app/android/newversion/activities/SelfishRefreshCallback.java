/*
 * Reports the result of a selfish-terminal request on the QoS screen. Success is shown, and the
 * terminal list refreshed, only when the reply carries error 0. The reply may arrive as a JSON
 * string, which is parsed, or as a ready GetSelfishTerminalResponse.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetSelfishTerminalResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SelfishRefreshCallback implements ResultCallback {

    final NewQosActivity activity;

    SelfishRefreshCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 0) {
            if (data instanceof String) {
                GetSelfishTerminalResponse resp = JSON.parseObject((String) data, GetSelfishTerminalResponse.class);
                // A null parse result counts as failure, the same as a non-zero error.
                if (resp != null && resp.getError() == 0) {
                    AppUtils.showSetOk(activity.context);
                    activity.refreshTerminals();
                } else {
                    AppUtils.showSetFail(activity.context);
                }
            } else {
                // A non-null, non-string payload is cast directly, so a payload of any other type
                // throws.
                if (data != null && ((GetSelfishTerminalResponse) data).getError() == 0) {
                    AppUtils.showSetOk(activity.context);
                    activity.refreshTerminals();
                } else {
                    AppUtils.showSetFail(activity.context);
                }
            }
        } else {
            // A non-zero code shows the same failure message as a bad reply.
            AppUtils.showSetFail(activity.context);
        }
    }
}
