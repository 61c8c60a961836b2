package com.belralio.app.android.network;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;

/**
 * Result of the router login that {@link RouterProtocol#loginWithDeviceId} starts; it is only
 * logged.
 */
class LoginResultCallback implements ResultCallback {

    @Override
    public void onResult(int code, Object result) {
        LogUtil.d("ender", "loginWithDeviceId result = " + code);
    }
}
