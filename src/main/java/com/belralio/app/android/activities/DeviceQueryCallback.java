package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;

/**
 * Reply to the device query sent after a phone login; it is only logged.
 */
class DeviceQueryCallback implements ResultCallback {
    final LoginActivity activity;

    DeviceQueryCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        LogUtil.d("ender", "queryDevice result = " + code);
    }
}
