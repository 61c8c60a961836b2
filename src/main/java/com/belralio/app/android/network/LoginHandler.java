/*
 * Handles a login reply by parsing it with fastjson into an IoosResponse; only an error field of 0
 * forwards the raw reply to the callback as code 0. An unparsable reply or any nonzero error
 * reports -1 with null. Error 10001 also asks the MainService for the main user of the stored
 * device id, passing an IoosLoginRetryCallback that wraps this handler.
 */
package com.belralio.app.android.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppInfoCallback;

class LoginHandler implements AppInfoCallback {

    final RouterProtocol requester;

    final ResultCallback callback;

    final MainService service;

    LoginHandler(RouterProtocol requester, ResultCallback callback,
                      MainService service) {
        this.requester = requester;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public void onSuccess(String response) {
        // This stays null when parsing throws, so a malformed reply ends in the final -1 branch
        // instead of escaping as an exception.
        IoosResponse iooResp = null;
        try {
            iooResp = JSON.parseObject(response, IoosResponse.class);
        } catch (JSONException e) {
            Log.e("ender", "ioos login reply could not be parsed", e);
        }
        if (iooResp != null) {
            if (iooResp.getError() == 0) {
                LogUtil.d("ender", "ioos login succeeded");
                callback.onResult(0, response);
            } else {
                Log.e("ender",
                        "ioos login failed, error code = " + iooResp.getError());
                if (iooResp.getError() == 10001) {
                    int deviceId = AppPreferences.getInstance().getDeviceId(service);
                    // The lookup starts only for a positive stored id and a non-null service, and
                    // the caller still gets -1 straight after it.
                    if (deviceId > 0 && service != null) {
                        service.getMainUser(deviceId, new IoosLoginRetryCallback(this));
                    }
                }
                callback.onResult(-1, null);
            }
        } else {
            callback.onResult(-1, null);
        }
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "ioos login failed");
        callback.onResult(-1, null);
    }

}
