/*
 * Reports whether the host rule applied by RouterDataCallback2 succeeded, reaching the QoS screen
 * through that parent. The reply is accepted as a JSON string to parse or as a
 * GetSelfishTerminalResponse. Success shows only for code 0 with error 0, and no terminal refresh
 * follows.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetSelfishTerminalResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SelfishSetResultCallback implements ResultCallback {

    final RouterDataCallback2 parent;

    SelfishSetResultCallback(RouterDataCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 0) {
            if (data instanceof String) {
                GetSelfishTerminalResponse resp = JSON.parseObject((String) data, GetSelfishTerminalResponse.class);
                // A null parse result is treated like a non-zero error.
                if (resp != null && resp.getError() == 0) {
                    AppUtils.showSetOk(parent.activity.context);
                } else {
                    AppUtils.showSetFail(parent.activity.context);
                }
            } else {
                // A non-string payload is cast directly; any type other than
                // GetSelfishTerminalResponse throws.
                if (data != null && ((GetSelfishTerminalResponse) data).getError() == 0) {
                    AppUtils.showSetOk(parent.activity.context);
                } else {
                    AppUtils.showSetFail(parent.activity.context);
                }
            }
        } else {
            AppUtils.showSetFail(parent.activity.context);
        }
    }
}
