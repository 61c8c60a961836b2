package com.belralio.app.android.network;

import com.belralio.app.android.services.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sorts a router reply: error 0 goes to onDeviceSucceeded with the reply text under "d"; a
 * non-zero error, an unreadable reply or a failed request goes to onDeviceFailed with the code
 * and the reply text.
 */
public abstract class BaseDeviceResponseHandler implements ResultCallback {

    public abstract void onDeviceSucceeded(JSONObject responseObj);

    public abstract void onDeviceFailed(int errorCode, String errorMessage);

    @Override
    public void onResult(int code, Object result) {
        String text = result == null ? null : result.toString();
        if (code != 0 || text == null) {
            onDeviceFailed(code == 0 ? -1 : code, text);
            return;
        }
        try {
            int error = new JSONObject(text).optInt("error", 0);
            if (error != 0) {
                onDeviceFailed(error, text);
                return;
            }
            JSONObject responseObj = new JSONObject();
            responseObj.put("d", text);
            onDeviceSucceeded(responseObj);
        } catch (JSONException e) {
            onDeviceFailed(-1, text);
        }
    }
}
