package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * The router accepted the request to read the account from the old router: its result is polled
 * once a second.
 */
class WanAccountCallback2 implements ResultCallback {
    final GetWanInfoActivity2 activity;

    WanAccountCallback2(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        WanAccountResponse response = null;
        if (code == 0) {
            try {
                response = JSON.parseObject((String) result, WanAccountResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
        }
        if (response != null && response.getError() == 0) {
            activity.handler.sendEmptyMessageDelayed(GetWanInfoActivity2.MSG_CHECK, 1000);
        } else {
            activity.updateResult(false);
        }
    }
}
