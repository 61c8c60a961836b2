/*
 * Parses a device id reply into a GetDeviceIdResponse with fastjson and reports it as code 0; a
 * failed request reports -1 with null.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class DeviceIdHandler implements AppInfoCallback {

    final RouterProtocol requester;

    final ResultCallback callback;

    DeviceIdHandler(RouterProtocol requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("ender", "getDeviceId succeed");
        GetDeviceIdResponse respObj = null;
        // A parse error is swallowed, leaving respObj null.
        try {
            respObj = JSON.parseObject(response, GetDeviceIdResponse.class);
        } catch (JSONException e) {
        }
        if (respObj != null) {
            LogUtil.d("ender", "getDeviceId error = " + respObj.getError());
        }
        // Code 0 is sent even when parsing failed, so the caller must check for a null result; the
        // reply's error value is only logged, never acted on.
        callback.onResult(0, respObj);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getDeviceId failed");
        callback.onResult(-1, null);
    }

}
